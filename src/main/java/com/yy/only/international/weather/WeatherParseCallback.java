/*
 * Receives a parsed weather result, or null when the query found nothing.
 */
package com.yy.only.international.weather;

public interface WeatherParseCallback {
    public void onWeatherParsed(WeatherInfo weatherInfo);
}
