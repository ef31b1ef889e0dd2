/*
 * Guides the user through the phone settings that let the lock screen run, using the entries of
 * assets/steward.json. getBlackList parses the file once, fills each entry's installed label and
 * first scene, and every other method reads that cached list. getCurrentEntity picks this phone's
 * system entry by manufacturer; guideStep and the showGuide overloads open settings or setup
 * screens with TransparentGuideAcivity on top, passing what to show as intent extras.
 * selectedEntity remembers the last entry guided. isLockPermissionSet and isSystemAllSet read the
 * done flags the setup screens save in preferences.
 */
package com.yy.only.guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.only.R;
import com.yy.only.activity.GraduallySetupActivity;
import com.yy.only.activity.LockScreenGuardSetActivity;
import com.yy.only.activity.TransparentGuideAcivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.notification.NotificationUtil;
import com.yy.only.storage.PreferenceStorage;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The safety steward: guides the user through the settings its black list (assets/steward.json) names.
 */
public final class SafetyStewardGuideController {

    /**
     * Values compared by name with each entry's device string.
     */
    public enum Device {
        DEVICE_MIUI, DEVICE_EMUI, DEVICE_OTHER
    }

    private static ArrayList<BlackListEntity> blackList;

    private static BlackListEntity selectedEntity;

    /**
     * Matches lowercase substrings of the manufacturer; a null manufacturer gives DEVICE_OTHER.
     */
    static Device getDevice() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return Device.DEVICE_MIUI;
        }
        if (maker.contains("huawei") || maker.contains("honor")) {
            return Device.DEVICE_EMUI;
        }
        return Device.DEVICE_OTHER;
    }

    /**
     * Synchronized so two threads cannot both parse the file; the result is cached for the
     * process.
     */
    private static synchronized ArrayList<BlackListEntity> getBlackList() {
        if (blackList == null) {
            Context context = OnlyApplication.getAppContext();
            // Set before parsing so a missing or unreadable file leaves an empty list.
            blackList = new ArrayList<BlackListEntity>();
            try {
                Reader reader = new InputStreamReader(context.getAssets().open("steward.json"), "UTF-8");
                try {
                    blackList = new Gson().fromJson(reader, new TypeToken<ArrayList<BlackListEntity>>() {}.getType());
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses the label the phone shows when the package is installed and keeps the file's
            // name otherwise.
            PackageManager pm = context.getPackageManager();
            for (BlackListEntity entity : blackList) {
                entity.mRealAppName = entity.getAppName();
                try {
                    ApplicationInfo info = pm.getApplicationInfo(entity.getPackageName(), 0);
                    entity.mRealAppName = pm.getApplicationLabel(info).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed: keeps the list's name
                }
                // Entries without scenes keep a null mCurrentScene, which isLockPermissionSet
                // treats as nothing to do.
                if (entity.scenes != null && !entity.scenes.isEmpty()) {
                    entity.mCurrentScene = entity.scenes.get(0);
                }
            }
        }
        return blackList;
    }

    /** This phone's system entry; a phone without its own entry gets the generic one. */
    public static BlackListEntity getCurrentEntity() {
        // The DEVICE_OTHER entry seen last, returned when no entry names this phone's system.
        BlackListEntity generic = null;
        for (BlackListEntity entity : getBlackList()) {
            // Only positive-order entries count, and the first one whose device matches wins.
            if (entity.getOrder() > 0 && getDevice().toString().equals(entity.getDevice())) {
                return entity;
            }
            if (entity.getOrder() > 0 && Device.DEVICE_OTHER.toString().equals(entity.getDevice())) {
                generic = entity;
            }
        }
        return generic;
    }

    /** The entity last guided through, else this phone's one. */
    public static BlackListEntity getSelectedEntity() {
        // Falls back to this phone's entry until guideStep or showGuide has chosen one.
        return selectedEntity != null ? selectedEntity : getCurrentEntity();
    }

    /** Hands the known entities that concern this phone (system entries and the installed other apps) to the listener. */
    public static void loadBlackList(final BlackListLoadListener listener) {
        // Posted to the main handler, so the listener always runs later on the main thread, even
        // when called from it.
        OnlyApplication.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                List<BlackListEntity> list = new ArrayList<BlackListEntity>();
                PackageManager pm = OnlyApplication.getAppContext().getPackageManager();
                for (BlackListEntity entity : getBlackList()) {
                    // System entries always pass; app entries only when their package has a
                    // launcher activity.
                    if (entity.getOrder() > 0 || pm.getLaunchIntentForPackage(entity.getPackageName()) != null) {
                        list.add(entity);
                    }
                }
                listener.onListLoaded(list);
            }
        });
    }

    /** Opens the settings screen of a step and lays its guide over it. */
    public static void guideStep(Activity activity, Step step, BlackListEntity entity) {
        // Remembered before anything opens, so getSelectedEntity returns this entry afterwards.
        selectedEntity = entity;
        // Notification steps use the notification access screen and their own guide layout
        // instead.
        if (step.getAction() == Action.ACTION_SETUP_NOTIFYCATION.ordinal()) {
            guideNotification(activity);
            return;
        }
        Intent settings = null;
        // The details screen opened is for this app's own package, not the entity's.
        if (step.getAction() == Action.ACTION_OPEN_APP_DETAILS.ordinal()) {
            settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        } else if (step.intentAction != null) {
            settings = new Intent(step.intentAction);
        }
        Intent guide = new Intent(activity, TransparentGuideAcivity.class);
        if (settings != null) {
            try {
                // A missing settings screen is only logged; the guide still opens.
                activity.startActivity(settings);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (!activity.getPackageName().equals(entity.getPackageName())) {
            // No screen of its own: the entity's app opens once the guide is read.
            guide.putExtra("KEY_GUIDE_ONCLOSE_START_APP_PACKAGE", entity.getPackageName());
        }
        // getIdentifier gives 0 for an unknown drawable name, which falls back to the text guide.
        int imageId = step.guideImage == null ? 0
                : activity.getResources().getIdentifier(step.guideImage, "drawable", activity.getPackageName());
        if (imageId > 0) {
            // Type 0 travels with a drawable id, type 1 with a layout id and type 2 with a title
            // and text lines.
            guide.putExtra("KEY_SHOW_TYPE", 0);
            guide.putExtra("KEY_RESID", imageId);
        } else {
            ArrayList<String> lines = step.guides != null ? step.guides : new ArrayList<String>();
            // A step without guide lines shows its summary as the one line.
            if (lines.isEmpty()) {
                lines.add(step.getSummary());
            }
            guide.putExtra("KEY_SHOW_TYPE", 2);
            guide.putExtra("KEY_GUIDE_TITLE", step.getTitle());
            guide.putExtra("KEY_GUIDE_STRINGS", lines);
        }
        activity.startActivity(guide);
    }

    /** Opens the notification access settings with the guide layout over them. */
    public static void guideNotification(Activity activity) {
        // Settings open first, so the guide activity starts above them.
        NotificationUtil.openSettings(activity);
        Intent guide = new Intent(activity, TransparentGuideAcivity.class);
        guide.putExtra("KEY_SHOW_TYPE", 1);
        guide.putExtra("KEY_RESID", R.layout.support_notification_guide);
        activity.startActivity(guide);
    }

    /** A guide of one tip over the screen the caller opened. */
    public static void showGuide(Activity activity, String title, String tips) {
        // One line of tips, shown as a type 2 text guide.
        ArrayList<String> lines = new ArrayList<String>();
        lines.add(tips);
        Intent guide = new Intent(activity, TransparentGuideAcivity.class);
        guide.putExtra("KEY_SHOW_TYPE", 2);
        guide.putExtra("KEY_GUIDE_TITLE", title);
        guide.putExtra("KEY_GUIDE_STRINGS", lines);
        activity.startActivity(guide);
    }

    /** The whole setup of this phone, notification access included, step by step. */
    public static void showGuide(Activity activity) {
        Intent intent = new Intent(activity, GraduallySetupActivity.class);
        // Scene type 0 runs this phone's setup.
        intent.putExtra("KEY_OF_SCENE_TYPE", 0);
        activity.startActivity(intent);
    }

    /** The steps of one listed app on the setup screen (scene type -100 shows the selected entity). */
    public static void showGuide(Context context, BlackListEntity entity) {
        // Stored so the setup screen, opened with scene type -100, can fetch it through
        // getSelectedEntity.
        selectedEntity = entity;
        Intent intent = new Intent(context, GraduallySetupActivity.class);
        intent.putExtra("KEY_OF_SCENE_TYPE", -100);
        context.startActivity(intent);
    }

    public static void startSteward() {
        Intent intent = new Intent(OnlyApplication.getAppContext(), LockScreenGuardSetActivity.class);
        // NEW_TASK is required to start an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OnlyApplication.getAppContext().startActivity(intent);
    }

    /** Every step of this phone's scene (notification access aside) is marked done; keys as the setup screens write them. */
    public static boolean isLockPermissionSet() {
        // No entry or no scene means nothing is required, so the check passes.
        BlackListEntity entity = getCurrentEntity();
        if (entity == null || entity.mCurrentScene == null) {
            return true;
        }
        List<Step> steps = entity.mCurrentScene.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            // Done flags are keyed by package plus 1-based step number: the first step of package
            // p is key "p1". Notification steps are skipped.
            if (steps.get(i).getAction() != Action.ACTION_SETUP_NOTIFYCATION.ordinal()
                    && !PreferenceStorage.getBoolean(entity.getPackageName() + (i + 1), false)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSystemAllSet() {
        // Notification access counts as set when its stored flag is on or NotificationUtil reports
        // it enabled.
        return isLockPermissionSet() && (PreferenceStorage.getBoolean("KEY_OF_NOTIFICATION_SET_STATUS", false)
                || NotificationUtil.isNotificationEnabled());
    }
}
