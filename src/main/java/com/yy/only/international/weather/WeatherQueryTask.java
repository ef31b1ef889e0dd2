/*
 * Runs a weather lookup off the main thread. It resolves a location id from latitude and longitude
 * through the WoeidLookup singleton and stores it on the shared YahooWeather object. It then
 * fetches the weather text, converts it to a DOM document and parses it. The result, or null when
 * the id lookup reports not found, goes back on the main thread to the weather object's parse
 * callback, and onQueryFinished is called afterwards. The time each stage takes is logged.
 */
package com.yy.only.international.weather;

import android.os.AsyncTask;
import android.util.Log;

import org.w3c.dom.Document;

final class WeatherQueryTask extends AsyncTask<String, Integer, WeatherInfo> {
    final YahooWeather weather;

    WeatherQueryTask(YahooWeather weather) {
	this.weather = weather;
    }

    @Override
    protected final WeatherInfo doInBackground(String... location) {
	// Exactly two strings are required: latitude, then longitude.
	if (location == null || location.length != 2) {
	    throw new IllegalArgumentException("Parameter of WeatherQueryByLatLonTask is illegal");
	}
	String lat = location[0];
	String lon = location[1];
	WoeidLookup bridge = WoeidLookup.getInstance();
	long getWoeidTime = System.currentTimeMillis();
	weather.woeid = bridge.getWoeid(lat, lon);
	Log.v("WeatherInfo", "getWOEID cost " + (System.currentTimeMillis() - getWoeidTime) + "ms");
	WeatherInfo weatherInfo = null;
	if (!weather.woeid.equals("WOEID_NOT_FOUND")) {
	    long getWeatherStringTime = System.currentTimeMillis();
	    String weatherString = weather.getWeatherString(weather.woeid);
	    Log.v("WeatherInfo", "getWeatherString cost " + (System.currentTimeMillis() - getWeatherStringTime) + "ms");
	    long parseWeatherStringTime = System.currentTimeMillis();
	    Document doc = weather.toDocument(weatherString);
	    weatherInfo = weather.parseWeatherInfo(doc, bridge.getParseOptions());
	    Log.v("WeatherInfo", "parseWeatherString cost " + (System.currentTimeMillis() - parseWeatherStringTime) + "ms");
	}
	return weatherInfo;
    }

    @Override
    protected final void onPostExecute(WeatherInfo result) {
	super.onPostExecute(result);
	weather.parseCallback.onWeatherParsed(result);
	weather.onQueryFinished();
    }

}
