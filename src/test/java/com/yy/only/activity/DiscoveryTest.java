/*
 * Covers the discovery tab, the red-dot rule, app download and install states, and the wallpaper
 * and course lists. setUp starts DownloadManager and waits for its two apps before any screen is
 * built. Installed packages and archive versions are faked with ShadowPackageManager through
 * install and updatable, and InstallTracker links archive paths to packages. Views are read only
 * after TestSupport.layout has created list rows. onlyShown checks that exactly one of the five
 * download controls is visible.
 */
package com.yy.only.activity;

import static com.yy.only.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.ad.model.AppModel;
import com.yy.only.download.DownloadManager;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.tracker.InstallTracker;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.hlistview.widget.HListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * The tests expect the backend's newest wallpaper to carry this millisecond time; it is also
     * the value stored once the wallpaper screen is opened.
     */
    private static final long NEWEST_WALLPAPER = 1434000000000L;
    /**
     * The millisecond time the tests expect on the backend's newest course.
     */
    private static final long NEWEST_COURSE = 1433500000000L;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        DownloadManager.start();
        // Every test depends on the manager having loaded exactly two apps.
        await(() -> DownloadManager.getInstance().getApps().size() == 2);
    }

    @Test // The discovery tab lists the server's apps and marks new wallpapers and courses; each entry opens its screen
    public void discoveryTab() {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        await(() -> shown(main, R.id.wallpaper_red_dot) && shown(main, R.id.course_red_dot) && shown(main, R.id.my_discovery_red_dot));
        main.findViewById(R.id.my_tab_discovery).performClick();
        // Opening the tab hides its own dot with GONE, while the wallpaper and course dots later
        // become INVISIBLE.
        assertEquals(View.GONE, main.findViewById(R.id.my_discovery_red_dot).getVisibility());
        HListView strip = main.findViewById(R.id.app_list);
        // The strip holds three items while the manager has two apps; as tapped below, item 1
        // opens the app install screen for "Torch" and item 2 opens the full list.
        assertEquals(3, strip.getAdapter().getCount());
        // Without a layout the strip has no children to tap.
        TestSupport.layout(strip, 1080, 200);
        tap(strip, 1);
        Intent appList = shadowOf(main).getNextStartedActivity();
        assertEquals("Torch", ((AppModel) appList.getSerializableExtra("KEY_INSTALL_APPMODEL")).getAppName());
        tap(strip, 2);
        assertEquals(AppListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.wallpaper).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.lock_screen_course).performClick();
        assertEquals(LockscreenCourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.wallpaper_red_dot).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.course_red_dot).getVisibility());
    }

    @Test // rule: a date newer than the stored one shows the dot; opening stores the date, so the next start shows none
    public void redDotRule() {
        // Worked case: the stored wallpaper date is one ms older than the newest, so its dot
        // shows. The stored course date equals the newest, and since it is not newer, its dot
        // stays hidden.
        PreferenceStorage.putLong("PREFS_KEY_NEWEST_WALLPAPER_DATE", NEWEST_WALLPAPER - 1);
        PreferenceStorage.putLong("PREFS_KEY_NEWEST_COURSE_DATE", NEWEST_COURSE);
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        await(() -> shown(main, R.id.wallpaper_red_dot));
        // settle gives the course dot time to appear, so its staying INVISIBLE is meaningful.
        TestSupport.settle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.course_red_dot).getVisibility());
        main.findViewById(R.id.wallpaper).performClick();
        assertEquals(NEWEST_WALLPAPER, PreferenceStorage.getLong("PREFS_KEY_NEWEST_WALLPAPER_DATE", 0L));
        MyActivity again = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.wallpaper_red_dot).getVisibility());
        // With neither date newer, the discovery tab's dot is GONE on the next start.
        assertEquals(View.GONE, again.findViewById(R.id.my_discovery_red_dot).getVisibility());
    }

    @Test // Each app's button follows its state: download, downloading, install, open
    public void appListButtons() {
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.app_list_view);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(list.getString(R.string.app_action_download), action(rows, 0).getText().toString());
        action(rows, 0).performClick();
        assertEquals(list.getString(R.string.app_action_downloading), action(rows, 0).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.app_download_progress).getVisibility());
        // The label turns to install only after the background download completes.
        await(() -> list.getString(R.string.app_action_install).contentEquals(action(rows, 0).getText()));
        action(rows, 0).performClick();
        Intent installer = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Takes the first app the manager returns as the app in row 0.
        AppModel notes = DownloadManager.getInstance().getApps().iterator().next().appModel;
        // The package is installed in the shadow package manager before the installer result
        // arrives, so the refreshed row finds it installed and offers open.
        install(notes.getPackageName(), 1);
        shadowOf(list).receiveResult(installer, Activity.RESULT_OK, null);
        assertEquals(list.getString(R.string.app_action_open), action(rows, 0).getText().toString());
        action(rows, 0).performClick();
        // Open must start an activity of that package through the application context; install()
        // registers its launcher activity.
        assertEquals(notes.getPackageName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        // Row 1 must be unaffected by row 0's download and install.
        assertEquals(list.getString(R.string.app_action_download), action(rows, 1).getText().toString());
    }

    @Test // The detail screen downloads and offers the install; a failed download offers a retry
    public void appDetailDownloadAndRetry() {
        AppDetailActivity detail = detail(app("com.example.notespad", "apps/app_1.apk"));
        detail.findViewById(R.id.app_download).performClick();
        assertTrue(onlyShown(detail, R.id.app_download_progress));
        await(() -> onlyShown(detail, R.id.install_app));
        // A download url with no file behind it, so the download fails.
        AppDetailActivity broken = detail(app("com.example.broken", "apps/missing.apk"));
        broken.findViewById(R.id.app_download).performClick();
        await(() -> onlyShown(broken, R.id.app_download_failed));
        broken.findViewById(R.id.app_download_failed).performClick();
        // Tapping the failed control retries, which shows the progress control again.
        assertTrue(onlyShown(broken, R.id.app_download_progress));
    }

    @Test // rule: each DownloadManager state shows exactly one control on the detail screen
    public void appDetailStates() throws Exception {
        assertTrue(onlyShown(detail(app("com.example.none", "apps/app_1.apk")), R.id.app_download));
        AppModel downloaded = app("com.example.downloaded", "apps/app_1.apk");
        // An empty file named after the package in the temp dir is enough for the detail screen to
        // offer install.
        assertTrue(new File(PathUtils.getTempDir() + "com.example.downloaded.apk").createNewFile());
        assertTrue(onlyShown(detail(downloaded), R.id.install_app));
        AppModel failed = app("com.example.failed", "apps/missing.apk");
        DownloadManager.getInstance().startDownload(failed);
        // Waits until the manager reports state 4 for the missing file.
        await(() -> DownloadManager.getInstance().getState(failed) == 4);
        assertTrue(onlyShown(detail(failed), R.id.app_download_failed));
        install("com.example.installed", 1);
        assertTrue(onlyShown(detail(app("com.example.installed", "apps/app_1.apk")), R.id.launch_app));
        AppDetailActivity update = detail(updatable("com.example.update", 1, 2));
        assertTrue(onlyShown(update, R.id.app_download));
        // An update is offered through the download control, labelled with update_format and 0f.
        assertEquals(update.getString(R.string.update_format, 0f), ((TextView) update.findViewById(R.id.app_download)).getText().toString());
    }

    @Test // rule: installed wins over a package file or a failure; an update needs a newer version of the tracked package
    public void downloadManagerStates() {
        DownloadManager manager = DownloadManager.getInstance();
        AppModel failed = app("com.example.failedthen", "apps/missing.apk");
        manager.startDownload(failed);
        await(() -> manager.getState(failed) == 4);
        install("com.example.failedthen", 1);
        // Once the package is installed, the state becomes 3 even though the earlier download
        // failed.
        assertEquals(3, manager.getState(failed));
        // Worked cases: installed 2 with an archive at 2 gives 3, at 3 gives 5, and at 1 gives 3.
        assertEquals(3, manager.getState(updatable("com.example.same", 2, 2)));
        assertEquals(5, manager.getState(updatable("com.example.newer", 2, 3)));
        assertEquals(3, manager.getState(updatable("com.example.older", 2, 1)));
        AppModel untracked = updatable("com.example.untracked", 1, 2);
        // The same archive path is tracked again for another package, after which the manager must
        // not report state 5 for the first one.
        InstallTracker.getInstance().track("com.example.other", PathUtils.getTempDir() + "com.example.untracked.apk");
        assertEquals(3, manager.getState(untracked));
    }

    @Test // Wallpapers and courses list title, date and image from the server; a tap opens the page
    public void wallpapersAndCourses() {
        // Expected dates use the app's own date_format pattern, so they match whatever the rows
        // print.
        SimpleDateFormat format = new SimpleDateFormat(RuntimeEnvironment.getApplication().getString(R.string.date_format));
        check(WallpaperActivity.class, "Red dusk", format.format(new Date(NEWEST_WALLPAPER)), "Blue sky");
        check(LockscreenCourseActivity.class, "Set a password", format.format(new Date(NEWEST_COURSE)), "Make a theme in three steps");
    }

    /**
     * Waits for two rows, lays them out, and checks the first row's title and date and the second
     * row's title. It then waits for the first image to load asynchronously. Finally it taps row 0
     * and checks the web page intent's class, url prefix and title.
     */
    private static void check(Class<? extends Activity> type, String title, String date, String second) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        ListView rows = screen.findViewById(R.id.discovery_category_list);
        await(() -> rows.getAdapter().getCount() == 2);
        TestSupport.layout(rows, 720, 1280);
        View row = rows.getChildAt(0);
        assertEquals(title, ((TextView) row.findViewById(R.id.discovery_item_title)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.discovery_item_date)).getText().toString());
        assertEquals(second, ((TextView) rows.getChildAt(1).findViewById(R.id.discovery_item_title)).getText().toString());
        await(() -> ((ImageView) row.findViewById(R.id.discovery_item_image)).getDrawable() != null);
        rows.performItemClick(row, 0, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("KEY_URL").startsWith("http://appres.example/files/images/"));
        assertEquals(title, page.getStringExtra("KEY_TITLE"));
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * True only when exactly one of the five download controls is visible and it is the given one.
     */
    private static boolean onlyShown(Activity activity, int id) {
        int count = 0;
        for (int each : new int[] {R.id.app_download, R.id.app_download_progress, R.id.app_download_failed, R.id.install_app, R.id.launch_app}) {
            count += shown(activity, each) ? 1 : 0;
        }
        return count == 1 && shown(activity, id);
    }

    private static TextView action(ListView rows, int index) {
        // Lays out again on every call so the rows reflect the adapter's current state before they
        // are read.
        TestSupport.layout(rows, 720, 1280);
        return rows.getChildAt(index).findViewById(R.id.app_action);
    }

    /**
     * Sends a down and an up at the child's horizontal centre, 10 px from the top, with the same
     * timestamp, so the strip sees a tap rather than a long press. It calls onTouchEvent directly,
     * skipping touch dispatch.
     */
    private static void tap(HListView strip, int index) {
        View child = strip.getChildAt(index);
        float x = (child.getLeft() + child.getRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        strip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        strip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static AppDetailActivity detail(AppModel app) {
        Intent intent = new Intent().putExtra("EXTRA_KEY_APP_DETAIL_MODEL", app);
        return Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
    }

    private static AppModel app(String packageName, String file) {
        // Builds the AppModel from JSON, using the package name as the app name; the download url
        // points at the given file on the backend.
        return new Gson().fromJson("{\"appName\":\"" + packageName + "\",\"packageName\":\"" + packageName
                + "\",\"downloadUrl\":\"http://appres.example/files/" + file + "\"}", AppModel.class);
    }

    /**
     * Installs the given version, registers an archive with the offered version at the temp-dir
     * path named after the package, and tracks that path for the package.
     */
    private static AppModel updatable(String packageName, int installed, int offered) {
        install(packageName, installed);
        String apk = PathUtils.getTempDir() + packageName + ".apk";
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.versionCode = offered;
        packages().setPackageArchiveInfo(apk, archive);
        InstallTracker.getInstance().track(packageName, apk);
        return app(packageName, "apps/app_1.apk");
    }

    private static void install(String packageName, int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages().installPackage(info);
        // A launcher activity named after the package makes its launch intent resolve, which the
        // open button and state 3 rely on.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages().addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addIntentFilterForActivity(main, filter);
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }
}
