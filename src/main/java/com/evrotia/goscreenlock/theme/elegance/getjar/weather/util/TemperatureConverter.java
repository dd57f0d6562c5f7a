package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

/**
 * Temperatures travel in °F; the views convert them for display.
 */
public final class TemperatureConverter {

	public static float toCelsius(float fahrenheit) {
		return (fahrenheit - 32) * 5 / 9;
	}
}
