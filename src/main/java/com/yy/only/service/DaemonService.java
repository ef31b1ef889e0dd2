/*
 * Service whose receiver, registered for the service's lifetime, passes screen broadcasts to
 * LockScreenManager. Screen off calls lock and screen on calls onScreenOn. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.yy.only.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.yy.only.utils.LockScreenManager;

/**
 * Long-running service that starts the lock screen flow whenever the screen goes off.
 */
public class DaemonService extends Service {
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                LockScreenManager.getInstance().lock();
            } else {
                LockScreenManager.getInstance().onScreenOn();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen on and off broadcasts reach only receivers registered in code, which is why the
        // receiver lives with this running service.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed, and
        // onCreate then registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
