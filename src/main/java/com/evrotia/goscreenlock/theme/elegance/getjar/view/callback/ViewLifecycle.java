/*
 * Lifecycle contract that both `ForecastItemView` and `WeatherPanel` implement, each with an empty
 * `onStateChanged`.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view.callback;

public interface ViewLifecycle {
    
    public void onStateChanged(int state);
    
    public void release();
}
