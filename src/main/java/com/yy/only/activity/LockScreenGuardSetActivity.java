/*
 * Lists the protection steps for the current app as options, followed by a notification-permission
 * option. On supported devices it also loads a blacklist of other apps asynchronously. Each step
 * option is enabled only while its preference key (the package name plus the 1-based step index)
 * is unset; the gradual setup screen writes these same keys. The loaded list comes back through
 * OtherAppsCallback into showOtherApps, which fills the other-apps list.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.yy.only.R;
import com.yy.only.guide.Action;
import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.guide.Step;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppDirectory;
import com.yy.only.view.OptionClickListener;
import com.yy.only.view.OptionalClickbleComponentView;
import com.yy.only.view.SafetyStewardListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁屏智能管家
 */
public class LockScreenGuardSetActivity extends BasicActivity {
    /**
     * Hidden until showOtherApps finds at least one app.
     */
    SafetyStewardListView otherAppList;
    private List<BlackListEntity> entities = new ArrayList<BlackListEntity>();
    /**
     * Accumulates across showOtherApps calls; it is cleared and dropped in onDestroy.
     */
    List<BlackListEntity> otherApps = new ArrayList<BlackListEntity>();

    void openFeedback() {
        Intent intent = new Intent();
        intent.setClass(this, FeedbackActivity.class);
        // Opens feedback with the spinner preset to index 3, then closes this screen.
        intent.putExtra("KEY_OF_SPINNER_INDEX", 3);
        startActivity(intent);
        finish();
    }

    // Collects the apps without a positive order and shows them in the "other apps" list
    void showOtherApps(List<BlackListEntity> list) {
        if (list != null && list.size() > 0) {
            for (BlackListEntity blackListEntity : list) {
                Log.d("test", "app order is: " + blackListEntity.getOrder());
                // Apps with an order of 0 or below go into the list. A null or empty input adds
                // nothing, and the current contents alone decide visibility.
                if (blackListEntity.getOrder() <= 0) {
                    otherApps.add(blackListEntity);
                }
            }
        }
        if (otherApps.size() > 0) {
            findViewById(R.id.id_foot_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.other_app_title).setVisibility(View.VISIBLE);
            otherAppList.setVisibility(View.VISIBLE);
            otherAppList.setData(otherApps);
        } else {
            // Only the title is hidden here; the list and footer keep whatever visibility the
            // layout gives them.
            findViewById(R.id.other_app_title).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saftysteword_layout);
        otherAppList = (SafetyStewardListView) findViewById(R.id.other_app_list);
        findViewById(R.id.feed_back).setOnClickListener(new GuardFeedbackListener(this));
        // On unsupported devices no blacklist is loaded and the other-apps title is hidden.
        if (AppDirectory.isSupportedDevice()) {
            SafetyStewardGuideController.loadBlackList(new OtherAppsCallback(this));
        } else {
            findViewById(R.id.other_app_title).setVisibility(View.GONE);
        }
        if (SafetyStewardGuideController.getCurrentEntity() != null) {
            BlackListEntity blackListEntity = SafetyStewardGuideController.getCurrentEntity();
            if (blackListEntity != null && blackListEntity.mCurrentScene != null) {
                List<Step> steps = blackListEntity.mCurrentScene.getSteps();
                for (int i = 0; i < steps.size(); i++) {
                    Step step = steps.get(i);
                    // Notification-action steps are skipped because the notification option is
                    // added separately below; i still counts them so the keys line up.
                    if (step.getAction() != Action.ACTION_SETUP_NOTIFYCATION.ordinal()) {
                        String id = blackListEntity.getPackageName() + (i + 1);
                        // Passing the negated stored flag makes finished steps show as disabled.
                        addOptionView(new StepOptionListener(this, id, step, blackListEntity), step.getTitle(),
                                step.getSummary(), !PreferenceStorage.getBoolean(id, false));
                    }
                }
            }
        }
        boolean notifyChecked = PreferenceStorage.getBoolean("KEY_OF_NOTIFICATION_SET_STATUS", false);
        // If notifications are already on but not yet recorded, the flag is saved so later reads
        // of the key see it as set.
        if (!notifyChecked && NotificationUtil.isNotificationEnabled()) {
            PreferenceStorage.putBoolean("KEY_OF_NOTIFICATION_SET_STATUS", true);
            notifyChecked = true;
        }
        addOptionView(new NotificationOptionListener(this),
                getString(R.string.open_notifycation_permission),
                getString(R.string.diy_notify_disappear_summary), !notifyChecked);
    }

    private void addOptionView(OptionClickListener clickListener, String title, String desc,
            boolean clickable) {
        LinearLayout container = (LinearLayout) findViewById(R.id.option_container);
        OptionalClickbleComponentView optionalView = new OptionalClickbleComponentView(this,
                OptionalClickbleComponentView.Type.SHARP, title, desc);
        optionalView.setOptionEnabled(clickable);
        optionalView.setOnOptionClickListener(clickListener);
        container.addView(optionalView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        otherAppList = null;
        entities.clear();
        entities = null;
        otherApps.clear();
        otherApps = null;
    }
}
