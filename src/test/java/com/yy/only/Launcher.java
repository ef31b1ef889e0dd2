/*
 * Drives the app from its launcher intent to the main screen, one activity at a time. Each pass of
 * the loop in start() records the screen's simple name. It then waits through TestSupport.await
 * until the screen moves on or shows its continue button, and runs any services started so far.
 * TestSupport.follow then builds the next activity from the intent it recorded. The run ends at
 * MyActivity, prints a flat text dump of the visible views, and asserts both the exact screen
 * chain and the lock preference.
 */
package com.yy.only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.yy.only.storage.PreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the program as its users start it, under Robolectric (its host here). Starts the backend
 * replacement and points the proxy setting at it, launches the manifest's launcher intent, lets the main looper
 * run past the splash delay, follows each activity and service started, taps through the what's-new page, and
 * prints the screens reached and what the main screen shows. README: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Simple class names in visit order; the final assertion compares its toString, so an extra or
     * missing screen in the chain fails the test.
     */
    private final List<String> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = TestSupport.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (screen != null && !(screen instanceof com.yy.only.activity.MyActivity)) {
            screens.add(screen.getClass().getSimpleName());
            Activity current = screen;
            // Any one of three outcomes ends the wait: the screen is finishing, it started another
            // activity, or the continue button is shown; otherwise await fails after its rounds
            // run out.
            TestSupport.await(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null
                    || TestSupport.findText(current.getWindow().getDecorView(), current.getString(R.string.whats_new_go)) != null);
            // Robolectric only records service starts, so without this the services would never be
            // created or run their start command.
            startServices(app);
            TextView go = TestSupport.findText(current.getWindow().getDecorView(), current.getString(R.string.whats_new_go));
            // Tapping only when no activity start is pending keeps a screen that already moved on
            // by itself from being pushed a second time.
            if (go != null && shadowOf(current).peekNextStartedActivity() == null) {
                System.out.println("tap: " + go.getText());
                go.performClick();
            }
            // follow consumes the recorded intent, so the next pass cannot rebuild the same screen
            // from it.
            screen = TestSupport.follow(current);
        }
        screens.add(screen.getClass().getSimpleName());
        // Gives queued work and network answers time to fill the main screen before it is
        // described.
        TestSupport.settle();
        System.out.println("screens reached: " + String.join(" -> ", screens));
        System.out.println("main screen shows:");
        describe(screen.getWindow().getDecorView(), "  ");
        assertEquals("[SplashActivity, WhatsNewActivity, MyActivity]", screens.toString());
        // The default is false, so this passes only if the run stored true under that key.
        assertTrue(PreferenceStorage.getBoolean(app.getString(R.string.enable_lock_fun), false));
    }

    private void startServices(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // asSubclass throws ClassCastException if the started component is not a Service.
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Flags 0 and start id 1, the arguments onStartCommand receives for a first plain
            // start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            System.out.println("service started: " + type.getSimpleName());
        }
    }

    /**
     * Walks the tree depth first and skips any view that is not shown, together with its whole
     * subtree. A list prints only its adapter's item count, and any other TextView prints its text
     * when non-empty. AdapterView is itself a ViewGroup, so a list's child rows are still visited,
     * and the indent never grows, so the output is flat.
     */
    private static void describe(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            System.out.println(indent + "list of " + ((AdapterView<?>) view).getAdapter().getCount() + " items");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
