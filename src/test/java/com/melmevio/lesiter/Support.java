package com.melmevio.lesiter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.melmevio.lesiter.constant.PrefKeys;
import com.melmevio.lesiter.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: opening screens as the launcher does, taps, and waiting on the main looper.
 */
public final class Support {
    private Support() {
    }

    /**
     * Opens the manifest's launcher activity, as the phone's home screen would.
     */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // Android's clock (DateUtils.isToday) reads the simulated time; the app stores real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the package declares no launcher activity, the intent is null and this throws
        // NullPointerException.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // setup() returns after resume. Work the activity posts, such as dialogs or fragments,
        // runs only on this idle.
        idle();
        return controller;
    }

    /**
     * The launcher, with the privacy statement accepted earlier.
     */
    public static ActivityController<? extends Activity> launchAccepted() throws ClassNotFoundException {
        // Stored before launch, so the activity already finds the agreement when it is created.
        SpUtils.getInstance().putString(PrefKeys.PRIVACY_AGREE, "1");
        return launch();
    }

    /**
     * Opens the activity that the app asked to start last.
     */
    public static Activity openStarted() throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so repeated calls open the started
        // activities in order. If nothing was started, this throws NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void click(View view) {
        // A view with no click listener returns false and fails the test, so a tap never misses
        // silently.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * This is the last dialog shown, even after it was dismissed. It is null if no dialog was
     * shown.
     */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the simulated clock, so work posted with a delay of up to millis runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, for work finished on other threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Bounded by real time (10 s, polled every 20 ms), because background threads run on the
        // wall clock and not on the looper's simulated one.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }
}
