/*
 * Holds the Application passed to init and keeps an ordered list of live activities fed by
 * lifecycle callbacks registered on it. Created, started and resumed events move an activity to
 * the end of the list and destroyed removes it, so the last element is the one most recently
 * brought forward. getApp throws until init has run, and getTopActivityOrApp falls back to the
 * Application when the list is empty.
 */
package com.example.commlibrary.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 持有 Application，并跟踪当前存活的 Activity（最后一个为栈顶）
 */
public final class Utils {

    private static Application sApp;
    /**
     * An activity enters only through a callback received after init; paused and stopped
     * activities stay listed until they are destroyed.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    private Utils() {
    }

    /**
     * 在 Application.onCreate 中调用一次；重复调用只替换 Application
     */
    public static void init(Application app) {
        if (sApp != null) {
            // Unregistering from the previous Application first keeps the callbacks registered
            // only once.
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApp;
    }

    /**
     * 栈顶 Activity，没有时为 null
     */
    static Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.getLast();
    }

    public static Context getTopActivityOrApp() {
        Activity top = getTopActivity();
        return top != null ? top : getApp();
    }

    private static void setTop(Activity activity) {
        // The identity check skips the remove and re-add when the activity is already last, as
        // happens when created, started and resumed arrive in a row.
        if (ACTIVITIES.isEmpty() || ACTIVITIES.getLast() != activity) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }
}
