/*
 * Singleton that sends theme events to the analytics agent. Every event carries the theme id under
 * themeId. A share also carries its channel when one is given.
 */
package com.yy.only.report;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Reports shares and unlocks of a theme to the analytics service.
 */
public final class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    private static void report(Context context, String event, String themeId, String channel) {
        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("themeId", themeId);
        // A null channel is left out rather than stored as a null value, so closed-share and
        // unlock events carry only themeId.
        if (channel != null) {
            attributes.put("channel", channel);
        }
        MobclickAgent.onEvent(context, event, attributes);
    }

    public void reportShare(Context context, String themeId, String channel) {
        report(context, "share_theme", themeId, channel);
    }

    public void reportShareClosed(Context context, String themeId) {
        report(context, "share_theme_closed", themeId, null);
    }

    public void reportUnlock(Context context, String themeId) {
        report(context, "unlock", themeId, null);
    }
}
