package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * One city's weather, or one forecast day. Temperatures are in °F. The forecast days travel as
 * bytes: the server's forecast JSON array in UTF-8.
 */
public class WeatherDataBean {
	private String cityId;
	private String cityName;
	private int weatherType;
	private float currentTemp;
	private float highTemp;
	private float lowTemp;
	private String weekDate;
	private byte[] preview;

	/**
	 * Reads a city ({id, name, type, curr, high, low, forecast}) or a day ({week, type, high,
	 * low}) of the weather server's answer. Missing names stay null; a missing curr is 10000.
	 */
	static WeatherDataBean fromJson(JSONObject json) throws JSONException {
		WeatherDataBean bean = new WeatherDataBean();
		bean.cityId = json.optString("id", null);
		bean.cityName = json.optString("name", null);
		bean.weekDate = json.optString("week", null);
		bean.weatherType = json.getInt("type");
		bean.currentTemp = (float) json.optDouble("curr", 10000);
		bean.highTemp = (float) json.getDouble("high");
		bean.lowTemp = (float) json.getDouble("low");
		JSONArray forecast = json.optJSONArray("forecast");
		if (forecast != null) {
			bean.preview = forecast.toString().getBytes(StandardCharsets.UTF_8);
		}
		return bean;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public int getWeatherType() {
		return weatherType;
	}

	public float getCurrentTemp() {
		return currentTemp;
	}

	public float getHighTemp() {
		return highTemp;
	}

	public float getLowTemp() {
		return lowTemp;
	}

	/** The day's short weekday name, e.g. "Mon"; null for a city. */
	public String getWeekDate() {
		return weekDate;
	}

	public byte[] getPreview() {
		return preview;
	}

	public void setPreview(byte[] preview) {
		this.preview = preview;
	}

	/**
	 * The forecast days, index 0 today; null when there are no bytes or they are not a forecast.
	 */
	public ArrayList getPreviewDays() {
		if (preview == null) {
			return null;
		}
		try {
			JSONArray days = new JSONArray(new String(preview, StandardCharsets.UTF_8));
			ArrayList list = new ArrayList();
			for (int i = 0; i < days.length(); i++) {
				list.add(fromJson(days.getJSONObject(i)));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
