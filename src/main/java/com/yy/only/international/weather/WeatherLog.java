/*
 * Writes weather debug logs and stack traces only while a static flag, initially true, is set;
 * disable() clears it.
 */
package com.yy.only.international.weather;

import android.util.Log;

final class WeatherLog {
    public static boolean enabled = true;

    public static void disable() {
	enabled = false;
    }

    public static void log(String content) {
	if (WeatherLog.enabled) {
	    Log.d("YWeatherGetter4a", content);
	}
    }

    public static void logException(Exception e) {
	if (WeatherLog.enabled) {
	    e.printStackTrace();
	}
    }
}
