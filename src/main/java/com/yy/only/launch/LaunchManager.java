/*
 * Counts launches in preferences. Each start call reads the stored count, which is 0 when absent
 * so the first launch stores 1, writes it back plus one, and stores the current time in
 * milliseconds.
 */
package com.yy.only.launch;

import com.yy.only.storage.PreferenceStorage;

/**
 * Keeps count of the app's launches and the time of the last one.
 */
public final class LaunchManager {

    private static final LaunchManager INSTANCE = new LaunchManager();

    public static LaunchManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        PreferenceStorage.put("KEY_LAUNCH_COUNT", PreferenceStorage.getInt("KEY_LAUNCH_COUNT") + 1);
        PreferenceStorage.put("KEY_LAST_LAUNCH_TIME", System.currentTimeMillis());
    }
}
