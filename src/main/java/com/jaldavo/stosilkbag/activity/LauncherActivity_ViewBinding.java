/*
 * Connects LauncherActivity's three view fields to views in its layout and clears them again. The
 * one-argument constructor looks the views up in the activity window's decor view. unbind nulls
 * the fields and may be called only once.
 */
package com.jaldavo.stosilkbag.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the error names the field.
        target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
        target.launcherImg = Utils.findRequiredViewAsType(source, R.id.launcherImg, "field 'launcherImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LauncherActivity target = this.target;
        // Clearing target before the fields are nulled makes a second unbind fail loudly instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionName = null;
        target.dateTime = null;
        target.launcherImg = null;
    }
}
