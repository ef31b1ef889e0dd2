/*
 * Receives a parsed weather result, folds its numeric weather type into one of six category codes
 * (0 to 5) and passes the result's code as text, together with that category, to a live-update
 * listener. Nothing is passed on when the result or the listener is null.
 */
package com.yy.only.international.weather;

final class WeatherLiveAdapter implements WeatherParseCallback {
    final WeatherLiveProvider source;
    final WeatherLiveListener listener;

    WeatherLiveAdapter(WeatherLiveProvider source, WeatherLiveListener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final void onWeatherParsed(WeatherInfo weatherInfo) {
        // Every switch branch, default included, replaces this value before the listener is
        // called.
        int type = 2;
        if (weatherInfo != null) {
            int code = weatherInfo.code;
            int weatherType = weatherInfo.weatherType;
            if (listener != null) {
        	switch (weatherType) {
		case 0:
		case 1:
		case 2:
		case 24:
		case 25:
		case 26:
		    type = 2;
		    break;
		case 30:
		case 28:
		case 44:
		case 27:
		case 29:
		    type = 1;
		    break;
		case 34:
		case 31:
		case 32:
		case 33:
		case 36:
		    type = 0;
		    break;
		case 13:
		case 16:
		case 14:
		case 15:
		case 18:
		case 41:
		case 42:
		case 17:
		case 43:
		    type = 4;
		    break;
		case 19:
		case 21:
		case 22:
		case 20:
		case 23:
		    type = 5;
		    break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 37:
		case 47:
		case 46:
		case 45:
		case 40:
		case 39:
		case 38:
		case 35:
		    type = 3;
		    break;
		// Any type not listed above, negative values included, falls into category 1.
		default:
		    type = 1;
		    break;
		}
                // The listener gets the result's code, not its weather type; a result with code 5
                // and weather type 32 sends "5" with category 0.
                String weatherValue = String.valueOf(code);
                listener.onWeatherLiveUpdated(weatherValue, type);
	    }
	}
    }
}
