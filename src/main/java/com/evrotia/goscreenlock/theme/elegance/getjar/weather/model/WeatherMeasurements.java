/*
 * Mutable holder for secondary measurements such as pressure, dew point, visibility and UV. Unset
 * numbers read -10000 and unset strings read "--", except moon phase and day length, which start
 * at 1.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

public final class WeatherMeasurements
{
  private int pressure = -10000;
  /**
   * Dew point is text here, while `WeatherForecast` keeps it as a float.
   */
  private String dewPoint = "--";
  private float visibility = -10000.0F;
  private int uvIndex = -10000;
  private String sunrise = "--";
  private int moonPhase = 1;
  private String airQuality = "--";
  private float windChill = -10000.0F;
  private int dayLength = 1;
  private int cloudCover = -10000;

  private String note = "--";

  public WeatherMeasurements()
  {
  }

  public void setMoonPhase(int moonPhase)
  {
    this.moonPhase = moonPhase;
  }

  public void setWindChill(float chill) {
    this.windChill = chill;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setSunrise(String sunrise) {
    this.sunrise = sunrise;
  }

  public void setPressure(int pressure) {
    this.pressure = pressure;
  }

  public void setDewPoint(String dp) {
    this.dewPoint = dp;
  }

  public void setVisibility(float visibility) {
    this.visibility = visibility;
  }

  public void setUvIndex(int uvIndex) {
    this.uvIndex = uvIndex;
  }

  public void setDayLength(int dayLength) {
    this.dayLength = dayLength;
  }

  /**
   * Stored unchanged, so an unset cover stays -10000.
   */
  public void setCloudCover(int cover) {
    this.cloudCover = cover;
  }
}
