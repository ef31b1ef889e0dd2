/*
 * Keeps one shared list of promoted apps and the download state of each. start fetches the list,
 * AppListListener parses it, and setAppList marks new apps, saves the package names and notifies.
 * A running download keeps a percent entry in progress until it ends and joins failed on error.
 * getState derives each state from that map, the installed packages, the failed set and the APK
 * file. install hands the file to the system installer, and onActivityResult refreshes afterwards.
 */
package com.yy.only.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.google.gson.Gson;
import com.yy.only.ad.model.AppModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.tracker.InstallTracker;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.PackageUtils;
import com.yy.only.utils.PathUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The promoted apps: loads their list, downloads their packages, installs and opens them. States: 0 none,
 * 1 downloading, 2 downloaded (install), 3 installed (open), 4 failed, 5 update.
 */
public final class DownloadManager {

    static final String APP_LIST_URL = "http://appres.example/app/list.do";

    /**
     * Preference holding the comma-joined package names from the last list load.
     */
    private static final String KEY_KNOWN_APPS = "KEY_DOWNLOAD_MANAGER_KNOWN_APPS";

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_INSTALL = 0x4a1;

    private static DownloadManager instance;

    /**
     * The current list, replaced as a whole by setAppList.
     */
    private final ArrayList<AppItem> apps = new ArrayList<AppItem>();

    /**
     * Maps package name to percent done (0 to 100). Having an entry at all means the download is
     * running, which is state 1.
     */
    private final HashMap<String, Integer> progress = new HashMap<String, Integer>();

    /**
     * Packages whose last download failed. Kept only in memory and cleared when the download
     * restarts.
     */
    private final HashSet<String> failed = new HashSet<String>();

    private final ArrayList<DownloadListener> downloadListeners = new ArrayList<DownloadListener>();

    private final ArrayList<AppListObserver> observers = new ArrayList<AppListObserver>();

    /**
     * Synchronized and idempotent, so concurrent first calls still create a single instance.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new DownloadManager();
        }
    }

    /**
     * Calls init each time, so the first use creates the instance.
     */
    public static DownloadManager getInstance() {
        init();
        return instance;
    }

    /** Loads the list of promoted apps from the server. */
    public static void start() {
        JsonObjectRequest request = new JsonObjectRequest(APP_LIST_URL, new AppListListener());
        request.setForceUpdate(true);
        FileDownloader.getInstance().addRequest(request);
    }

    static final class AppListListener extends Listener<JSONObject> {
        @Override
        public void onSuccess(JSONObject response) {
            // Any other status, or a missing data object, leaves the current list untouched.
            if (response.optInt("status") != 200 || response.optJSONObject("data") == null) {
                return;
            }
            JSONArray list = response.optJSONObject("data").optJSONArray("list");
            ArrayList<AppModel> models = new ArrayList<AppModel>();
            // A missing list yields an empty models list, and setAppList then clears the apps and
            // the stored names.
            for (int i = 0; list != null && i < list.length(); i++) {
                models.add(new Gson().fromJson(list.optJSONObject(i).toString(), AppModel.class));
            }
            getInstance().setAppList(models);
        }
    }

    /** An app is new when the previous list did not hold it. */
    void setAppList(ArrayList<AppModel> models) {
        // For example, stored "a,b" and a new list of a and c make c new and a not new. The stored
        // value becomes "a,c", so c is new for one load only.
        HashSet<String> known = new HashSet<String>(Arrays.asList(
                TextUtils.split(PreferenceStorage.getString(KEY_KNOWN_APPS, ""), ",")));
        ArrayList<String> names = new ArrayList<String>();
        apps.clear();
        for (AppModel model : models) {
            apps.add(new AppItem(model, !known.contains(model.getPackageName())));
            names.add(model.getPackageName());
        }
        // Saved before notifying, and overwritten on every load.
        PreferenceStorage.putString(KEY_KNOWN_APPS, TextUtils.join(",", names));
        refresh();
        notifyChanged(null);
    }

    public Collection<AppItem> getApps() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<AppItem>(apps);
    }

    /** Tells the observers which apps are not installed yet. */
    public void refresh() {
        ArrayList<AppItem> notInstalled = new ArrayList<AppItem>();
        for (AppItem item : apps) {
            // Asks PackageUtils on every call, so installs done outside the app show up on the
            // next refresh.
            if (!PackageUtils.isInstalled(item.appModel.getPackageName())) {
                notInstalled.add(item);
            }
        }
        // Iterates over a copy, so an observer may add or remove observers during its callback.
        for (AppListObserver observer : new ArrayList<AppListObserver>(observers)) {
            observer.setApps(notInstalled);
        }
    }

    private static String getApkPath(AppModel app) {
        // The same path serves the download, the install, the state check and the delete on error.
        return PathUtils.getTempDir() + app.getPackageName() + ".apk";
    }

    public int getState(AppModel app) {
        String name = app.getPackageName();
        // Order matters: a running download wins over everything, then installed, then failed,
        // then a finished file.
        if (progress.containsKey(name)) {
            return 1;
        }
        if (PackageUtils.isInstalled(name)) {
            // Installed apps give 5 only for the tracked install target when it has an update, and
            // 3 otherwise.
            return InstallTracker.getTargetPackageName().equals(name) && InstallTracker.getInstance().hasUpdate() ? 5 : 3;
        }
        if (failed.contains(name)) {
            return 4;
        }
        return new File(getApkPath(app)).isFile() ? 2 : 0;
    }

    public int getProgress(AppModel app) {
        Integer value = progress.get(app.getPackageName());
        // Returns 0 when no download is running.
        return value == null ? 0 : value;
    }

    /** Starts the package download unless it is already running. */
    public void startDownload(AppModel app) {
        // A second call during a running download does nothing.
        if (progress.containsKey(app.getPackageName())) {
            return;
        }
        failed.remove(app.getPackageName());
        // Put before the download starts, so getState reports 1 straight away.
        progress.put(app.getPackageName(), 0);
        FileDownloader.downloadFile(getApkPath(app), app.getDownloadUrl(), new ApkListener(app), false);
        notifyChanged(app);
    }

    final class ApkListener extends Listener<Void> {
        final AppModel app;

        ApkListener(AppModel app) {
            this.app = app;
        }

        @Override
        public void onProgressChange(long total, long done) {
            // For example, total 2,000,000 and done 500,000 give 25. The long arithmetic avoids
            // overflow, and a total of 0 gives 0.
            progress.put(app.getPackageName(), total > 0 ? (int) (100 * done / total) : 0);
            notifyChanged(app);
        }

        @Override
        public void onSuccess(Void response) {
            // Removing the entry makes getState fall through to the file check, which gives 2.
            progress.remove(app.getPackageName());
            notifyChanged(app);
        }

        @Override
        public void onError(NetroidError error) {
            progress.remove(app.getPackageName());
            failed.add(app.getPackageName());
            // failed lives only in memory, so deleting the partial file keeps it from reading as
            // state 2 once failed is gone.
            new File(getApkPath(app)).delete();
            notifyChanged(app);
        }
    }

    /** Hands the downloaded package to the system installer; the result comes back to onActivityResult. */
    public void install(Activity activity, AppModel app) {
        // Tracks the package and file before the installer starts.
        InstallTracker.getInstance().track(app.getPackageName(), getApkPath(app));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(getApkPath(app))), "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, REQUEST_INSTALL);
    }

    public static void upgrade(Activity activity, AppModel app) {
        getInstance().install(activity, app);
    }

    public void openApp(AppModel app) {
        Context context = OnlyApplication.getAppContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Apps with no launch intent are left alone.
        if (intent != null) {
            // Needed because the application context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** After the installer: states and the not-installed list may have changed. */
    public void onActivityResult(int requestCode) {
        // Other request codes are ignored. The result code is not checked, so a cancelled install
        // also refreshes.
        if (requestCode == REQUEST_INSTALL) {
            refresh();
            notifyChanged(null);
        }
    }

    public void handleActivityResult(int requestCode) {
        onActivityResult(requestCode);
    }

    private void notifyChanged(AppModel app) {
        // Iterates over a copy, so a listener may unregister itself during the call. A null
        // argument means the whole list changed.
        for (DownloadListener listener : new ArrayList<DownloadListener>(downloadListeners)) {
            listener.onDownloadChanged(app);
        }
    }

    public void addListener(DownloadListener listener) {
        // No duplicate check, so a listener added twice is called twice.
        downloadListeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        downloadListeners.remove(listener);
    }

    public void addListener(AppListObserver observer) {
        observers.add(observer);
    }

    public void removeListener(AppListObserver observer) {
        observers.remove(observer);
    }
}
