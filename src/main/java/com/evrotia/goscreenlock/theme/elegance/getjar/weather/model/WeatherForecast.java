/*
 * Mutable holder for one forecast point: a summary and code, a temperature, and many optional
 * readings. Unset strings read "--", most unset numbers read -10000, and code and visibility start
 * at 1. `WeatherCity` creates one as its current forecast. Only feels-like, dew point, code and
 * temperature have getters.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

public final class WeatherForecast{
	
	private String summary = "--";
	/**
	 * The default code of 1 falls in the views' no-data range.
	 */
	private int code = 1;
	/**
	 * -10000 marks an unset value; a reader should check for it before showing or converting the
	 * number.
	 */
	private float temperature = -10000.0F;
	private int rainChance = -10000;

	private float feelsLike = -10000.0F;
	private float dewPoint = -10000.0F;
	private float humidity = -10000.0F;
	private float windSpeed = -10000.0F;
	private float windGust = -10000.0F;
	private float pressure = -10000.0F;
	private String moonPhase = "--";
	private String sunrise = "--";
	/**
	 * Sunset is an int while sunrise is a string, so the two are set in different forms.
	 */
	private int sunset = -10000;
	private float uvIndex = -10000.0F;
	private String airQuality = "--";
	private String alertText = "--";     
	
    /**
     * Visibility defaults to 1 rather than the -10000 sentinel.
     */
    private int visibility = 1;
    private float cloudCover = -10000.0F;
    private float dewPointSpread = -10000.0F;
    private int windDirection = -10000;

    private int uvLevel = -10000;
    private int precipChance = -10000;
    private int snowfall = -10000;
    private int hailChance = -10000;
    private int lightning = -10000;
    /**
     * This public field has no setter and stays null until a caller assigns a `WeatherDailyInfo`
     * directly.
     */
    public WeatherDailyInfo details;
    
	public WeatherForecast()
	{
	}

  public void setUvLevel(int uvLevel) {
    this.uvLevel = uvLevel;
  }

  public void setPrecipChance(int precipChance) {
    this.precipChance = precipChance;
  }

  public void setSnowfall(int snowfall) {
    this.snowfall = snowfall;
  }

  public void setHailChance(int hailChance) {
    this.hailChance = hailChance;
  }

  public void setLightning(int lightning) {
    this.lightning = lightning;
  }

  public void setCloudCover(float cloudCover) {
    this.cloudCover = cloudCover;
  }

  public void setVisibility(int visibility) {
    this.visibility = visibility;
  }

  public void setUvIndex(float uvIndex) {
    this.uvIndex = uvIndex;
  }

	public void setHumidity(float humidity)
	{
		this.humidity = humidity;
	}
	
	public void setWindSpeed(float windSpeed)
	{
		this.windSpeed = windSpeed;
	}
	
	public void setWindGust(float windGust)
	{
		this.windGust = windGust;
	}
	
	public void setPressure(float pressure)
	{
		this.pressure = pressure;
	}
	
	public void setMoonPhase(String moonPhase)
	{
		this.moonPhase = moonPhase;
	}
	
	public void setSunrise(String sunrise)
	{
		this.sunrise = sunrise;
	}
	
	public void setSunset(int sunset)
	{
		this.sunset = sunset;
	}
	
	public void setAirQuality(String airQuality)
	{
		this.airQuality = airQuality;
	}
	
	/**
	 * The value is stored unchanged; the getter below returns it, or -10000 if it was never set.
	 */
	public void setFeelsLike(float feelLike) {
		this.feelsLike = feelLike;
	}
	
	public float getFeelsLike()
	{
		return this.feelsLike;
	}
	
	public void setDewPoint(float dewPoint) {
		this.dewPoint = dewPoint;
	}
	
	public float getDewPoint()
	{
		return this.dewPoint;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setCode(int code)
	{
		this.code = code;
	}
	
	/**
	 * Returns 1 until `setCode` runs.
	 */
	public int getCode()
	{
		return this.code;
	}
	
	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}
	
	/**
	 * Returns -10000 until `setTemperature` runs.
	 */
	public float getTemperature()
	{
		return this.temperature;
	}
	
	public void setRainChance(int rainChance) {
		this.rainChance = rainChance;
	}

    /**
     * Stored unchanged, with no range check.
     */
    public void setDewPointSpread(float dewPointSpread)
    {
        this.dewPointSpread = dewPointSpread;
    }

    public void setWindDirection(int windDirection)
    {
        this.windDirection = windDirection;
    }
}
