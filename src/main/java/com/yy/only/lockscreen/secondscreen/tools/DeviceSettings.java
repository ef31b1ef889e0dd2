/*
 * Reads device state through the application context: the Wi-Fi, Bluetooth, mobile data and
 * auto-rotate switches, screen brightness and its mode, and the ringer mode. Each getter catches
 * any exception, prints its stack trace and returns a fixed fallback instead of failing.
 */
package com.yy.only.lockscreen.secondscreen.tools;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.yy.only.common.OnlyApplication;

public final class DeviceSettings {
	public static boolean isWifiEnabled() {
		boolean isWifiEnabled = false;
		try {
			isWifiEnabled = ((WifiManager) OnlyApplication.getAppContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isWifiEnabled;
	}

	public static int getScreenBrightness() {
		// The fallback of 255 is the top of the 0-255 system brightness range.
		int brightness = 255;
		try {
			brightness = Settings.System.getInt(OnlyApplication.getAppContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brightness;
	}

	public static int getBrightnessMode() {
		// Falls back to manual mode when the setting cannot be read.
		int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
		try {
			mode = Settings.System.getInt(OnlyApplication.getAppContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mode;
	}

	public static boolean isBluetoothEnabled() {
		boolean isBluetoothEnabled = false;
		try {
			// getDefaultAdapter returns null on devices without Bluetooth; the resulting exception
			// is caught and false is returned.
			isBluetoothEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isBluetoothEnabled;
	}

	public static boolean isAutoRotateEnabled() {
		boolean isAutoRotateEnabled = false;
		try {
			// Only a stored value of 1 counts as enabled; a missing setting throws and yields
			// false.
			isAutoRotateEnabled = Settings.System.getInt(OnlyApplication.getAppContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isAutoRotateEnabled;
	}

	public static boolean isMobileDataEnabled() {
		boolean mobileDataEnabled = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) OnlyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			Class<?> cmClass = cm.getClass();
			// getMobileDataEnabled is looked up by name through reflection, so a
			// ConnectivityManager without it yields false.
			mobileDataEnabled = (Boolean) cmClass.getMethod("getMobileDataEnabled").invoke(cm);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mobileDataEnabled;
	}

	public static int getRingerMode() {
		// Defaults to the normal ringer mode when the audio service cannot be queried.
		int ringerMode = AudioManager.RINGER_MODE_NORMAL;
		try {
			AudioManager am = (AudioManager) OnlyApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			ringerMode = am.getRingerMode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ringerMode;
	}

}
