/*
 * Starts screens from whichever context Utils reports as current: the tracked top Activity, or the
 * Application when no Activity is alive. Every startActivity overload funnels into the Intent
 * version, which picks the task flag from that context.
 */
package com.example.commlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 从栈顶 Activity 启动页面；没有 Activity 时用 Application 并加 FLAG_ACTIVITY_NEW_TASK
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return Utils.getTopActivity();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, clz);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Intent intent = new Intent(Utils.getTopActivityOrApp(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public static void startActivity(Intent intent) {
        Context context = Utils.getTopActivityOrApp();
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context, so
        // the flag is added only when no Activity is tracked.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
