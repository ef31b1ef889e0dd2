/*
 * Robolectric tests for the theme editor (DiyActivity) and its two photo screens, driven through
 * real views and activity results. Each test starts an activity with run, which lays the decor
 * view out at 480 by 800 and drains the main looper so posted work has finished before any
 * assertion. photo writes a solid PNG into the app's cache directory and returns its file Uri,
 * used as the picked or input image. Results travel between activities by hand: a request taken
 * from getNextStartedActivityForResult is run as its own activity, and its result code and intent
 * are fed back to the caller with receiveResult.
 */
package com.yy.only.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TabHost;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.common.Colors;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.ImageElement;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Runs every task already queued on the paused main looper, so clicks that post work or start
     * activities have taken effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity, then forces a 480x800 layout so every view has a real size; touch
     * coordinates and framed, which draws a view into a bitmap of its own width and height, depend
     * on those sizes.
     */
    private static Activity run(Intent intent) {
        Activity activity = TestSupport.start(intent);
        TestSupport.layout(activity.getWindow().getDecorView(), 480, 800);
        idle();
        return activity;
    }

    /**
     * Opens a blank theme the same way the new-theme button does, by passing NEW_THEME_ID, so
     * tests can skip the main screen.
     */
    private static DiyActivity newEditor() {
        return (DiyActivity) run(new Intent(RuntimeEnvironment.getApplication(), DiyActivity.class)
                .putExtra("KEY_THEME_ID", "NEW_THEME_ID"));
    }

    /**
     * Fills a bitmap of the given size with one opaque colour and writes it as PNG, where the
     * quality argument has no effect because PNG is lossless; the returned file Uri is what the
     * editor and photo screens read as their input image.
     */
    private static Uri photo(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff806040);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Down time, event time and meta state are all 0; the coordinates are taken in the receiving
     * view's own space because the event is dispatched straight to that view.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * Draws the element's view into a fresh bitmap and samples the pixel one column in from the
     * left edge at half height; only when that pixel equals the expected frame colour is the
     * element counted as framed.
     */
    private static boolean framed(DiyElement element) {
        View view = element.getElementView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(1, view.getHeight() / 2) == 0xff33b5e5;
    }

    @Test // The + button opens the editor (NEW_THEME_ID, code 1) in simple mode: a drag moves nothing, the pressed tips frame editable elements
    public void newThemeOpensSimpleEditor() {
        // Starts from the main screen so the test covers the button that launches the editor, not
        // only the editor itself.
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.findViewById(R.id.my_tab_mine).performClick();
        idle();
        main.findViewById(R.id.my_new_theme).performClick();
        // The editor is started for a result, so its intent is taken from the shadow's queue and
        // checked for request code and extra before it is run.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals("NEW_THEME_ID", started.intent.getStringExtra("KEY_THEME_ID"));
        DiyActivity diy = (DiyActivity) run(started.intent);
        assertEquals(4, diy.getElementManager().getElements().size());
        DiyElement date = diy.getElementManager().getElement(129);
        View view = date.getElementView();
        // The margin is saved so the drag from (10,10) to (150,90), 140 px sideways, can be shown
        // to leave the element where it was.
        int left = ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 90));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 90));
        assertEquals(left, ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin);
        // The drag must not open the element menu either.
        assertFalse(diy.findViewById(R.id.simple_menu_view_container).isShown());
        diy.getToolbar().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertTrue(framed(date) && framed(diy.getElementManager().getElement(16)));
        // Releasing the toolbar press removes the frame again, so the frame only lasts while the
        // press is held.
        diy.getToolbar().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        assertFalse(framed(date));
    }

    @Test // Tap -> menu by type; the colour bar recolours date and background; Back closes the menu, then leaves
    public void recolourAndBackOrder() {
        DiyActivity diy = newEditor();
        ViewGroup menu = (ViewGroup) diy.findViewById(R.id.simple_menu_view_container);
        DiyElement date = diy.getElementManager().getElement(129);
        DiyElement background = diy.getElementManager().getElement(130);
        // Tapping the date element fills the shared menu container with the colour bar for that
        // element's type.
        date.getElementView().performClick();
        ViewGroup bar = (ViewGroup) menu.findViewById(R.id.color_selector_bar);
        // Bar children line up with Colors.COLORS by position, so clicking child 3 is expected to
        // give COLORS[3].
        bar.getChildAt(3).performClick();
        assertEquals(Colors.COLORS[3], date.getColor());
        // Tapping the background while the menu is open keeps a colour bar on screen, now for the
        // background.
        background.getElementView().performClick();
        assertTrue(bar.isShown());
        // With the menu open, the first Back only closes the menu and the activity keeps running.
        diy.onBackPressed();
        assertFalse(menu.isShown());
        assertFalse(diy.isFinishing());
        background.getElementView().performClick();
        ((ViewGroup) menu.findViewById(R.id.color_selector_bar)).getChildAt(5).performClick();
        assertEquals(Colors.COLORS[5], background.getColor());
        // Recolouring the background leaves the date's earlier colour untouched.
        assertEquals(Colors.COLORS[3], date.getColor());
        // The first Back closes the reopened menu and only the second one finishes the editor.
        diy.onBackPressed();
        diy.onBackPressed();
        assertTrue(diy.isFinishing());
    }

    @Test // Sticker photo from the gallery (3; a cancelled pick does nothing) cut in ShapePhotoActivity (5); a cartoon sticker
    public void replaceStickerPhoto() throws Exception {
        DiyActivity diy = newEditor();
        // Cast to ImageElement so the image and the fixed shape can be read after each
        // replacement.
        ImageElement sticker = (ImageElement) diy.getElementManager().getElement(16);
        sticker.getElementView().performClick();
        View menu = diy.findViewById(R.id.simple_menu_view_container);
        menu.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(diy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A cancelled pick with no data must not start the cut screen, so the result queue stays
        // empty.
        shadowOf(diy).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(diy).getNextStartedActivityForResult());
        menu.findViewById(R.id.gallery).performClick();
        pick = shadowOf(diy).getNextStartedActivityForResult();
        // An OK pick carrying a 400x300 photo makes the editor start ShapePhotoActivity for the
        // cut, with request code 5.
        shadowOf(diy).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(400, 300)));
        ShadowActivity.IntentForResult cut = shadowOf(diy).getNextStartedActivityForResult();
        assertEquals(5, cut.requestCode);
        Activity shape = run(cut.intent);
        shape.findViewById(R.id.shape_photo_confirm).performClick();
        // The shape screen's own result code and intent are handed back to the editor as if the
        // system had returned them.
        shadowOf(diy).receiveResult(cut.intent, shadowOf(shape).getResultCode(), shadowOf(shape).getResultIntent());
        // With no shape tapped, confirm applies shapes[1], and the cut comes back 250 by 250
        // regardless of the 400x300 input.
        assertEquals(ShapePhotoActivity.shapes[1].maskPath, sticker.getFixedShapeSvg());
        Bitmap cutPhoto = sticker.getImage();
        assertEquals(250, cutPhoto.getWidth());
        assertEquals(250, cutPhoto.getHeight());
        // The menu's first child is the TabHost, and its current tab holds the cartoon stickers,
        // found below by their drawable id tag.
        TabHost tabs = (TabHost) ((ViewGroup) menu).getChildAt(0);
        View cartoonTab = tabs.getCurrentView();
        tabs.getTabContentView().addView(cartoonTab); // Robolectric's TabHost shadow leaves the content out
        // A second layout gives the newly added tab content real sizes before its sticker is
        // clicked.
        TestSupport.layout(diy.getWindow().getDecorView(), 480, 800);
        cartoonTab.findViewWithTag(R.drawable.sticker_cartoon_2).performClick();
        // Picking a cartoon sticker drops the fixed shape and swaps in a different image object.
        assertFalse(sticker.isFixedShape());
        assertNotEquals(cutPhoto, sticker.getImage());
    }

    @Test // ShapePhotoActivity: a picked shape comes back as the mask with the image key; cancel returns nothing
    public void shapePhotoConfirmAndCancel() throws Exception {
        // ShapePhotoActivity reads its input image from a Uri string extra and also takes a theme
        // id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShapePhotoActivity.class)
                .putExtra("input_image_uri", photo(400, 300).toString()).putExtra("KEY_THEME_ID", "t");
        Activity shape = run(intent);
        GridView shapes = (GridView) shape.findViewById(R.id.shape_photo_grid);
        // Selects grid item 2, passing 2 as both the position and the id.
        shapes.performItemClick(shapes.getChildAt(2), 2, 2);
        shape.findViewById(R.id.shape_photo_confirm).performClick();
        Intent result = shadowOf(shape).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(shape).getResultCode());
        assertEquals(ShapePhotoActivity.shapes[2].maskPath, result.getStringExtra("EXTRA_MASK_PATH_STRING"));
        // The image comes back only as a key into the process-wide BitmapCache, so the test looks
        // the bitmap up there.
        assertTrue(BitmapCache.getInstance().get(result.getStringExtra("KEY_IMAGE_ID")) != null);
        // The same intent is run again to get a fresh activity for the cancel path.
        Activity again = run(intent);
        again.findViewById(R.id.shape_photo_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }

    @Test // AdjustPhotoActivity: each of six filters applies and selects itself alone, a second tap undoes it; confirm returns the crop's key; cancel
    public void adjustPhotoFilters() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustPhotoActivity.class)
                .putExtra("input_image_uri", photo(400, 300).toString());
        AdjustPhotoActivity adjust = (AdjustPhotoActivity) run(intent);
        int[] ids = {R.id.adjust_photo_filter_1, R.id.adjust_photo_filter_2, R.id.adjust_photo_filter_3,
                R.id.adjust_photo_filter_4, R.id.adjust_photo_filter_5, R.id.adjust_photo_filter_6};
        // For each filter the test waits until the clicked view reports selected, then checks that
        // no other filter is selected at the same time.
        for (int id : ids) {
            adjust.findViewById(id).performClick();
            TestSupport.await(() -> adjust.findViewById(id).isSelected());
            for (int other : ids) {
                assertEquals(other == id, adjust.findViewById(other).isSelected());
            }
        }
        // ids[5] is still selected after the loop, so tapping it again must clear it.
        adjust.findViewById(ids[5]).performClick();
        assertFalse(adjust.findViewById(ids[5]).isSelected());
        adjust.findViewById(R.id.adjust_photo_confirm).performClick();
        Bitmap crop = BitmapCache.getInstance().get(shadowOf(adjust).getResultIntent().getStringExtra("KEY_IMAGE_ID"));
        // The 400x300 input is under the 1280 cap, so the crop keeps its 300 px height.
        assertEquals(300, crop.getHeight());
        Activity again = run(intent);
        again.findViewById(R.id.adjust_photo_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test // A crop higher than 1280 px comes back 1280 px high, proportions kept
    public void adjustPhotoCapsHeight() throws Exception {
        Activity adjust = run(new Intent(RuntimeEnvironment.getApplication(), AdjustPhotoActivity.class)
                .putExtra("input_image_uri", photo(2000, 3000).toString()));
        adjust.findViewById(R.id.adjust_photo_confirm).performClick();
        Bitmap crop = BitmapCache.getInstance().get(shadowOf(adjust).getResultIntent().getStringExtra("KEY_IMAGE_ID"));
        assertEquals(1280, crop.getHeight());
        // The width follows the screen's aspect ratio rather than the photo's, within 2 px; on a
        // 480x800 screen, for example, it would be 1280*480/800 = 768.
        assertEquals(1280f * ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight(), crop.getWidth(), 2);
    }
}
