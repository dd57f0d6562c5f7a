/*
 * Builds the weather panel from a saved copy alone. The tests check which copy is used for the
 * configured city id, unit type and refresh interval, and how the temperature-unit setting and the
 * locale choose °F or °C. They also check that a forecast too short for two day cells leaves the
 * panel blank. The WeatherTestSupport helpers save the copy, edit the settings and list the
 * panel's entries.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import com.evrotia.goscreenlock.theme.elegance.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.model.WeatherCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** RootView.onStart with the host's weather off: the saved weather, the units, the rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class WeatherCacheTest {
	/**
	 * Ten entries for an empty panel: blank texts, with a bare "@" in the three image positions.
	 */
	private static final List<String> BLANK = Arrays.asList("", "", "", "@", "@", "", "", "@", "", "");

	@Test
	public void showsSavedWeatherOfCurrentCityAndStartsService() throws Exception {
		saveCopy(answer("london", "London", "4,61,48", "2,66,52"));
		settings().putInt(WeatherUnitSettings.KEY_TEMPERATURE_UNIT, 1).commit();
		// Each forecast group is weather type, high and low, so "4,61,48" becomes the first day
		// cell "@weather_4_s" with "61°F/48°F".
		RootView root = startRoot(null);
		// WeatherPanel shows high as the large number and "curr / low", a cell "high/low".
		assertEquals(Arrays.asList("London", "63°", "59°F / 50°F", "@weather_3",
				"@weather_4_s", "TUE", "61°F/48°F", "@weather_2_s", "WED", "66°F/52°F"), panel(root));
		// Starting the screen also starts WeatherService.
		assertEquals(WeatherService.class.getName(),
				shadowOf(context()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void savedWeatherIsUsedByCityIdOrWithoutTimelyRefresh() throws Exception {
		saveCopy(answer("london", "London", "4,61,48", "2,66,52"));
		// With unit type 0, the copy is used only when its city id matches the setting.
		assertEquals("London", cityShown("london", 0, 60));
		assertEquals("", cityShown("moscow", 0, 60));
		// Unit type 1 ignores the city and uses the saved copy only when the interval is 0 or less.
		assertEquals("", cityShown("london", 1, 60));
		assertEquals("London", cityShown("moscow", 1, 0));
	}

	private String cityShown(String cityId, int unitType, int refreshInterval) {
		settings().putString(WeatherUnitSettings.KEY_CITY_ID, cityId)
				.putInt(WeatherUnitSettings.KEY_UNIT_TYPE, unitType)
				.putInt(WeatherUnitSettings.KEY_REFRESH_INTERVAL, refreshInterval).commit();
		return panel(startRoot(null)).get(0);
	}

	@Test
	public void unitChoosesFahrenheitOrCelsius() throws Exception {
		assertEquals(100f, TemperatureConverter.toCelsius(212), 0.001f);
		assertEquals(-40f, TemperatureConverter.toCelsius(-40), 0.001f);
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
		// The time's own +0800 offset is used: 08:00 at +0800 is epoch 0, even with the default
		// zone at GMT+2.
		assertEquals(0L, WeatherCity.parseTime("1970/01/01 08:00 +0800"));
		TimeZone.setDefault(zone);
		saveCopy(answer("london", "London", "4,61,48", "2,66,52"));
		// Unit 0 follows the locale, giving Fahrenheit for US and Celsius for Germany; 1 forces
		// Fahrenheit and 2 forces Celsius. For example, 59°F is (59 - 32) × 5 / 9 = 15°C, and 50°F
		// is 10°C.
		assertEquals("59°F / 50°F", rangeShown(0, Locale.US));
		assertEquals("15°C / 10°C", rangeShown(0, Locale.GERMANY));
		assertEquals("59°F / 50°F", rangeShown(1, Locale.GERMANY));
		assertEquals("15°C / 10°C", rangeShown(2, Locale.US));
	}

	private String rangeShown(int unit, Locale locale) {
		Locale.setDefault(locale);
		settings().putInt(WeatherUnitSettings.KEY_TEMPERATURE_UNIT, unit).commit();
		return panel(startRoot(null)).get(2);
	}

	@Test
	public void forecastTooShortForTwoCellsIsNotUsed() throws Exception {
		// WeatherPanel reads days 1 and 2: a shorter forecast would throw there.
		saveCopy(answer("london", "London", "4,61,48"));
		// The loader returns null for such a copy, and the panel stays blank.
		assertEquals(null, new WeatherDataLoader(context()).load());
		assertEquals(BLANK, panel(startRoot(null)));
	}
}
