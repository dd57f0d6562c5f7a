/*
 * Mutable holder for one observed weather condition. Unset strings read "--", unset temperatures
 * and humidity read -10000, and code and precipitation start at 1. Text, code and the min/max
 * temperatures can be read back; the other fields are only set here.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

public final class WeatherCondition{
    private String header = "--";
    private String text = "--";
    private String iconName = "--";
    /**
     * A default code of 1 is one of the two values the views treat as having no data.
     */
    private int code = 1;
    /**
     * -10000 marks a temperature that was never supplied.
     */
    private float minTemp = -10000.0F;
    private float maxTemp = -10000.0F;
    private String zone;
    private String unit;
    private String station;
    private float feelsLike = -10000.0F;
    private int humidity = -10000;
    private String windSpeed = "--";
    private String windDirection = "--";
    /**
     * Precipitation starts at 1, not at the -10000 sentinel used by the other numbers.
     */
    private int precipitation = 1;
    
  public WeatherCondition()
  {
  }

  public void setFeelsLike(float feelsLike)
  {
    this.feelsLike = feelsLike;
  }

  public void setPrecipitation(int precipitation) {
    this.precipitation = precipitation;
  }

  public void setWindSpeed(String windSpeed) {
    this.windSpeed = windSpeed;
  }

  public String getText() {
    return this.text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setIconName(String iconName) {
    this.iconName = iconName;
  }

  public int getCode() {
    return this.code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public float getMinTemp() {
    return this.minTemp;
  }

  public void setMinTemp(float minTemp) {
    this.minTemp = minTemp;
  }

  public float getMaxTemp() {
    return this.maxTemp;
  }

  public void setMaxTemp(float maxTemp) {
    this.maxTemp = maxTemp;
  }

  public void setHumidity(int humidity) {
    this.humidity = humidity;
  }

  public void setZone(String zone) {
    this.zone = zone;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }
  public void setStation(String station) {
    this.station = station;
  }
}
