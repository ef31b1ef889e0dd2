package com.yy.only.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

final class AppLoaderThread extends Thread {
    final CloseOtherLockScreenActivity activity;

    AppLoaderThread(CloseOtherLockScreenActivity closeOtherLockScreenActivity) {
        activity = closeOtherLockScreenActivity;
    }

    @Override
    public final void run() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent1 = new Intent("android.intent.action.MAIN");
        intent1.addCategory("android.intent.category.HOME");
        List<ResolveInfo> launchers = packageManager.queryIntentActivities(intent1, 0);
        List<ApplicationInfo> applications = packageManager
                .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        label0: for (ApplicationInfo application : applications) {
            String label = application.loadLabel(packageManager).toString();
            if (!"com.yy.only".equals(application.packageName) && !TextUtils.isEmpty(label)) {
                if (label.contains("锁屏")) {
                    activity.lockScreenApps.add(application);
                    continue;
                }
                String[] blackList = CloseOtherLockScreenActivity.lockScreenAppNames;
                boolean contains = false;
                int blackListLenth = blackList.length;
                int j = 0;
                label4: do {
                    label1: do {
                        if (j < blackListLenth) {
                            if (blackList[j].equals(label)) {
                                contains = true;
                                break label1;
                            }
                        } else {
                            break label4;
                        }
                        ++j;
                    } while (true);
                } while (false);
                if (contains)
                    activity.lockScreenApps.add(application);
                else if (label.contains("锁")) {
                    Iterator iterator = launchers.iterator();
                    do {
                        if (!iterator.hasNext())
                            continue label0;
                        ResolveInfo ri = (ResolveInfo) iterator.next();
                        String launcherLabel = ri.loadLabel(packageManager).toString();
                        if (launcherLabel != null && label != null)
                            if (launcherLabel.contains(label) || label.contains(launcherLabel)) {
                                activity.lockScreenApps.add(application);
                                continue label0;
                            }
                    } while (true);
                }
            }
        }

        activity.runOnUiThread(new AppListUpdateRunnable(this));
    }
}
