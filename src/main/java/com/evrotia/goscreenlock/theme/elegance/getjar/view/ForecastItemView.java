/*
 * Builds one forecast row: a weather icon on the left and a column on the right with a date line
 * above a high/low temperature line. `showForecast` fills or clears those three child views from a
 * `WeatherReport`. It converts temperatures to Celsius when the unit setting or the default locale
 * calls for it. `release` drops the child references, so `showForecast` must not be called after
 * it.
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
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherUnitSettings;

import java.util.Locale;

public final class ForecastItemView extends LinearLayout implements ViewLifecycle {
    /**
     * Set once in the constructor and only cleared by `release`, so all three child fields are
     * non-null from construction until release.
     */
    private ImageView iconView = null;
    private BoldTextView dateView = null;
    private BoldTextView rangeView = null;
    
    public ForecastItemView(Context context) {
        super(context);
        
        setOrientation(HORIZONTAL);
        
        iconView = new ImageView(context);
        // The icon gets weight 1.8 and the text column gets weight 1, and these two weights split
        // the row between them.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.8f);
        iconView.setLayoutParams(lp);
        iconView.setScaleType(ScaleType.CENTER_INSIDE);
        addView(iconView);
        
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        textColumn.setOrientation(VERTICAL);
        addView(textColumn);
        
        dateView = new BoldTextView(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
        dateView.setLayoutParams(lp);
        // The date sits at the bottom of its half and the range at the top of its half, so the two
        // lines meet in the middle of the column.
        dateView.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textColumn.addView(dateView);
        
        rangeView = new BoldTextView(context);
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
        rangeView.setLayoutParams(lp);
        rangeView.setGravity(Gravity.LEFT | Gravity.TOP);
        rangeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textColumn.addView(rangeView);
    }
    
    public void showForecast(WeatherReport report) {
        // Codes 0 and 1 count as "no data": that branch blanks both texts and the icon instead of
        // showing stale values.
        if (report.getCode() != 1 && report.getCode() != 0) {
            int unit = WeatherUnitSettings.getTemperatureUnit(getContext());
            float highTemp = report.getHighTemp();
            float currentTemp = report.getCurrentTemp();
            float lowTemp = report.getLowTemp();
            
            String postfix = "°F";
            // Unit 2 forces Celsius. Unit 0 means automatic: Celsius unless the default locale's
            // language is English. Any other value keeps Fahrenheit, so report temperatures are
            // taken to be Fahrenheit.
            if (unit == 2
                    || (unit == 0
                            && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
                highTemp = TemperatureConverter.toCelsius(highTemp);
                currentTemp = TemperatureConverter.toCelsius(currentTemp);
                lowTemp = TemperatureConverter.toCelsius(lowTemp);
                postfix = "°C";
            }
            
            // The (int) casts truncate toward zero, so a high of 75.9 and a low of -3.7 show as
            // "75°F/-3°F".
            rangeView.setText(String.valueOf((int) highTemp) + postfix + "/" + String.valueOf((int) lowTemp) + postfix);
            dateView.setText(report.getText());
            
            // The drawable is found by a name built from the code, e.g. code 32 gives
            // "weather_32_s". `getIdentifier` returns 0 when no drawable has that name.
            int id = getResources().getIdentifier("weather_" + report.getCode() + "_s", "drawable", getContext().getPackageName());
            iconView.setImageResource(id);
        } else {
            rangeView.setText("");
            dateView.setText("");

            // A null drawable removes whatever icon the previous call set.
            iconView.setImageDrawable(null);
        }
    }

    /**
     * No state handling is needed here; the method exists only to satisfy `ViewLifecycle`.
     */
    @Override
    public void onStateChanged(int state) {
        
    }

    @Override
    public void release() {
        // Clearing the fields lets the child views be collected once the row itself is no longer
        // referenced.
        iconView = null;
        dateView = null;
        rangeView = null;
    }
}
