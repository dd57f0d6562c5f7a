package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.elegance.getjar.weather.model.WeatherCity;

import org.json.JSONException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the current city's weather from the weather server (WeatherUnitSettings'
 * address) when started and on each weatherreflush broadcast, saves it for WeatherDataLoader and
 * broadcasts it as weatherdfilter, the intent view.WeatherReceiver reads.
 */
public class WeatherService extends Service {
	public static final String ACTION_WEATHER = "com.evrotia.goscreenlock.theme.elegance.getjar.weatherdfilter";
	public static final String ACTION_REFRESH = "com.evrotia.goscreenlock.theme.elegance.getjar.weatherreflush";

	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			fetch();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(ACTION_REFRESH);
		// RootView sends it from the lock-screen host's process.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(refreshReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, filter);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		fetch();
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	private void fetch() {
		final String address = WeatherUnitSettings.getServerAddress(this);
		final WeatherCity city = WeatherUnitSettings.getCurrentCity(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				sendBroadcast(request(address, city));
			}
		}).start();
	}

	/**
	 * Asks the server for the city's weather and saves a good answer. Returns the broadcast that
	 * tells the result: issucced false and msg saying why on any failure.
	 */
	private Intent request(String address, WeatherCity city) {
		Intent intent = new Intent(ACTION_WEATHER);
		intent.putExtra("issucced", false);
		try {
			URL url = new URL(address + "/weather?city=" + URLEncoder.encode(city.getCityId(), "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				int status = connection.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK) {
					intent.putExtra("msg", "Weather server refused city " + city.getCityId() + ": HTTP "
							+ status + " " + WeatherDataLoader.read(connection.getErrorStream()));
					return intent;
				}
				String body = WeatherDataLoader.read(connection.getInputStream());
				WeatherDataBean weather = WeatherDataLoader.parse(body);
				new WeatherDataLoader(this).save(body);
				intent.putExtra("issucced", true);
				intent.putExtra("msg", "Weather of " + weather.getCityName() + " updated");
				intent.putExtra("cityname", weather.getCityName());
				intent.putExtra("type", weather.getWeatherType());
				intent.putExtra("curr", weather.getCurrentTemp());
				intent.putExtra("high", weather.getHighTemp());
				intent.putExtra("low", weather.getLowTemp());
				intent.putExtra("preivew", weather.getPreview());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			intent.putExtra("msg", "Cannot reach weather server " + address + ": " + e);
		} catch (JSONException e) {
			intent.putExtra("msg", "Weather server answered badly: " + e.getMessage());
		}
		return intent;
	}
}
