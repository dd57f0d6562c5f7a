/*
 * Stores one day's forecast as raw strings, each filled through its own setter. Every field stays
 * null until its setter runs.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

public final class WeatherDailyInfo
{
  private String date;
  private String weekday;
  private String condition;
  private String icon;
  /**
   * High and low are kept as text, not numbers, so they are stored exactly as supplied.
   */
  private String high;
  private String low;
  private String wind;
  private String precip;

  public void setDate(String date)
  {
    this.date = date;
  }
  public void setWeekday(String weekday) {
    this.weekday = weekday;
  }
  public void setCondition(String condition) {
    this.condition = condition;
  }
  public void setIcon(String icon) {
    this.icon = icon;
  }
  public void setHigh(String high) {
    this.high = high;
  }
  public void setLow(String low) {
    this.low = low;
  }
  public void setWind(String wind) {
    this.wind = wind;
  }

  public void setPrecip(String precip)
  {
    this.precip = precip;
  }
}
