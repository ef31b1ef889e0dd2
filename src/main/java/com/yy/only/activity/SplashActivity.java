/*
 * Launch screen that sets up the app's shared managers and services, starts SplashInitThread, and
 * records launch analytics. It sends one day-numbered event for each calendar day the app is
 * opened, up to day 7. The last reported day number and its time are kept in preferences and
 * carried from launch to launch. openMainActivity and openWhatsNew are the ways forward, both with
 * a fade; the main one passes push and theme extras on from the launching intent.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.R;
import com.yy.only.download.DownloadManager;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.launch.LaunchManager;
import com.yy.only.service.DaemonService;
import com.yy.only.service.FakeService;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppDirectory;
import com.yy.only.utils.CacheManager;
import com.yy.only.utils.ConfigManager;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.PermissionUtil;
import com.yy.only.utils.PreloadManager;
import com.yy.only.report.AppReportHelper;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.account.AccountManager;

import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends BasicActivity {
    /**
     * Channels that have a splash logo; the first entry whose name equals the channelname string
     * is shown.
     */
    static final ChannelItem[] CHANNEL_LOGOS = {new ChannelItem("baidu"),
            new ChannelItem("91"), new ChannelItem("hiapk")};

    Handler handler;

    /**
     * Gates the channel logo lookup in onCreate; when false, the logo stays hidden.
     */
    boolean showChannelLogo = true;

    /**
     * Back presses are swallowed while the splash is shown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // The static managers are initialised here, before any of their getInstance calls below.
        PathUtils.init();
        DownloadManager.init();
        DownloadManager.start();
        CacheManager.init();
        ConfigManager.init();

        handler = new Handler();

        ConfigManager.getInstance(getApplicationContext()).refresh();
        CacheManager.getInstance().load();
        PreloadManager.getInstance().preload();
        ConfigManager.getInstance(getApplicationContext()).update();
        // Started only after the managers above are set up and loaded.
        new SplashInitThread(SplashActivity.this).start();

        // 统计应用启动天数
        AppReportHelper.report("run_by_app");
        // days is the last reported day number: 0 means nothing has been counted yet, and 8 marks
        // an install that is never counted.
        int days = PreferenceStorage.getInt("PREFERENCE_REPORT_RUN_BY_APP_DAYS");
        long now = System.currentTimeMillis();
        Date currentDate = new Date(now);
        if (days == 0) {
            // If the app directory already exists when nothing has been counted, days becomes 8,
            // which is outside the days <= 7 range, so no day event is ever sent.
            if (AppDirectory.exists()) {
                PreferenceStorage.put("PREFERENCE_REPORT_RUN_BY_APP_DAYS", 8);
            } else {
                // A first counted launch reports day 1 and stores its time as the base for later
                // days.
                days++;
                MobclickAgent.onEvent(OnlyApplication.getContext(), "run_app_day" + days);
                PreferenceStorage.put("PREFERENCE_REPORT_RUN_BY_APP_DAYS", days);
                PreferenceStorage.put("PREFERENCE_LAST_REPORT_RUN_BY_APP_DAYS_TIME", now);
            }
        } else if (days <= 7) {
            // A missing time defaults to now, which gives zero days between and so reports
            // nothing.
            long lastReportTime = PreferenceStorage.getLong(
                    "PREFERENCE_LAST_REPORT_RUN_BY_APP_DAYS_TIME", now);
            Date lastDate = new Date(lastReportTime);

            // A stored time later than now skips the day comparison entirely.
            if (now - lastReportTime >= 0) {
                // Both times are cut back to local midnight, so the difference counts calendar
                // days rather than 24-hour spans: 23:50 to 00:10 the next day counts as one day.
                Calendar c1 = Calendar.getInstance();
                c1.setTime(lastDate);
                c1.set(Calendar.HOUR_OF_DAY, 0);
                c1.set(Calendar.MINUTE, 0);
                c1.set(Calendar.SECOND, 0);
                c1.set(Calendar.MILLISECOND, 0);

                Calendar c2 = Calendar.getInstance();
                c2.setTime(currentDate);
                c2.set(Calendar.HOUR_OF_DAY, 0);
                c2.set(Calendar.MINUTE, 0);
                c2.set(Calendar.SECOND, 0);
                c2.set(Calendar.MILLISECOND, 0);

                // Example: with day 2 stored and the last report three midnights ago, daysBetween
                // is 3 and actualDays is 5, so run_app_day5 is sent and days 3 and 4 are never
                // reported.
                long daysBetween = (c2.getTime().getTime() - c1.getTime().getTime())
                        / (24 * 60 * 60 * 1000);

                int actualDays = (int) (days + daysBetween);
                // A launch on a day already reported (no day between) reports nothing again
                if (daysBetween > 0 && actualDays <= 7) {
                    // When actualDays would pass 7, nothing is stored, so the counter stays where
                    // it is and no later day is reported.
                    MobclickAgent.onEvent(OnlyApplication.getContext(), "run_app_day" + actualDays);
                    PreferenceStorage.put("PREFERENCE_REPORT_RUN_BY_APP_DAYS", actualDays);
                    PreferenceStorage.put("PREFERENCE_LAST_REPORT_RUN_BY_APP_DAYS_TIME", now);
                }
            }
        }

        // This must come after the day count: created earlier, the directory would make a fresh
        // install look like an existing one and mark it 8.
        if (!AppDirectory.exists()) {
            MobclickAgent.onEvent(OnlyApplication.getContext(), "new_user");
            AppDirectory.create();
        }

        MobclickAgent.onEvent(OnlyApplication.getContext(), "show_splash_activity");
        LaunchManager.getInstance().start();

        // The logo starts hidden and is shown only for a matching channel.
        ImageView channelImage = (ImageView) findViewById(R.id.channel_logo);
        channelImage.setVisibility(View.GONE);

        String channelName = getString(R.string.channelname);
        if (showChannelLogo) {
            for (ChannelItem item : CHANNEL_LOGOS) {
                if (item.name.equals(channelName)) {
                    channelImage.setImageResource(item.iconResId);
                    channelImage.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        DebugLog.log("only_channel:" + channelName);
        DebugLog.log("language:" + PermissionUtil.getLanguage());
        NotificationUtil.getInstance().start();
        AccountManager.getInstance().refreshToken();

        // Both services are started on every splash launch.
        startService(new Intent(this, FakeService.class));
        startService(new Intent(this, DaemonService.class));
    }

    /**
     * Opens MyActivity, bringing an existing instance to the front instead of stacking a new one,
     * and passes launch extras on to it.
     */
    final void openMainActivity() {
        Intent nextIntent = new Intent(this, MyActivity.class);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        final Intent intent = getIntent();
        if (intent != null) {
            int flags = intent.getFlags();
            // Extras are passed on only for a fresh launch. An intent reopened from recents still
            // carries its old push data, which would otherwise be replayed.
            if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                int actionCode = intent.getIntExtra(
                        "KEY_ACTION_CODE", -1);
                // Only positive action codes are passed on; the -1 default and 0 are dropped.
                if (actionCode > 0) {
                    nextIntent.putExtra("KEY_ACTION_CODE",
                            actionCode);
                }
                String actionParam = intent
                        .getStringExtra("KEY_PUSH_MESSAGE");
                // Empty or missing push messages and message ids are not passed on.
                if (!TextUtils.isEmpty(actionParam)) {
                    nextIntent
                            .putExtra("KEY_PUSH_MESSAGE",
                                    actionParam);
                }
                actionParam = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                if (!TextUtils.isEmpty(actionParam)) {
                    nextIntent
                            .putExtra(JPushInterface.EXTRA_MSG_ID,
                                    actionParam);
                }

                ThemePackageModel serializable = (ThemePackageModel) intent
                        .getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
                // A missing theme package extra is not passed on.
                if (serializable != null) {
                    nextIntent.putExtra("KEY_THEME_PACKAGE_MODEL", serializable);
                }
            }
        }
        startActivity(nextIntent);
        overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }

    /**
     * Shows the what's-new pages with the same fade as the main screen.
     */
    final void openWhatsNew() {
        startActivity(new Intent(this, WhatsNewActivity.class));
        overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }
}
