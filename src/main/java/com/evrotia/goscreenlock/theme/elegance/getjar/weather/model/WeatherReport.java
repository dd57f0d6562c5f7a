/*
 * Carrier passed to `WeatherPanel` and `ForecastItemView`. Its code selects both the icon and the
 * no-data branch, its temperatures are treated as Fahrenheit, and its preview bytes are decoded
 * through `WeatherDataBean` to feed the forecast rows.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

public final class WeatherReport{
	private String text;
	private String city;
	/**
	 * Code is 0 until set, which the views treat as no data.
	 */
	private int code;
	private float highTemp;
	private float lowTemp;
	private float currentTemp;
	/**
	 * Valid is false until `setValid(true)` is called.
	 */
	private boolean valid;
	private byte[] preview;
	
	public String getText() {
		return text;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	public void setValid(boolean valid)
	{
		this.valid = valid;
	}
	
	public void setPreview(byte[] preview)
	{
		this.preview = preview;
	}
	
	public void setHighTemp(float highTemp)
	{
		this.highTemp = highTemp;
	}
	
	public void setCode(int code)
	{
		this.code = code;
	}
	
	public String getCity() {
		return city;
	}
	
	public void setCity(String city)
	{
		this.city = city;
	}
	
	public void setLowTemp(float lowTemp)
	{
		this.lowTemp = lowTemp;
	}
	
	public int getCode()
	{
		return this.code;
	}
	
	public void setCurrentTemp(float currentTemp)
	{
		this.currentTemp = currentTemp;
	}
	
	public float getHighTemp()
	{
		return this.highTemp;
	}
	
	public float getLowTemp()
	{
		return this.lowTemp;
	}
	
	public float getCurrentTemp()
	{
		return this.currentTemp;
	}
	
	public boolean isValid()
	{
		return this.valid;
	}
	
	/**
	 * Returns the stored array itself, so any change made through the result is seen by every
	 * holder of this report.
	 */
	public byte[] getPreview()
	{
		return this.preview;
	}

}
