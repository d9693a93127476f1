package com.belvirex.basic.component;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (those that register themselves with addActivity / removeActivity)
 * and the resumed one (setCurrentActivity). Activities are held weakly; finished ones drop out.
 */
public class ActivityManager {

    private static volatile ActivityManager instance;

    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        removeActivity(activity);
        stack.add(new WeakReference<>(activity));
    }

    public synchronized void removeActivity(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }

    private List<Activity> alive() {
        List<Activity> out = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a.isFinishing()) {
                stack.remove(i);
            } else {
                out.add(0, a);
            }
        }
        return out;
    }

    /** The activity n places below the top of the stack, or null. */
    private synchronized Activity fromTop(int n) {
        List<Activity> list = alive();
        int index = list.size() - 1 - n;
        return index >= 0 ? list.get(index) : null;
    }

    /** The top of the stack; the resumed activity when the stack is empty. */
    public synchronized Activity getTopActivity() {
        Activity top = fromTop(0);
        return top != null ? top : getCurrentActivity();
    }

    public Activity getPreActivity() {
        return fromTop(1);
    }

    public Activity getPrePreActivity() {
        return fromTop(2);
    }

    public synchronized void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public synchronized Activity getCurrentActivity() {
        return current.get();
    }

    /** Finishes every activity in the stack and empties it. */
    public synchronized void finishAllActivity() {
        for (Activity a : alive()) {
            a.finish();
        }
        stack.clear();
    }
}
