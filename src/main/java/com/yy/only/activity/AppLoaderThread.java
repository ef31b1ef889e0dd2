/*
 * Scans installed applications off the UI thread and collects the ones that look like lock-screen
 * apps into the activity's lockScreenApps list, then posts AppListUpdateRunnable to the UI thread
 * to show them. An app qualifies by its label alone: it contains the longer keyword, it equals one
 * of the activity's lockScreenAppNames, or it contains the shorter keyword and overlaps a home
 * launcher's label. The list is written here and read on the UI thread only after the posted
 * runnable runs.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

final class AppLoaderThread extends Thread {
    final CloseOtherLockScreenActivity activity;

    AppLoaderThread(CloseOtherLockScreenActivity closeOtherLockScreenActivity) {
        activity = closeOtherLockScreenActivity;
    }

    @Override
    public final void run() {
        PackageManager packageManager = activity.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // Home launchers are resolved once up front, so the inner loop below only compares labels.
        List<ResolveInfo> launchers = packageManager.queryIntentActivities(homeIntent, 0);
        List<ApplicationInfo> applications = packageManager
                .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo application : applications) {
            String label = application.loadLabel(packageManager).toString();
            // The app's own package and apps with an empty label are never listed.
            if (!"com.yy.only".equals(application.packageName) && !TextUtils.isEmpty(label)) {
                if (label.contains("锁屏")) {
                    activity.lockScreenApps.add(application);
                    // continue skips the later checks, so an app is never added twice.
                    continue;
                }
                String[] blackList = CloseOtherLockScreenActivity.lockScreenAppNames;
                boolean contains = false;
                for (String name : blackList) {
                    if (name.equals(label)) {
                        contains = true;
                        break;
                    }
                }
                // An exact name match is enough; only an app with no match gets the looser keyword
                // test.
                if (contains)
                    activity.lockScreenApps.add(application);
                else if (label.contains("锁")) {
                    // The app is kept only when its label and a launcher's label contain one
                    // another, for example when they are equal; break stops at the first such
                    // launcher.
                    for (ResolveInfo ri : launchers) {
                        String launcherLabel = ri.loadLabel(packageManager).toString();
                        if (launcherLabel != null && label != null)
                            if (launcherLabel.contains(label) || label.contains(launcherLabel)) {
                                activity.lockScreenApps.add(application);
                                break;
                            }
                    }
                }
            }
        }

        // The list update touches views, so it is posted to the main thread.
        activity.runOnUiThread(new AppListUpdateRunnable(this));
    }
}
