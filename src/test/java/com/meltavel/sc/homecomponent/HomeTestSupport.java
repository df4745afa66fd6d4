/*
 * Test helpers shared by the home tests. open starts activities through Robolectric and records
 * their controllers so closeScreens can destroy them all after each test. waitFor polls a
 * condition while running the main looper, so work posted back from background threads gets
 * delivered. layOut and rowWithText let a test find and click a list row by the text it shows.
 */
package com.meltavel.sc.homecomponent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Waiting for the io thread, and finding a list row by its text once the list is laid out.
 */
final class HomeTestSupport {
    /**
     * Static, so it outlives a test; closeScreens empties it after each one.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private HomeTestSupport() {
    }

    /** Starts a screen that closeScreens ends again. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is visible and its
        // views are bound on return.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // A null intent lets Robolectric build a default intent for the class.
        return open(screen, null);
    }

    /**
     * Ends the screens a test started, so that none stays subscribed to the shared event bus
     * and acts on later tests' events.
     */
    static void closeScreens() {
        for (ActivityController<?> controller : OPEN) {
            // Each controller is taken back down from resumed in lifecycle order before the next
            // one.
            controller.pause().stop().destroy();
        }
        // Cleared so that the next test's closeScreens does not destroy these again.
        OPEN.clear();
        // Sticky events stay on the default bus after their posters are gone and would be handed
        // to the next test's subscribers.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // Runs whatever the teardown posted, before the next test begins.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls for up to 5000 ms and fails with an AssertionError after that. Each round runs pending
     * main-looper work and then sleeps 20 ms so background threads can progress. An exception
     * thrown by the condition ends the wait at once.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Lays list out on a phone-sized area so that its rows exist as views. */
    static void layOut(View list) {
        // Width is exactly 1080 px; height may grow to 4000 px, so up to that height every row is
        // created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Uses the height the list measured for itself.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The row of list (a direct child of a list inside it) that shows text, or null. */
    static View rowWithText(View view, String text) {
        // Depth-first search. A direct child of a RecyclerView is returned when it holds the text
        // and no nested RecyclerView; otherwise the search goes deeper. For example, a section row
        // holding an inner list with "Bills" is passed over, and the Bills row of the inner list
        // is returned instead.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (group instanceof androidx.recyclerview.widget.RecyclerView && hasText(child, text)
                        && !(child instanceof ViewGroup && containsList((ViewGroup) child))) {
                    return child;
                }
                View found = rowWithText(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when any descendant, at any depth, is a RecyclerView.
     */
    private static boolean containsList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof androidx.recyclerview.widget.RecyclerView
                    || child instanceof ViewGroup && containsList((ViewGroup) child)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        // Exact text match, not a substring; contentEquals also compares styled text by its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
