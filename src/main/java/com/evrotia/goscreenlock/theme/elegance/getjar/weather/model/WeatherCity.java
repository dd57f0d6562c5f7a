/*
 * Mutable, thread-visible record of one city's weather: name and server code, timestamps, the
 * current forecast, and lists for hourly, daily, alert and extra entries. Public fields are
 * volatile, so writes from one thread are seen by readers on others. -10000 marks a time or
 * temperature that has not been set. `parseTime` turns a timestamp string into epoch milliseconds.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WeatherCity
{
  private String zone;
  private String region;
  public volatile String name;
  public volatile String code;
  public volatile long updateTime = 0L;
  public volatile long fetchTime = 0L;

  /**
   * -10000 marks that no current temperature has been recorded.
   */
  public volatile int currentTemp = -10000;

  public volatile WeatherForecast current;
  public volatile List hourly;
  public volatile List daily;
  public volatile List alerts;
  public volatile List extras;
  public volatile long expireTime;

  public WeatherCity(String name, String code)
  {
    this.name = name;
    this.code = code;

    this.updateTime = 0L;
    // Fetch and expiry times start at the -10000 sentinel while `updateTime` starts at 0.
    this.fetchTime = (this.expireTime = -10000L);

    // All collections start empty rather than null, so readers can iterate without a null check.
    this.current = new WeatherForecast();
    this.hourly = new ArrayList();
    this.daily = new ArrayList();
    this.alerts = new ArrayList();
    this.extras = new ArrayList();
  }

  /** The city's id on the weather server. */
  public String getCityId() {
    return code;
  }

  public void setZone(String zone) {
    this.zone = zone;
  }
  public void setRegion(String region) {
    this.region = region;
  }

  public static long parseTime(String time) {
    // The pattern expects a slash-separated year, month and day, then 24-hour hours and minutes
    // and a numeric zone offset such as +0800. A new formatter is made on each call because
    // `SimpleDateFormat` is not thread-safe.
    SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
    // Text that does not parse yields -10000, the same sentinel the fields use for unset times.
    long timestamp = -10000L;
    try {
      Date d = sd.parse(time);
      // The text's own offset makes the parsed value an instant already.
      timestamp = d.getTime();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return timestamp;
  }
}
