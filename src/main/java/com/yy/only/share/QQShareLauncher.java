/*
 * Builds the intents that start QQShareActivity, one method per share type, and packs the extras
 * that activity reads. Invalid input returns silently without starting anything.
 */
package com.yy.only.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class QQShareLauncher {
    public static void startQQShareForImage(Context context, String url, String themeId) {
        // Only context and url are checked. A null themeId is still passed on.
        if (context == null || url == null) {
            return;
        }

        Intent it = new Intent(context, QQShareActivity.class);
        it.putExtra("KEY_IMAGE_URL", url);
        it.putExtra("KEY_THEME_ID", themeId);
        it.putExtra("KEY_SHARE_TYPE", 0);
        // NEW_TASK allows a non-activity context, such as the application context, to start the
        // activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void startQQShareForLink(Context context, String title, String desp, String url, String imageUrl) {
        // Matches the activity's own required fields for type 1, so any accepted call passes its
        // check there. imageUrl may be null.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(desp) || TextUtils.isEmpty(url)) {
            return;
        }

        Intent it = new Intent(context, QQShareActivity.class);
        it.putExtra("KEY_SHARE_TYPE", 1);
        it.putExtra("KEY_SHARE_TITLE", title);
        it.putExtra("KEY_SHARE_DESP", desp);
        it.putExtra("KEY_SHARE_URL", url);
        it.putExtra("KEY_SHARE_IMAGE_URL", imageUrl);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
