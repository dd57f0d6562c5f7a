package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
		try {
			return parse(read(context.openFileInput(FILE_NAME)));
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

	/** The whole stream as UTF-8 text, "" for none; the stream is closed. */
	static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
