/*
 * Robolectric tests of the lock screen flow. Before each test the DaemonService is started, and a
 * theme with a background element and a lock pad taking 1234 is stored and made current; every
 * MediaPlayer created is recorded. screenOff sends the screen-off broadcast and returns the
 * LockScreenRootView added to the window manager. type taps digit views found by their text, and
 * drag feeds a touch gesture. The tests cover the overlay and its fallback activity, the cases
 * with no lock, wrong and right passwords, the backup password, and the tool panel.
 */
package com.yy.only.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.activity.FeedbackActivity;
import com.yy.only.activity.LockScreenActivity;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.lockscreen.secondscreen.view.LockScreenRootView;
import com.yy.only.lockscreen.secondscreen.view.ToolPanel;
import com.yy.only.service.DaemonService;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.storage.ThemeDatabaseWriter;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.view.BackupPasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the ShadowMediaPlayer create listener, so a test can check whether an unlock sound
     * was played.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    // The daemon as the splash starts it, and a current theme (as the editor makes: a background that takes no touch) whose pad takes 1234.
    @Before
    public void applyLockTheme() {
        Robolectric.buildService(DaemonService.class).create().startCommand(0, 1);
        StageModel stage = new StageModel(720, 1280);
        stage.elements.add(new ElementModel(130, 0, 0, 720, 1280));
        ElementModel lock = new ElementModel(36, 100, 600, 520, 600);
        lock.password = "1234";
        stage.elements.add(lock);
        ThemeDatabaseWriter.insertTheme(app, ThemeProvider.CONTENT_URI, AppConfig.createThemeModel(stage, "lock_theme"));
        AppConfig.setCurrentThemeId("lock_theme");
        // Giving every data source an empty MediaInfo lets the shadow player accept any sound the
        // app loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
     * only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private WindowManager windowManager() {
        return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    // Screen off; the lock stage laid over the screen, or null.
    private LockScreenRootView screenOff() {
        // The broadcast is handled on the main looper, so idle(0) is needed before looking for the
        // overlay.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        // Takes the first LockScreenRootView the shadow window manager holds. Laying it out at
        // 480×800 gives its children sizes, so clicks and text lookups work.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager())).getViews()) {
            if (view instanceof LockScreenRootView) {
                TestSupport.layout(view, 480, 800);
                return (LockScreenRootView) view;
            }
        }
        return null;
    }

    /**
     * Each character is one click on the view showing that digit: "1234" is four clicks. One idle
     * afterwards lets the pad handle the entry.
     */
    private static void type(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            TestSupport.findText(root, String.valueOf(digit)).performClick();
        }
        idle(0);
    }

    /**
     * Presses at x = 200, moves in ten equal steps, then lifts at toY. The loop ends only when y
     * lands exactly on toY, so the distance must divide by 10; the calls here use 0, −40 and −570.
     * A zero distance makes a plain tap with no moves.
     */
    private static void drag(View root, int fromY, int toY) {
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int y = fromY; y != toY; y += (toY - fromY) / 10) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, toY, 0));
        // 500 ms lets the panel finish reacting before the test checks it.
        idle(500);
    }

    @Test // The stage over the screen (fallback closes itself); without the overlay the fallback's report and feedback work; the next screen off ends that flow and its broadcast closes it
    public void screenOffShowsStageAndFallback() {
        LockScreenRootView root = screenOff();
        assertNotNull(root);
        // Screen off also starts the fallback LockScreenActivity. Its intent is used twice: once
        // with the overlay still attached and once without it.
        Intent fallback = shadowOf(app).getNextStartedActivity();
        LockScreenActivity hidden = Robolectric.buildActivity(LockScreenActivity.class, fallback).setup().get();
        idle(200);
        // While the overlay is attached, the fallback finishes itself within 200 ms.
        assertTrue(hidden.isFinishing());
        windowManager().removeView(root);
        LockScreenActivity shown = Robolectric.buildActivity(LockScreenActivity.class, fallback).setup().get();
        // Without the overlay the fallback stays, and its fail tips show by 1100 ms.
        idle(1100);
        assertTrue(shown.findViewById(R.id.lock_screen_fail_tips).isShown());
        shown.findViewById(R.id.lock_screen_report).performClick();
        assertNotNull(shadowOf(shown).getNextStartedActivity());
        shown.findViewById(R.id.lock_screen_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // The next screen off adds a fresh overlay and closes the fallback still open.
        LockScreenRootView again = screenOff();
        idle(200);
        assertTrue(shown.isFinishing());
        // Unlocking ends the flow held by the LockScreenManager singleton.
        type(again, "1234");
    }

    @Test // The lock function off, or no current theme -> screen off shows nothing
    public void noLockWhenOffOrNoTheme() {
        PreferenceStorage.putBoolean(app.getString(R.string.enable_lock_fun), false);
        assertNull(screenOff());
        PreferenceStorage.putBoolean(app.getString(R.string.enable_lock_fun), true);
        // Clearing the current theme id leaves no theme to lock with.
        AppConfig.setCurrentThemeId("");
        assertNull(screenOff());
        assertFalse(LockScreenManager.getInstance().isInLockScreenFlow());
        // No fallback activity is started either.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test // Three misses keep the pad, the fourth shows the tips (no backup password); the right one unlocks with sound and vibration
    public void wrongPasswordsThenUnlock() {
        LockScreenRootView root = screenOff();
        // Twelve digits make three wrong four-digit tries, and no popup appears yet.
        type(root, "111122223333");
        assertNull(shadowOf(app).getLatestPopupWindow());
        // The fourth miss shows the tips popup, not the backup dialog, because no backup password
        // is stored.
        type(root, "4444");
        PopupWindow tips = shadowOf(app).getLatestPopupWindow();
        assertTrue(tips.isShowing() && !(tips instanceof BackupPasswordDialog));
        type(root, "1234");
        assertNull(root.getParent());
        assertFalse(LockScreenManager.getInstance().isInLockScreenFlow());
        // Sound and vibration are on by default here: a 100 ms vibration, and the first recorded
        // player is playing.
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(players.get(0).isPlaying());
    }

    @Test // With a backup password the fourth miss opens its dialog; a wrong one keeps the lock, the right one unlocks; no sound or vibration when off
    public void backupPasswordUnlocks() {
        // Stores the backup password in the preferences file and key the lock screen reads.
        app.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE).edit()
                .putString("PREFERENCE_KEY_BACKUP_PASSWORD", "2580").commit();
        PreferenceStorage.putBoolean(app.getString(R.string.vibrate_effect), false);
        PreferenceStorage.putBoolean(app.getString(R.string.sound_effect), false);
        LockScreenRootView root = screenOff();
        // Sixteen nines are four wrong tries, which opens the backup dialog instead of the tips.
        type(root, "9999999999999999");
        BackupPasswordDialog dialog = (BackupPasswordDialog) shadowOf(app).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        type(dialog.getContentView(), "2581");
        assertTrue(LockScreenManager.getInstance().isInLockScreenFlow());
        idle(600);
        type(dialog.getContentView(), "2580");
        assertFalse(LockScreenManager.getInstance().isInLockScreenFlow());
        assertNull(root.getParent());
        // With both effects off there is no vibration and no player is ever created.
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(players.isEmpty());
    }

    /**
     * The qualifiers give a 720×1280 dp screen.
     */
    @Config(qualifiers = "w720dp-h1280dp")
    @Test // With the guide tapped away, a pull from the bottom edge opens the tool panel (a short one falls back and does not block the next); Back hides it
    public void toolPanelPullAndHide() {
        LockScreenRootView root = screenOff();
        ToolPanel panel = null;
        // Keeps the last ToolPanel among the root's children.
        for (int i = 0; i < root.getChildCount(); i++) {
            panel = root.getChildAt(i) instanceof ToolPanel ? (ToolPanel) root.getChildAt(i) : panel;
        }
        // Laying out again at 720×1280, after screenOff's 480×800, keeps the bottom-edge y of 1270
        // inside the view.
        TestSupport.layout(root, 720, 1280);
        // A drag of zero distance is a tap, and it clears the guide.
        drag(root, 640, 640);
        // A 40-pixel pull from the bottom is too short to open the panel; the next pull must still
        // work.
        drag(root, 1270, 1230);
        assertFalse(panel.isShowing());
        drag(root, 1270, 700);
        assertTrue(panel.isShowing());
        // Back is sent as a key-up only; 500 ms lets the panel hide.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
        assertFalse(panel.isShowing());
        // Unlocking ends the flow so the next test starts outside it.
        type(root, "1234");
    }
}
