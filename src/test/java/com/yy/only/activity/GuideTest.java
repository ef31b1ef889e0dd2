/*
 * Robolectric tests for the lock-screen setup guidance: the guard screen that lists permission
 * steps, the step-by-step setup screen, its all-steps rule, and the transparent overlay that shows
 * the guides. Step state lives in PreferenceStorage under the keys com.android.settingsN and
 * KEY_OF_NOTIFICATION_SET_STATUS. The tests write those keys directly to put a screen into a given
 * state, and read them back after clicks. Started activities are popped one per call with next, so
 * the order of next() calls must match the order in which the code starts them.
 */
package com.yy.only.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.storage.PreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * Returns the oldest started intent not yet read, or null once the queue is empty.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Passes the scene through unchanged, and sets KEY_OF_NEED_NOTIFY to 257 in every test.
     */
    private static GraduallySetupActivity setup(int scene) {
        return (GraduallySetupActivity) TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), GraduallySetupActivity.class)
                .putExtra("KEY_OF_SCENE_TYPE", scene).putExtra("KEY_OF_NEED_NOTIFY", 257));
    }

    /**
     * Sets the class on the caller's intent itself, so the extras the caller added are kept.
     */
    private static TransparentGuideAcivity guide(Intent intent) {
        return (TransparentGuideAcivity) TestSupport.start(intent.setClass(RuntimeEnvironment.getApplication(), TransparentGuideAcivity.class));
    }

    /**
     * Idles the looper after the click, so posted work such as dismissals or started activities
     * has run before any assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The guard screen lists the steps (done ones disabled) and the notification option; each opens its guide.
    @Test
    public void guardSetListsStepsAndOpensGuides() {
        // With settings2 marked done, the second option row is expected to appear disabled below.
        PreferenceStorage.putBoolean("com.android.settings2", true);
        ComponentName otherApp = new ComponentName("com.tencent.qqpimsecure", "com.tencent.qqpimsecure.Main");
        // Registers a launchable app with the package manager so the guard screen shows its
        // other-app section.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(otherApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(otherApp, launcher);
        LockScreenGuardSetActivity guard = Robolectric.buildActivity(LockScreenGuardSetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guard.findViewById(R.id.other_app_title).isShown());
        TextView row = (TextView) ((ViewGroup) guard.findViewById(R.id.other_app_list)).getChildAt(0);
        tap(row);
        // Runs the intent the row started, to check that the step screen's title repeats the row's
        // label.
        Activity steps = TestSupport.start(next());
        assertEquals(row.getText(), ((TextView) steps.findViewById(R.id.title)).getText());
        LinearLayout options = guard.findViewById(R.id.option_container);
        assertEquals(3, options.getChildCount());
        assertFalse(options.getChildAt(1).isEnabled());
        // The first option marks settings1 done and starts two activities, the overlay guide with
        // show type 2 and then the overlay permission settings, which are read back in that order.
        options.getChildAt(0).performClick();
        assertTrue(PreferenceStorage.getBoolean("com.android.settings1", false));
        assertEquals(2, next().getIntExtra("KEY_SHOW_TYPE", -1));
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", next().getAction());
        // The notification option likewise stores its key, then starts the guide overlay ahead of
        // the notification listener settings.
        options.getChildAt(2).performClick();
        assertTrue(PreferenceStorage.getBoolean("KEY_OF_NOTIFICATION_SET_STATUS", false));
        assertEquals(TransparentGuideAcivity.class.getName(), next().getComponent().getClassName());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next().getAction());
        // Feedback is started with spinner index 3, and the guard screen closes itself.
        guard.findViewById(R.id.feed_back).performClick();
        assertEquals(3, next().getIntExtra("KEY_OF_SPINNER_INDEX", 0));
        assertTrue(guard.isFinishing());
    }

    // Numbered steps; Back or set over with steps left asks (continue stays, already set closes); all done closes.
    @Test
    public void graduallySetupSetOver() {
        GraduallySetupActivity setup = setup(0);
        // With steps left, Back opens a dialog whose positive button continues and keeps the
        // screen open.
        setup.onBackPressed();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(setup.isFinishing());
        tap(setup.findViewById(R.id.set_over));
        // From set over, the negative button closes the screen.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(setup.isFinishing());
        // A fresh scene-0 screen shows three step rows; clicking each one marks it done, so set
        // over then closes the screen without asking.
        setup = setup(0);
        ViewGroup steps = setup.findViewById(R.id.container);
        assertEquals(3, steps.getChildCount());
        for (int i = 0; i < steps.getChildCount(); i++) {
            steps.getChildAt(i).performClick();
        }
        setup.findViewById(R.id.set_over).performClick();
        assertTrue(setup.isFinishing());
        // By then two broadcasts have been recorded, and the second one continues to the lock
        // screen.
        assertEquals(2, shadowOf(setup.getApplication()).getBroadcastIntents().size());
        assertEquals("ACTION_LOCK_SCREEN_CONTINUE", shadowOf(setup.getApplication()).getBroadcastIntents().get(1).getAction());
    }

    // IsAllStepsSet needs every step but the notification (keys count from 1), and in the notify flow the notification too.
    @Test
    public void isAllStepsSetRule() {
        GraduallySetupActivity notifyFlow = setup(0);
        // Both screens read the same PreferenceStorage, so each write below affects both of them
        // at once.
        GraduallySetupActivity selected = setup(-100);
        PreferenceStorage.putBoolean("com.android.settings0", true);
        PreferenceStorage.putBoolean("com.android.settings1", true);
        // settings0 and settings1 alone are not enough; adding settings2 completes the rule for
        // the -100 screen.
        assertFalse(selected.isAllStepsSet());
        PreferenceStorage.putBoolean("com.android.settings2", true);
        assertTrue(selected.isAllStepsSet());
        // The scene-0 screen still waits for the notification key, which is set next.
        assertFalse(notifyFlow.isAllStepsSet());
        PreferenceStorage.putBoolean("KEY_OF_NOTIFICATION_SET_STATUS", true);
        assertTrue(notifyFlow.isAllStepsSet());
    }

    // The guide overlays show an image, a layout or a numbered step list; a tap closes each; an unknown type closes at once.
    @Test
    public void transparentGuideOverlays() {
        // Type 0 shows KEY_RESID as a full-screen image; the activity's dialog field is read
        // directly to reach it.
        TransparentGuideAcivity image = guide(new Intent().putExtra("KEY_SHOW_TYPE", 0).putExtra("KEY_RESID", R.drawable.support_guide_app_details));
        tap(image.dialog.findViewById(R.id.match_parent_image));
        assertTrue(image.isFinishing());
        // Type 1 inflates KEY_RESID as a layout, and the tap goes to the root view placed in the
        // dialog's content.
        TransparentGuideAcivity layout = guide(new Intent().putExtra("KEY_SHOW_TYPE", 1).putExtra("KEY_RESID", R.layout.support_notification_guide));
        tap(((ViewGroup) layout.dialog.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(layout.isFinishing());
        // Type 2 numbers the strings from 1, so the second one reads "2. Allow it", and the card's
        // OK button closes the activity.
        TransparentGuideAcivity list = guide(new Intent().putExtra("KEY_SHOW_TYPE", 2).putExtra("KEY_GUIDE_TITLE", "Steps")
                .putExtra("KEY_GUIDE_STRINGS", new ArrayList<>(Arrays.asList("Open settings", "Allow it"))));
        View card = list.dialog.getWindow().getDecorView();
        assertNotNull(TestSupport.findText(card, "2. Allow it"));
        tap(TestSupport.findText(card, list.getString(android.R.string.ok)));
        assertTrue(list.isFinishing());
        // No overlay matches type 7, so the activity finishes during start.
        assertTrue(guide(new Intent().putExtra("KEY_SHOW_TYPE", 7)).isFinishing());
    }
}
