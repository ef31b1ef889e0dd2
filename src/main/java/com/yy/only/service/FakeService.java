/*
 * Service with no work and no binding. It only asks the system to restart it after it is killed.
 */
package com.yy.only.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Sticky keep-alive companion of DaemonService. */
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
