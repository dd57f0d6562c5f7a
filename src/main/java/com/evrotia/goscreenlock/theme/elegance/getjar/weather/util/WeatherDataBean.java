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
	private String mCityId;
	private String mCityName;
	private int mWeatherType;
	private float mWeatherCurrT;
	private float mWeatherHighT;
	private float mWeatherLowT;
	private String weekDate;
	private byte[] weatherPre;

	/**
	 * Reads a city ({id, name, type, curr, high, low, forecast}) or a day ({week, type, high,
	 * low}) of the weather server's answer. Missing names stay null; a missing curr is 10000.
	 */
	static WeatherDataBean fromJson(JSONObject json) throws JSONException {
		WeatherDataBean bean = new WeatherDataBean();
		bean.mCityId = json.optString("id", null);
		bean.mCityName = json.optString("name", null);
		bean.weekDate = json.optString("week", null);
		bean.mWeatherType = json.getInt("type");
		bean.mWeatherCurrT = (float) json.optDouble("curr", 10000);
		bean.mWeatherHighT = (float) json.getDouble("high");
		bean.mWeatherLowT = (float) json.getDouble("low");
		JSONArray forecast = json.optJSONArray("forecast");
		if (forecast != null) {
			bean.weatherPre = forecast.toString().getBytes(StandardCharsets.UTF_8);
		}
		return bean;
	}

	public String getmCityId() {
		return mCityId;
	}

	public String getmCityName() {
		return mCityName;
	}

	public int getmWeatherType() {
		return mWeatherType;
	}

	public float getmWeatherCurrT() {
		return mWeatherCurrT;
	}

	public float getmWeatherHighT() {
		return mWeatherHighT;
	}

	public float getmWeatherLowT() {
		return mWeatherLowT;
	}

	/** The day's short weekday name, e.g. "Mon"; null for a city. */
	public String getWeekDate() {
		return weekDate;
	}

	public byte[] getWeatherPreByteArray() {
		return weatherPre;
	}

	public void setWeatherPreByByteArray(byte[] weatherPre) {
		this.weatherPre = weatherPre;
	}

	/**
	 * The forecast days, index 0 today; null when there are no bytes or they are not a forecast.
	 */
	public ArrayList getWeaterThemePreList() {
		if (weatherPre == null) {
			return null;
		}
		try {
			JSONArray days = new JSONArray(new String(weatherPre, StandardCharsets.UTF_8));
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
