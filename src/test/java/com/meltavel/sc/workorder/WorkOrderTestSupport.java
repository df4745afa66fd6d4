/*
 * Tests start screens through open, which builds each one with Robolectric, runs it through setup
 * and records its controller in a static list. closeScreens walks that list to end every screen,
 * clears the static signature bitmaps and sticky events, then drains the main looper, so it must
 * run after each test. waitFor and settle alternate main-looper idling with real sleeps, so
 * answers finished on another thread get their posted callbacks run on the test thread. sign and
 * layout supply synthetic touch input and a fixed 1080x1920 size.
 */
package com.meltavel.sc.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernStatementActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderHandlerAcceptedActivity;
import com.meltavel.sc.workorder.dialog.GovernRepairDetailDialogFragment;
import com.meltavel.sc.workorder.dialog.RepairDetailDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starting and ending screens, waiting for the io thread's answers to reach them, and laying out lists. */
public final class WorkOrderTestSupport {
    /**
     * Static, so it outlives a single test; closeScreens is the only place that empties it, and
     * every controller added by open stays here until then.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private WorkOrderTestSupport() {
    }

    /** Starts a screen that closeScreens ends again. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, post-create, resume and visible, so the
        // returned activity has its views and has run its start-up loads.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // Passes no intent, so the screen starts without extras.
        return open(screen, null);
    }

    /** Ends the screens a test started, so that none stays on the shared event bus for later tests. */
    public static void closeScreens() {
        for (ActivityController<?> controller : OPEN) {
            // Lifecycle order, so each screen's pause, stop and destroy callbacks run as they
            // would on a device before the next test.
            controller.pause().stop().destroy();
        }
        OPEN.clear();
        // The signature screen hands its drawing to every signing screen through statics.
        WorkOrderHandlerAcceptedActivity.customerSignBitmap = null;
        WorkOrderHandlerAcceptedActivity.handlerSignBitmap = null;
        WorkOrderGovernStatementActivity.signBitmap = null;
        RepairDetailDialogFragment.signBitmap = null;
        GovernRepairDetailDialogFragment.signBitmap = null;
        // The default bus is process-wide, so sticky events posted in one test would otherwise
        // reach screens started in the next.
        EventBus.getDefault().removeAllStickyEvents();
        // Runs anything the destroy callbacks posted, before the next test begins.
        ShadowLooper.idleMainLooper();
    }

    /** Draws one stroke on a laid-out signature pad. */
    public static void sign(View pad) {
        // All events share down time t. The stroke goes from (100,100) through five moves ending
        // at (400,250) at t+100 (i=5 gives 100+300 and 100+150), then lifts at that same point at
        // t+140.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 5; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100 + i * 60, 100 + i * 30, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, 400, 250, 0));
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of 5 seconds. The condition is checked before any idling, so one
        // that already holds returns at once; a timeout throws AssertionError, which JUnit reports
        // as a failed test.
        long end = System.currentTimeMillis() + 5_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Idling first runs callbacks the io thread has posted; the sleep then gives that
            // thread time to finish further work before the next check.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Lets the io thread answer anything still under way, then runs what it posted. */
    public static void settle() throws Exception {
        // Ten fixed rounds, about 200 ms in all, with no condition to stop early; used where there
        // is nothing to poll, or to let trailing callbacks finish after a waitFor.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    public static void layout(View view) {
        // EXACTLY forces the view to 1080x1920 whatever it asks for. RecyclerView only creates
        // child views once measured and laid out, which getChildAt in the tests depends on.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
