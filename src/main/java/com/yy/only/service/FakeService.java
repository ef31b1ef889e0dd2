package com.yy.only.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive companion of DaemonService: a sticky service the system restarts, which keeps the
 * process (and so the screen-off receiver) around.
 */
public class FakeService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
