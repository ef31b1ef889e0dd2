/*
 * Empty marker interface with no methods to implement.
 */
package com.yy.only.international.weather;

public interface WeatherMarker {

}
