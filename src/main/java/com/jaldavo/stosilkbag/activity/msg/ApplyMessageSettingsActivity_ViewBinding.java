/*
 * Connects the four SwitchButton fields of ApplyMessageSettingsActivity to views from its layout
 * and disconnects them on unbind. The one-argument constructor searches the activity's decor view,
 * while the two-argument one accepts any root view.
 */
package com.jaldavo.stosilkbag.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.commlibrary.view.SwitchButton;
import com.jaldavo.stosilkbag.R;

public class ApplyMessageSettingsActivity_ViewBinding implements Unbinder {
    private ApplyMessageSettingsActivity target;

    @UiThread
    public ApplyMessageSettingsActivity_ViewBinding(ApplyMessageSettingsActivity target) {
        // For an activity, the window's decor view is the root that contains the inflated layout,
        // so every id can be found below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyMessageSettingsActivity_ViewBinding(ApplyMessageSettingsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent or the view is
        // not a SwitchButton.
        target.switchCalendar = Utils.findRequiredViewAsType(source, R.id.switchCalendar, "field 'switchCalendar'", SwitchButton.class);
        target.switchEmail = Utils.findRequiredViewAsType(source, R.id.switchEmail, "field 'switchEmail'", SwitchButton.class);
        target.switchAnnouncement = Utils.findRequiredViewAsType(source, R.id.switchAnnouncement, "field 'switchAnnouncement'", SwitchButton.class);
        target.switchWorkReport = Utils.findRequiredViewAsType(source, R.id.switchWorkReport, "field 'switchWorkReport'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyMessageSettingsActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchCalendar = null;
        target.switchEmail = null;
        target.switchAnnouncement = null;
        target.switchWorkReport = null;
    }
}
