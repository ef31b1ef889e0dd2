/*
 * Static helpers shared by every test. startBackend runs the backend once and routes plain HTTP
 * through it. await and settle advance the main looper's clock while sleeping in real time, so
 * background threads make progress too. start and follow turn recorded intents into set-up
 * activities. findText and layout let tests locate views and give them real sizes.
 */
package com.yy.only;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helpers: the backend replacement on a free port behind the proxy setting, and looper waits. */
public final class TestSupport {
    /**
     * Set by the first startBackend call; later calls see it non-null and reuse the same server
     * and port.
     */
    private static BackendServer backend;

    private TestSupport() {
    }

    /**
     * synchronized together with the null check means a second call cannot start another server
     * and repoint the proxy to a different port.
     */
    public static synchronized void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            // The standard http.proxyHost and http.proxyPort properties make java.net HTTP
            // requests to any host go to the local backend. That is why tests can use made-up host
            // names.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        }
    }

    /** Runs the main looper (clock moving) until the condition holds; background threads get time too. */
    public static void await(BooleanSupplier condition) {
        // Up to 300 rounds, each moving the looper clock 50 ms and sleeping 20 ms: at most 15 s of
        // looper time and about 6 s of real sleep. The condition is checked only after an idle
        // round, so even one that is already true costs one round.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            // idleFor moves only the fake clock on the main thread, so this real sleep is what
            // gives network threads time to answer.
            sleep(20);
        }
        // fail throws AssertionError, which ends the calling test.
        fail("timed out");
    }

    /** Lets queued work and network answers settle for about a second. */
    public static void settle() {
        // A fixed 25 rounds with no condition: 1.25 s of looper clock and about 0.5 s of real
        // sleep.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
    }

    /** Builds and starts the activity that the given one started last, as the system would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns. Starts made through the
        // application context are recorded on the application, hence the fallback.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and visible,
            // as a normal launch would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component whose class cannot be loaded fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** The first shown view under root whose text is the given text, or null. */
    public static TextView findText(View root, String text) {
        // Pre-order search, so a parent matches before its children. isShown requires the view and
        // all its ancestors to be visible.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measures with EXACTLY specs and lays out at the origin. List views create their child rows
     * only during layout, so callers run this before getChildAt.
     */
    public static void layout(View root, int width, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the waiting loops keep going regardless.
            Thread.currentThread().interrupt();
        }
    }
}
