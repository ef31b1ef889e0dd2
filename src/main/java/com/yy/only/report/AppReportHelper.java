/*
 * Static wrappers that send events to the analytics agent with the application context, optionally
 * with string attributes. reportEvent forwards to report. reportToggle sends one of two event
 * names depending on the flag. reportDownload sends download_app with the app's package name under
 * the key packageName.
 */
package com.yy.only.report;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;

import java.util.HashMap;

/**
 * Hands the app's events to the analytics service.
 */
public final class AppReportHelper {

    public static void report(String event) {
        MobclickAgent.onEvent(OnlyApplication.getContext(), event);
    }

    public static void report(String event, HashMap<String, String> attributes) {
        MobclickAgent.onEvent(OnlyApplication.getContext(), event, attributes);
    }

    public static void reportEvent(String event) {
        report(event);
    }

    public static void reportEvent(String event, HashMap<String, String> attributes) {
        report(event, attributes);
    }

    /** One event for switching on, another for switching off. */
    public static void reportToggle(String onEvent, String offEvent, boolean on) {
        // true sends onEvent and false sends offEvent, so callers must supply both names.
        report(on ? onEvent : offEvent);
    }

    public static void reportDownload(AppModel app) {
        HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("packageName", app.getPackageName());
        report("download_app", attributes);
    }
}
