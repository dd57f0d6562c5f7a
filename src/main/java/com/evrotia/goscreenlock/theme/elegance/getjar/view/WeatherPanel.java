/*
 * Builds the main weather panel as two stacked rows. The top row has two columns: the city name
 * over a large temperature, and a range line over the condition icon. The bottom row holds two
 * `ForecastItemView` instances. `showWeather` fills the top row from a `WeatherReport`, then
 * decodes the report's preview bytes through `WeatherDataBean` and passes the later days to the
 * forecast rows. `release` clears this panel's references and releases each forecast row.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.util.BoldTextView;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.model.WeatherReport;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherUnitSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class WeatherPanel extends LinearLayout implements ViewLifecycle{
    private BoldTextView cityView = null;
    private BoldTextView tempView = null;
    private BoldTextView rangeView = null;
    private ImageView iconView = null;
    /**
     * Raw list of the `ForecastItemView` children in display order; its size sets how many preview
     * days `showWeather` reads.
     */
    private ArrayList dayViews = null;
    
    public WeatherPanel(Context context) {
        super(context);
        
        dayViews = new ArrayList();
        
        setOrientation(VERTICAL);
        
        LinearLayout row1 = new LinearLayout(context);
        // Weights 80 and 151 split the panel's height between the top row and the forecast row.
        row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 80));
        row1.setOrientation(HORIZONTAL);
        addView(row1);
        
        LinearLayout row2 = new LinearLayout(context);
        row2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 151));
        row2.setOrientation(HORIZONTAL);
        addView(row2);
        
        LinearLayout col11 = new LinearLayout(context);
        col11.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        col11.setOrientation(VERTICAL);
        row1.addView(col11);
        
        LinearLayout col12 = new LinearLayout(context);
        col12.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        col12.setOrientation(VERTICAL);
        row1.addView(col12);
        
        cityView = new BoldTextView(context);
        // Within each top column the text gets weight 3 and its partner gets weight 1: city
        // against temperature here, and range against icon below.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 3);
        cityView.setLayoutParams(lp);
        cityView.setGravity(Gravity.CENTER);
        cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        col11.addView(cityView);
        
        tempView = new BoldTextView(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
        tempView.setLayoutParams(lp);
        tempView.setGravity(Gravity.CENTER);
        tempView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
        // The large temperature is the only text in this panel that calls `disableBold`.
        tempView.disableBold();
        col11.addView(tempView);
        
        rangeView = new BoldTextView(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 3);
        rangeView.setLayoutParams(lp);
        rangeView.setGravity(Gravity.CENTER);
        rangeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        col12.addView(rangeView);
        
        iconView = new ImageView(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
        iconView.setLayoutParams(lp);
        iconView.setScaleType(ScaleType.CENTER_INSIDE);
        col12.addView(iconView);
        
        // The two forecast rows get equal weight and appear left to right in the order they are
        // added to `dayViews`.
        ForecastItemView item = new ForecastItemView(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
        item.setLayoutParams(lp);
        row2.addView(item);
        dayViews.add(item);
        
        item = new ForecastItemView(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
        item.setLayoutParams(lp);
        row2.addView(item);
        dayViews.add(item);
    }
    
    public void showWeather(WeatherReport report) {
        // Codes 0 and 1 mean no data, as in `ForecastItemView`.
        if (report.getCode() != 1 && report.getCode() != 0) {
            int unit = WeatherUnitSettings.getTemperatureUnit(getContext());
            float highTemp = report.getHighTemp();
            float currentTemp = report.getCurrentTemp();
            float lowTemp = report.getLowTemp();
            
            String postfix = "°F";
            // Same unit rule as `ForecastItemView`: unit 2, or unit 0 with a non-English default
            // locale, selects Celsius.
            if (unit == 2
                    || (unit == 0
                            && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
                highTemp = TemperatureConverter.toCelsius(highTemp);
                currentTemp = TemperatureConverter.toCelsius(currentTemp);
                lowTemp = TemperatureConverter.toCelsius(lowTemp);
                postfix = "°C";
            }
            
            // The large text shows the high temperature with only a degree sign, e.g. 75.9 becomes
            // "75°". The unit letter appears only on the range line.
            tempView.setText(String.valueOf((int) highTemp) + "°");
            // The range line pairs the current and low values, e.g. current 68 and low 60 show as
            // "68°F / 60°F".
            rangeView.setText(String.valueOf((int) currentTemp) + postfix + " / " + String.valueOf((int) lowTemp) + postfix);
            cityView.setText(report.getCity());
            
            // The header icon name has no "_s" suffix, e.g. "weather_32", unlike the forecast
            // rows' icons.
            int id = getResources().getIdentifier("weather_" + report.getCode(), "drawable", getContext().getPackageName());
            iconView.setImageResource(id);
            
            // The preview bytes are decoded by handing them to a fresh `WeatherDataBean` and
            // asking it for the list of days.
            byte[] preview = report.getPreview();
            WeatherDataBean weather = new WeatherDataBean();
            weather.setPreview(preview);
            ArrayList days = weather.getPreviewDays();
            // When no day list comes back, the forecast rows keep whatever they showed before.
            if (days != null) {
                int count = dayViews.size();
                for (int i = 0; i < count; i ++) {
                    ForecastItemView item = (ForecastItemView) dayViews.get(i);
                    // Entry 0 is skipped, so with two rows the list must hold at least three
                    // entries; otherwise `get` throws `IndexOutOfBoundsException`.
                    WeatherDataBean day = (WeatherDataBean) days.get(i + 1);
                    // Each day is repacked as a `WeatherReport` so that `showForecast` applies the
                    // same no-data check and unit conversion.
                    WeatherReport r = new WeatherReport();
                    r.setCity(day.getCityName());
                    r.setCode(day.getWeatherType());
                    r.setHighTemp(day.getHighTemp());
                    r.setLowTemp(day.getLowTemp());
                    r.setCurrentTemp(day.getCurrentTemp());
                    String text = day.getWeekDate();
                    // The weekday text is upper-cased, and a null value is passed on as null.
                    if (text != null) {
                        text = text.toUpperCase();
                    }
                    r.setText(text);
                    item.showForecast(r);
                }
            }
        } else {
            // The no-data path blanks only the header views; the forecast rows are left as they
            // were.
            tempView.setText("");
            rangeView.setText("");
            cityView.setText("");

            iconView.setImageDrawable(null);
        }
    }

    @Override
    public void onStateChanged(int state) {
        
    }

    @Override
    public void release() {
        cityView = null;
        tempView = null;
        rangeView = null;
        iconView = null;
        // The null check makes a second `release` call skip the list instead of throwing.
        if (dayViews != null) {
            Iterator it = dayViews.iterator();
            while (it.hasNext()) {
                ((ForecastItemView) it.next()).release();
            }
            dayViews.clear();
            dayViews = null;
        }
    }
}
