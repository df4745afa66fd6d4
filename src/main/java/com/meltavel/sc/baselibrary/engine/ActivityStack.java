/*
 * Tracks live activities in one lazily created singleton, ordered so that the most recently added
 * activity is on top.
 */
package com.meltavel.sc.baselibrary.engine;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open activities, in the order they were created. Base activities add themselves in
 * onCreate and remove themselves in onDestroy.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<>();

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing before pushing keeps each activity in the stack only once, and moves an
        // activity that is added again to the top.
        activities.remove(activity);
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
