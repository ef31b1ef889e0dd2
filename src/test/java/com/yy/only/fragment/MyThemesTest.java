/*
 * Covers the "mine" tab of MyActivity. Own themes are listed in a grid, applied and deleted from
 * the preview pager, and uploaded after sign-in, and themes also arrive from a download or from
 * the editor. addOwnTheme writes a theme straight into storage, openMine opens the tab and sets
 * the shared main and grid fields, and clickDialog and apply drive the confirmation dialogs and
 * the preview. apply and the grid checks use main and grid, so openMine must run first in each
 * test, and grid cells exist only after the layout it performs.
 */
package com.yy.only.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.activity.LoginActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.storage.ThemeDatabaseWriter;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.storage.ThemeStorage;
import com.yy.only.utils.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyThemesTest {
    /**
     * Both fields are set by openMine and hold the current test's activity and its my_grid view.
     */
    private MyActivity main;
    private GridView grid;

    // An own theme as the editor stores it: stage, registry row (catagory 1) and preview image.
    private static void addOwnTheme(String id) throws Exception {
        StageModel stage = new StageModel(720, 1280);
        stage.elements.add(new ElementModel(36, 100, 600, 520, 600));
        // The model is made from the stage and stored with initTheme. catagory is set to 1 before
        // the row insert, so the registry lists it as an own theme.
        ThemeModel theme = AppConfig.createThemeModel(stage, id);
        ThemeStorage.initTheme(theme);
        theme.catagory = 1;
        ThemeDatabaseWriter.insertTheme(RuntimeEnvironment.getApplication(), ThemeProvider.CONTENT_URI, theme);
        // try-with-resources closes the stream, so the 90x160 PNG is complete on disk before any
        // grid loads the preview.
        try (FileOutputStream out = new FileOutputStream(PathUtils.getThemeImagePath(id))) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private MyFragment openMine() {
        main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.findViewById(R.id.my_tab_mine).performClick();
        grid = (GridView) main.findViewById(R.id.my_grid);
        // Runs the posted tab switch, so the fragment and its adapter are in place before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // A 480x800 layout makes the grid create its cell views; getChildAt finds none without it.
        TestSupport.layout(main.getWindow().getDecorView(), 480, 800);
        // The fragment itself is the grid's click listener, which gives the tests its themeList
        // and secondaryItems.
        return (MyFragment) grid.getOnItemClickListener();
    }

    private static void clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling afterwards lets the button's handler, and anything it posts, finish before the
        // caller checks state.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the preview at the cell and taps apply.
    private View apply(int position) {
        // This needs a laid-out grid, since the clicked view is the grid's child at that position.
        // The click opens the preview pager, and the action button on the pager applies the theme
        // shown.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        View pager = main.getPagerFragment().getView();
        pager.findViewById(R.id.pager_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test // Grid of own themes; apply from the preview; delete after confirming (cancel keeps it)
    public void myThemesApplyAndDelete() throws Exception {
        addOwnTheme("own_a");
        addOwnTheme("own_b");
        MyFragment mine = openMine();
        assertEquals(2, mine.themeList.size());
        // Position 1 is the theme applied below, so its id is kept for the later checks.
        String second = mine.themeList.get(1).getThemeID();
        View pager = apply(1);
        assertEquals(second, AppConfig.getCurrentThemeId());
        // Laid out again so the pager's pages exist. Pages are tagged with their position, so tag
        // 1 is the applied theme.
        TestSupport.layout(main.getWindow().getDecorView(), 480, 800);
        pager.findViewWithTag(1).findViewById(R.id.remove_btn).performClick();
        // Cancel in the confirmation leaves both themes.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, mine.themeList.size());
        pager.findViewWithTag(1).findViewById(R.id.remove_btn).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, mine.themeList.size());
        assertTrue(!second.equals(mine.themeList.get(0).getThemeID()));
        // Deleting the applied theme also clears the current theme id.
        assertEquals("", AppConfig.getCurrentThemeId());
    }

    @Test // A theme downloaded on the recommended tab is in the grid when the tab is opened
    public void downloadedThemeShownWhenTabOpened() {
        TestSupport.startBackend();
        openMine();
        main.findViewById(R.id.my_tab_recommend).performClick();
        GridView feedGrid = (GridView) main.findViewById(R.id.online_grid);
        OnlineThemeGridListFragment feed = ((OnlineThemeGridAdapter) feedGrid.getAdapter()).fragment;
        // The feed's four themes come from the backend, so the test waits for them. getView with a
        // null convertView then builds a fresh cell, and clicking it downloads the theme and opens
        // its preview.
        TestSupport.await(() -> feed.themeList.size() == 4);
        String id = feed.themeList.get(1).getThemeID();
        feedGrid.getAdapter().getView(1, null, feedGrid).performClick();
        TestSupport.await(() -> main.getPagerFragment() != null);
        main.findViewById(R.id.my_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back to the tab reloads the list, and the downloaded theme is its first entry.
        assertEquals(id, ((MyFragment) grid.getOnItemClickListener()).themeList.get(0).getThemeID());
    }

    @Test // Signed out -> refused offer does nothing; accepted -> LoginActivity (code 8) -> upload + toast; then direct upload + toast
    public void uploadOwnThemes() throws Exception {
        TestSupport.startBackend();
        addOwnTheme("own_c");
        addOwnTheme("own_d");
        MyFragment mine = openMine();
        grid.getChildAt(0).findViewById(R.id.my_theme_upload).performClick();
        // While signed out, the upload button first asks to sign in. Refusing starts nothing,
        // which peek checks without taking the intent.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).peekNextStartedActivity());
        grid.getChildAt(0).findViewById(R.id.my_theme_upload).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Accepting starts LoginActivity for result with request code 8.
        assertEquals(8, started.requestCode);
        Activity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        login.findViewById(R.id.wx_login).performClick();
        TestSupport.await(login::isFinishing);
        // The login's result is handed back together with the started intent, so MyActivity sees
        // request code 8 and goes on with the upload.
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        TestSupport.await(() -> mine.secondaryItems.size() == 1);
        assertEquals(main.getString(R.string.upload_cloud_succeed), ShadowToast.getTextOfLatestToast());
        // Once uploaded, the cell hides its upload button.
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.my_theme_upload).getVisibility());
        grid.getChildAt(1).findViewById(R.id.my_theme_upload).performClick();
        // Now signed in, cell 1 uploads without a dialog, which gives a second uploaded item and a
        // second toast.
        TestSupport.await(() -> mine.secondaryItems.size() == 2 && ShadowToast.shownToastCount() == 2);
    }

    @Test // The editor's save returns RESULT_OK (code 1) to MyActivity; the theme is in my themes and applies; cancel adds none
    public void savedThemeAppearsAndApplies() {
        MyFragment mine = openMine();
        // Cancel runs first, then save. Both start the editor for result and hand its result back
        // to MyActivity, so only the save may add a theme.
        for (int button : new int[] {R.id.diy_cancel, R.id.diy_save}) {
            main.findViewById(R.id.my_new_theme).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            Activity diy = TestSupport.start(started.intent);
            TestSupport.layout(diy.getWindow().getDecorView(), 480, 800);
            diy.findViewById(button).performClick();
            shadowOf(main).receiveResult(started.intent, shadowOf(diy).getResultCode(), shadowOf(diy).getResultIntent());
        }
        assertEquals(1, mine.themeList.size());
        String id = mine.themeList.get(0).getThemeID();
        assertTrue(AppConfig.isOriginalTheme(id));
        // The saved stage file holds four elements.
        assertEquals(4, StageModel.fromFile(PathUtils.getStageFilePath(id)).elements.size());
        // Laid out again so the grid has a cell for the new theme before apply.
        TestSupport.layout(main.getWindow().getDecorView(), 480, 800);
        apply(0);
        assertEquals(id, AppConfig.getCurrentThemeId());
    }
}
