/*
 * Robolectric tests of ThemeDownloadTask as run from ThemeTypeActivity's online grid. setUp opens
 * the activity, takes the list fragment from the grid adapter, and waits for its four themes. Each
 * test builds tasks on that fragment, wired to counters for the failure and success callbacks. The
 * tests cover a full download with install, font and preview; an offline failure; a package
 * already on disk, good or broken; and the font-size dialog. The proxy port is always restored in
 * a finally block, because the property is global to the JVM.
 */
package com.yy.only.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.GridView;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.config.AppConfig;
import com.yy.only.utils.PathUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTaskTest {
    private ThemeTypeActivity activity;
    private OnlineThemeGridListFragment fragment;
    /**
     * Incremented by the task callbacks that task() passes in, and polled by the await conditions.
     */
    private final AtomicInteger successes = new AtomicInteger();
    private final AtomicInteger failures = new AtomicInteger();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(ThemeTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeTypeActivity.class).putExtra("EXTRA_KEY_TYPE", 0)).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.online_grid);
        fragment = ((OnlineThemeGridAdapter) grid.getAdapter()).fragment;
        // The list positions used below hold "midnight" (0), "candy" (1) and "sunrise" (2), as the
        // assertions show.
        TestSupport.await(() -> fragment.themeList.size() == 4);
    }

    private ThemeDownloadTask task(int position) {
        // Failure comes before success in the argument order; every test passes null for the third
        // argument.
        return new ThemeDownloadTask(fragment, fragment.themeList.get(position), null, failures::incrementAndGet, successes::incrementAndGet);
    }

    /**
     * Returns the previous port so the caller can restore it. A missed restore would leave later
     * requests in the same run offline.
     */
    private static String offline() {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        return port;
    }

    // A tapped theme downloads (progress to 100), installs with its font and opens in the preview.
    @Test
    public void tappedThemeDownloadsInstallsWithFontAndPreviews() {
        GridView grid = (GridView) activity.findViewById(R.id.online_grid);
        // A freshly built cell for position 2 is clicked in place of a real tap on the grid.
        grid.getAdapter().getView(2, null, grid).performClick();
        // The loading view shows at once on click, before any network reply.
        assertTrue(activity.getLoadingView().isShowing());
        // The preview pager fragment appears only after the download and install have both
        // finished.
        TestSupport.await(() -> activity.getPagerFragment() != null);
        assertEquals(100, activity.getLoadingView().getProgress());
        assertFalse(activity.getLoadingView().isShowing());
        // The installed theme is recorded with catagory 2, its stage file and font 1 exist, and
        // the downloaded package is deleted after install.
        assertEquals(2, AppConfig.findTheme("sunrise").catagory);
        assertTrue(new File(PathUtils.getStageFilePath("sunrise")).exists());
        assertTrue(TypefaceManager.getTypefaceFile(1).exists());
        assertFalse(new File(PathUtils.getThemeDownloadPath("sunrise")).exists());
    }

    // Without network the download fails with a toast and onFailure; progress stops at 20. The list
    // asks for a next page as it shows, and that may fail offline too, so its toast can come later.
    @Test
    public void downloadFailureToastsAndFails() {
        String port = offline();
        try {
            task(0).start();
            // Waits while still offline so the failure comes from this task's own request.
            TestSupport.await(() -> failures.get() == 1);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.theme_download_fail)));
        // Progress stays at the value the task reached before its request failed.
        assertEquals(20, activity.getLoadingView().getProgress());
        assertEquals(0, successes.get());
        assertEquals(null, AppConfig.findTheme("midnight"));
    }

    /**
     * Writes bytes where the task looks for an already downloaded package, creating the parent
     * folders first.
     */
    private static void writeDownload(String themeId, byte[] bytes) throws Exception {
        File file = new File(PathUtils.getThemeDownloadPath(themeId));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    // A package already downloaded is installed without a request; a broken one fails to install.
    @Test
    public void downloadedPackageSkipsRequestBrokenOneFailsInstall() throws Exception {
        // A zip holding only candy/stage.json with an empty element list is enough for the install
        // to succeed.
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("candy/stage.json"));
            out.write("{\"width\":720,\"height\":1280,\"elements\":[]}".getBytes("UTF-8"));
        }
        writeDownload("candy", zip.toByteArray());
        // Plain text is not a zip, so installing midnight must fail.
        writeDownload("midnight", "broken".getBytes("UTF-8"));
        // With the network off, a success can only come from the package already on disk.
        String port = offline();
        try {
            task(1).start();
            // The two tasks run one after the other so that each counter change belongs to one
            // task.
            TestSupport.await(() -> successes.get() == 1);
            task(0).start();
            TestSupport.await(() -> failures.get() == 1);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("candy", AppConfig.findTheme("candy").themeID);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.theme_install_fail)));
        assertEquals(null, AppConfig.findTheme("midnight"));
    }

    /**
     * Deletes font 1 and releases any earlier dialog so the next sunrise start has to ask again.
     * Then waits for the dialog to show and returns it.
     */
    private FontDownloadDialog askFonts() {
        TypefaceManager.getTypefaceFile(1).delete();
        OnlineThemeListFragment.releaseFontDialog(fragment);
        task(2).start();
        TestSupport.await(() -> fragment.fontDialog != null && fragment.fontDialog.dialog.isShowing());
        return fragment.fontDialog;
    }

    // Fonts over the limit ask first: cancel keeps the theme without the font, confirm fetches it, close stops it.
    @Test
    @SuppressWarnings("unchecked")
    public void largeFontSetAsksFirst() throws Exception {
        // The first download installs sunrise with a font under the limit and fills the
        // TypefaceManager's font list.
        task(2).start();
        TestSupport.await(() -> successes.get() == 1);
        // Reflection sets font 1's size to 600 × 1024 bytes in the manager's private fonts map,
        // over the limit, so later starts ask first.
        java.lang.reflect.Field fonts = TypefaceManager.class.getDeclaredField("fonts");
        fonts.setAccessible(true);
        ((SparseArray<JSONObject>) fonts.get(OnlineThemeListFragment.getTypefaceManager(fragment))).get(1).put("size", 600 * 1024);
        FontDownloadDialog dialog = askFonts();
        // The hint must match the tips string formatted with 0.6f.
        assertEquals(activity.getString(R.string.download_font_tips, 0.6f), dialog.hintText.getText().toString());
        // Cancel still installs the theme, so successes reach 2, but the font file stays absent.
        // Idling the main looper lets the callbacks run.
        dialog.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, successes.get());
        assertFalse(TypefaceManager.getTypefaceFile(1).exists());
        // Confirm fetches the font, giving a third success and a font file on disk.
        askFonts().confirmButton.performClick();
        TestSupport.await(() -> successes.get() == 3 && TypefaceManager.getTypefaceFile(1).exists());
        dialog = askFonts();
        dialog.confirmButton.performClick();
        // The close button shows once the confirmed fetch is under way; closing still counts as a
        // fourth success.
        assertTrue(dialog.closeButton.isShown());
        dialog.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, successes.get());
    }
}
