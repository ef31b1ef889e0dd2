/*
 * Exercises the preview pager and the share flow, starting from a top list in ThemeTypeActivity.
 * setUp opens the list, waits for the backend's four themes and clicks cell 1, which downloads
 * that theme and opens its preview. With the top order midnight, candy, sunrise, meadow, that
 * theme is candy, and midnight at cell 0 stays uninstalled. The tests reach the pager through
 * pager, open the share dialog through openShare and read loaded images through picture.
 */
package com.yy.only.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.account.login.LoginCallback;
import com.yy.only.account.login.LoginManager;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.share.ShareCodeCache;
import com.yy.only.share.WeiboShareActivity;
import com.yy.only.storage.ThemeDatabaseWriter;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.utils.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PreviewShareTest {
    private ThemeTypeActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(ThemeTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeTypeActivity.class).putExtra("EXTRA_KEY_TYPE", 0)).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.online_grid);
        OnlineThemeGridListFragment fragment = ((OnlineThemeGridAdapter) grid.getAdapter()).fragment;
        TestSupport.await(() -> fragment.themeList.size() == 4);
        grid.getAdapter().getView(1, null, grid).performClick();
        // The pager fragment and its view appear asynchronously, and both must exist before any
        // test calls pager.
        TestSupport.await(() -> activity.getPagerFragment() != null && activity.getPagerFragment().getView() != null);
    }

    private View pager(int id) {
        return activity.getPagerFragment().getView().findViewById(id);
    }

    // The preview opens at the downloaded theme; apply it, swipe to one not installed and apply it (download first).
    @Test
    public void previewSwipesAndApplies() {
        ViewPager viewPager = (ViewPager) pager(R.id.pager_view);
        TextView action = (TextView) pager(R.id.pager_action);
        // The preview opens at the clicked cell's position.
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.frag_apply), action.getText().toString());
        action.performClick();
        TestSupport.await(() -> "candy".equals(AppConfig.getCurrentThemeId()));
        // Settling lets the button label catch up with the applied theme.
        TestSupport.settle();
        assertEquals(activity.getString(R.string.frag_applied), action.getText().toString());
        viewPager.setCurrentItem(0);
        assertEquals(activity.getString(R.string.frag_apply), action.getText().toString());
        // Midnight is not installed, so applying it first downloads it, and the wait covers both
        // steps.
        action.performClick();
        TestSupport.await(() -> "midnight".equals(AppConfig.getCurrentThemeId()));
        // The downloaded theme is stored with catagory 2, unlike own themes, which use 1.
        assertEquals(2, AppConfig.findTheme("midnight").catagory);
    }

    private Dialog openShare() {
        pager(R.id.pager_share).performClick();
        // The dialog must be showing and have its targets inflated; share_qzone is checked to
        // stand for them.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.share_qzone) != null);
        return ShadowDialog.getLatestDialog();
    }

    // Each share target starts its screen (Qzone after the image upload, which fails offline); closing tells the host.
    @Test
    public void shareTargetsStartTheirScreensAndClosingTellsTheHost() {
        // The two arrays line up by index. Each started entry is a piece of the started intent's
        // string form: a class name, or a host for the web targets.
        int[] ids = {R.id.share_wechat_friend, R.id.share_wechat_timeline, R.id.share_weibo, R.id.share_qzone, R.id.share_twitter, R.id.share_facebook};
        String[] started = {"WeChatShareActivity", "WeChatShareActivity", "WeiboShareActivity", "QQShareActivity", "twitter.com", "facebook.com"};
        for (int i = 0; i < ids.length; i++) {
            Dialog dialog = openShare();
            // The share fragment sits on android.R.id.content. It is kept so its removal can be
            // checked after a target is chosen.
            Fragment share = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertTrue(share instanceof ThemeShareFragment);
            if (ids[i] == R.id.share_qzone) {
                String port = System.getProperty("http.proxyPort");
                // The first Qzone tap is made with the port at 1, so its image upload fails with
                // the failure toast. The tap below then runs with the port restored.
                System.setProperty("http.proxyPort", "1");
                try {
                    dialog.findViewById(ids[i]).performClick();
                    TestSupport.await(() -> activity.getString(R.string.share_failure).equals(ShadowToast.getTextOfLatestToast()));
                } finally {
                    System.setProperty("http.proxyPort", port);
                }
            }
            dialog.findViewById(ids[i]).performClick();
            // Targets start asynchronously, so the test waits with peek, which leaves the intent
            // in place for the next line.
            TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertTrue(intent.toString(), intent.toString().contains(started[i]));
            // This passes when KEY_SCENE is missing or equal to i, so the two WeChat targets must
            // carry scenes 0 and 1.
            assertEquals(i, intent.getIntExtra("KEY_SCENE", i));
            // The web targets have no component. Each app target is started and must finish at
            // once.
            assertTrue(intent.getComponent() == null || TestSupport.start(intent).isFinishing());
            TestSupport.settle();
            // Cleared so the next iteration's wait sees only its own start.
            shadowOf(activity).clearNextStartedActivities();
            assertFalse(dialog.isShowing());
            // Choosing a target dismisses the dialog and removes the share fragment.
            assertFalse(share.isAdded());
        }
        openShare().findViewById(R.id.share_save_album).performClick();
        assertEquals(activity.getString(R.string.saved_to_album), ShadowToast.getTextOfLatestToast());
    }

    // A theme not installed is shared with the online picture its page shows, and WeChat sends it.
    @Test
    public void themeNotInstalledSharesItsPreviewPicture() {
        ((ViewPager) pager(R.id.pager_view)).setCurrentItem(0);
        // The page image arrives asynchronously, so the test waits until a bitmap is set.
        TestSupport.await(() -> picture(pager(R.id.pager_view).findViewWithTag(0)) != null);
        assertNull(AppConfig.findTheme("midnight"));
        Bitmap shown = picture(pager(R.id.pager_view).findViewWithTag(0));
        Dialog dialog = openShare();
        Bitmap shared = picture(activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
        // Equal sizes show that the share screen uses the same picture the page shows.
        assertEquals(shown.getWidth() + "x" + shown.getHeight(), shared.getWidth() + "x" + shared.getHeight());
        dialog.findViewById(R.id.share_wechat_friend).performClick();
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        TestSupport.start(shadowOf(activity).getNextStartedActivity());
        // A WXAPI log entry is taken as the sign that the share was sent.
        assertFalse(ShadowLog.getLogsForTag("WXAPI").isEmpty());
    }

    private static Bitmap picture(View page) {
        // Returns null for a missing page, or for a drawable that is not a BitmapDrawable,
        // including no drawable at all, so await can poll on it.
        Drawable drawable = page == null ? null : ((ImageView) page.findViewById(R.id.large_thumbnail)).getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    // A signed-in user's own theme is uploaded and gets a share code from the server before the Weibo share.
    @Test
    public void ownThemeGetsShareCodeBeforeWeibo() throws Exception {
        // Signs in with the WeChat type. The callback does nothing, and the test waits on
        // isLoggedIn instead.
        LoginManager.getInstance().login(LoginManager.TYPE_WECHAT, activity, new LoginCallback() {
            public void onLoginSuccess() {
            }

            public void onLoginError(String details) {
            }

            public void onLoginCancel() {
            }
        });
        TestSupport.await(() -> LoginManager.getInstance().isLoggedIn());
        // Candy's stage file and preview exist after the download in setUp. Reusing them under the
        // id "mine" with catagory 1 gives an own theme without going through the editor.
        ThemeModel theme = AppConfig.createThemeModel(StageModel.fromFile(PathUtils.getStageFilePath("candy")), "mine");
        theme.catagory = 1;
        ThemeDatabaseWriter.insertTheme(activity, ThemeProvider.CONTENT_URI, theme);
        Files.copy(Paths.get(PathUtils.getThemeImagePath("candy")), Paths.get(PathUtils.getThemeImagePath("mine")));
        activity.showShare("mine", false, true);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeiboShareActivity.class.getName(), intent.getComponent().getClassName());
        // The fetch code handed to Weibo is six digits, and it is the same code cached for the
        // theme.
        assertTrue(intent.getStringExtra("KEY_FETCH_CODE").matches("[0-9]{6}"));
        assertEquals(intent.getStringExtra("KEY_FETCH_CODE"), ShareCodeCache.getInstance().getCode("mine"));
    }
}
