package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The weather last saved by WeatherService: the server's answer, kept as it came in the file
 * FILE_NAME of the app's files directory.
 */
public class WeatherDataLoader {
	public static final String FILE_NAME = "weather.json";
	private final Context context;

	public WeatherDataLoader(Context context) {
		this.context = context;
	}

	/**
	 * Parses one answer of the weather server. WeatherPanel's two forecast cells read days 1 and
	 * 2, so an answer with fewer than 3 forecast days is refused.
	 */
	static WeatherDataBean parse(String json) throws JSONException {
		JSONObject city = new JSONObject(json);
		if (city.getJSONArray("forecast").length() < 3) {
			throw new JSONException("forecast has fewer than 3 days");
		}
		return WeatherDataBean.fromJson(city);
	}

	/** The weather last saved, or null when none was saved or it cannot be read. */
	public WeatherDataBean load() {
		File file = context.getFileStreamPath(FILE_NAME);
		if (!file.exists()) {
			return null;
		}
		try {
			byte[] bytes = new byte[(int) file.length()];
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(bytes);
			} finally {
				in.close();
			}
			return parse(new String(bytes, StandardCharsets.UTF_8));
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			return null;
		}
	}

	void save(String json) throws IOException {
		FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
		try {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}
}
