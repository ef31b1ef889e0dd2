/*
 * Screen that starts with its list hidden and hands itself to an AppLoaderThread, which runs in
 * the background once the views are found. The list, the loading view, the adapter and the app
 * list are package-visible fields, so that helper class can reach them through the activity.
 */
package com.yy.only.activity;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.yy.only.R;
import com.yy.only.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** Lists the other lock screen apps installed, found by AppLoaderThread in the background. */
public class CloseOtherLockScreenActivity extends BasicActivity {
    // Labels of lock screen apps whose label does not already contain the lock screen word.
    static String[] lockScreenAppNames = {"Locker", "Lock Screen", "Lockscreen", "Screen Lock", "AppLock"};

    /**
     * Starts empty; this class's code creates no adapter, so adapter stays null here.
     */
    List<ApplicationInfo> lockScreenApps = new ArrayList<ApplicationInfo>();
    AppListAdapter adapter;
    ListView listView;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_other_lock_screen_activity);
        TitleBar.setup(this, getString(R.string.disable_other_lock));
        listView = (ListView) findViewById(R.id.other_lock_list);
        loadingView = findViewById(R.id.other_lock_loading);
        // The list starts hidden, and nothing in onCreate shows it again.
        listView.setVisibility(View.GONE);
        // Started last, after every view field is assigned.
        new AppLoaderThread(this).start();
    }
}
