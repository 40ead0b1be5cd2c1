/*
 * Keeps one static stack that activities add themselves to and remove themselves from when
 * destroyed, so every screen can be closed at once. AppExit finishes them all, then kills the
 * process.
 */
package com.ralvilia.app.common;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of open activities: each BaseActivity adds itself when created and leaves when
 * destroyed, so all can be finished at once (after sign-up, on exit).
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Created lazily, so finishActivity and finishAllActivity check for null before the first
        // add.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * Takes activity off the stack and finishes it (if it is not finishing already).
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Loops over a copy made by an anonymous Stack subclass, so the loop is not upset if
        // finishing an activity leads to its removal from activityStack.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so activities that were already finishing are dropped too.
        activityStack.clear();
    }

    /**
     * Leaves the app: finishes every activity, then ends the process.
     */
    public void AppExit(Context context) {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
