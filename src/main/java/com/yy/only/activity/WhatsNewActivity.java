/*
 * Shows the what's-new pages in a ViewPager. As soon as they open, it marks them as seen by
 * storing 4 as the last shown version and saving the current lock version in preferences.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.yy.only.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppDirectory;

public class WhatsNewActivity extends Activity {
    int pageCount = 1;
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.whats_new_activity);
        ViewPager pager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
        pager.setAdapter(new WhatsNewPagerAdapter(this));

        handler = new Handler();
        PreferenceStorage.put(
                "PREFERENCE_LAST_SHOW_WHATS_NEW_VERSION",
                4);

        PreferenceStorage.put(
                "KEY_OF_OLD_LOCK_VERSION",
                AppDirectory.getLockVersion());
    }
}
