/*
 * Drives the app's first screens through Robolectric: the splash, the what's-new page, and
 * MyActivity with its tabs, settings menu and discovery red dot. Tests that need server data call
 * TestSupport.startBackend first. Each test reads which screen was started next through the next
 * helper. Asynchronous work is waited for with TestSupport.await or settle, and delayed
 * main-thread work is run by idling the main looper.
 */
package com.yy.only.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.fragment.ThemeTypeListFragment;
import com.yy.only.storage.PreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Takes and removes the oldest intent the activity started and returns its target class name,
     * so successive calls see the starts in order.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // A later run opens the main screen; Back on the splash is ignored.
    @Test
    public void laterRunOpensMainScreenAndSplashIgnoresBack() {
        TestSupport.startBackend();
        // With a last-shown what's-new value already stored, the splash's next start is expected
        // to be MyActivity rather than the what's-new page.
        PreferenceStorage.put("PREFERENCE_LAST_SHOW_WHATS_NEW_VERSION", 4);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        // This is checked right after Back: the splash is still running, so Back neither closed it
        // nor cut its wait short.
        assertFalse(splash.isFinishing());
        // The splash then closes on its own, and only after that is the started intent read.
        TestSupport.await(splash::isFinishing);
        assertEquals(MyActivity.class.getName(), next(splash));
    }

    // The what's-new page animates in; go opens the main screen and closes the page.
    @Test
    public void whatsNewAnimatesInAndGoOpensMainScreen() {
        WhatsNewActivity page = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        // The decor view first gets a real 720x1280 size, and the text is expected to stay
        // INVISIBLE until the looper runs the timed animation.
        TestSupport.layout(page.getWindow().getDecorView(), 720, 1280);
        View text = page.findViewById(R.id.text_container);
        assertEquals(View.INVISIBLE, text.getVisibility());
        // Runs two seconds of posted and delayed main-thread work, which is enough for the text to
        // come in.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, text.getVisibility());
        page.findViewById(R.id.whats_new_go_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals(MyActivity.class.getName(), next(page));
    }

    // A tab shows its page; the settings button opens the menu, Back closes it, then leaves.
    @Test
    public void mainScreenTabsAndSettingsMenu() {
        TestSupport.startBackend();
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.findViewById(R.id.my_tab_category).performClick();
        // The tab switch is a fragment transaction, and it only commits when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getFragment() instanceof ThemeTypeListFragment && main.getFragment().isVisible());
        main.findViewById(R.id.my_settings_button).performClick();
        View menu = main.findViewById(R.id.setting_menu_list);
        assertTrue(menu.isShown());
        main.onBackPressed();
        // The first Back only closes the open menu, and the screen stays.
        assertFalse(menu.isShown() || main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // recreated (e.g. rotated), the screen holds its four tabs once
        MyActivity rotated = Robolectric.buildActivity(MyActivity.class).setup().recreate().get();
        // Four children means the restored tab fragments were not added a second time on recreate.
        assertEquals(4, ((ViewGroup) rotated.findViewById(R.id.my_fragment_container)).getChildCount());
    }

    // New wallpapers or courses show the discovery red dot until the tab is opened.
    @Test
    public void discoveryRedDotShowsForNewContentUntilTabOpened() {
        TestSupport.startBackend();
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        View dot = main.findViewById(R.id.my_discovery_red_dot);
        // The dot shows only after the new content has been fetched, hence the wait.
        TestSupport.await(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.my_tab_discovery).performClick();
        assertEquals(View.GONE, dot.getVisibility());
    }

    // The newest dates already seen leave the red dot hidden.
    @Test
    public void discoveryRedDotHiddenWhenNothingNew() {
        TestSupport.startBackend();
        PreferenceStorage.putLong("PREFS_KEY_NEWEST_WALLPAPER_DATE", 1434000000000L);
        PreferenceStorage.putLong("PREFS_KEY_NEWEST_COURSE_DATE", 1433500000000L);
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The dot has to stay GONE after the background checks have run; reading it straight after
        // setup would pass even if it were about to appear.
        TestSupport.settle();
        TestSupport.settle();
        assertEquals(View.GONE, main.findViewById(R.id.my_discovery_red_dot).getVisibility());
    }
}
