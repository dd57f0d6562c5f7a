/*
 * Runs WeatherService under Robolectric against the weather server, which is launched as a
 * separate JVM process on a free port before any test and destroyed after all of them. fetch()
 * writes the server address, city id and temperature unit into the shared settings. It then starts
 * the service, either directly or through the RootView refresh, and polls the recorded broadcasts
 * until the latest one is the weather action. Each test then checks the broadcast extras, the
 * weather panel's contents and what WeatherDataLoader has saved.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import android.content.Intent;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.elegance.getjar.view.RootView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeatherService against the stand-in weather server, run as the README starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class WeatherServiceTest {
	private static Process server;
	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		// Binding port 0 lets the system pick a free port, and closing the socket right away
		// leaves that port for the server process to bind.
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/weather-server/WeatherServer.java", String.valueOf(port))
				.inheritIO().start();
		// Retries a connection every 200 ms for up to 30 s and rethrows the last connect failure
		// once time runs out or the server process has exited.
		for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(200)) {
			try {
				new Socket("localhost", port).close();
				return;
			} catch (java.io.IOException e) {
				if (System.currentTimeMillis() > end || !server.isAlive()) {
					throw e;
				}
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	/**
	 * Creates the service for the city and starts it, or has the root ask it to refresh; waits
	 * for its broadcast and delivers it.
	 */
	private Intent fetch(String cityId, RootView refreshFrom) throws Exception {
		// The values are committed before the service is created, so the service reads this server
		// and city.
		settings().putString(WeatherUnitSettings.KEY_SERVER_ADDRESS, "http://localhost:" + port)
				.putString(WeatherUnitSettings.KEY_CITY_ID, cityId)
				.putInt(WeatherUnitSettings.KEY_TEMPERATURE_UNIT, 1).commit();
		ServiceController<WeatherService> service = Robolectric.buildService(WeatherService.class).create();
		if (refreshFrom == null) {
			service.startCommand(0, 1);
		} else {
			// On the refresh path the request goes through RootView, and idling the main looper
			// runs whatever that call posted.
			refreshFrom.reflushWeatherInfo(true);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Polls every 50 ms for up to 10 s and looks only at the most recently recorded broadcast.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			List<Intent> sent = shadowOf(context()).getBroadcastIntents();
			if (!sent.isEmpty() && WeatherService.ACTION_WEATHER.equals(sent.get(sent.size() - 1).getAction())) {
				// Idling delivers the broadcast to receivers on the main looper, such as the
				// panel, before the caller asserts on what is shown.
				shadowOf(Looper.getMainLooper()).idle();
				return sent.get(sent.size() - 1);
			}
		}
		throw new AssertionError("no weather broadcast");
	}

	@Test
	public void fetchedWeatherIsSavedAndShown() throws Exception {
		RootView root = startRoot("Oslo");
		assertTrue(fetch("newyork", null).getBooleanExtra("issucced", false));
		// The weekday labels come from today's date, so they are computed the same way here and
		// not hard-coded.
		assertEquals(Arrays.asList("New York", "78°", "72°F / 64°F", "@weather_2",
				"@weather_2_s", weekday(1), "80°F/66°F", "@weather_4_s", weekday(2), "70°F/61°F"), panel(root));
		assertEquals("newyork", new WeatherDataLoader(context()).load().getCityId());
	}

	private static String weekday(int days) {
		// For example, one day after a Monday gives "TUE".
		return LocalDate.now().plusDays(days).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toUpperCase();
	}

	@Test
	public void refusedCityLeavesPanelAsItWas() throws Exception {
		RootView root = startRoot("Oslo");
		List<String> before = panel(root);
		// The server answers 404 for an unknown id, and the broadcast must report failure with
		// that status while the panel and saved copy stay unchanged.
		Intent answer = fetch("atlantis", root);
		assertFalse(answer.getBooleanExtra("issucced", true));
		assertTrue(answer.getStringExtra("msg"), answer.getStringExtra("msg").contains("refused city atlantis: HTTP 404"));
		assertEquals(before, panel(root));
		assertNull(new WeatherDataLoader(context()).load());
	}
}
