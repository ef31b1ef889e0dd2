/*
 * Receives a live weather value as text plus its category code.
 */
package com.yy.only.international.weather;

public interface WeatherLiveListener {
    public void onWeatherLiveUpdated(String weatherInfo, int weatherType);
}
