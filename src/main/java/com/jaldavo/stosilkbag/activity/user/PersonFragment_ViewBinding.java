/*
 * Connects PersonFragment's view fields to views under a given root and routes clicks on eleven
 * views to clickEnter. The constructor looks up each required view by id. Nine menu rows are
 * stored as fields and given listeners, five display views are stored as fields only, and
 * tvLoginOut and llOnlineService get listeners but no fields. Each clicked view is also kept here
 * so unbind can detach its listener. unbind clears the fourteen assigned fields, removes all
 * eleven listeners, and may run only once per binding.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commlibrary.view.CircleImageView;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * @describe 个人中心
 * @fileName PersonFragment_ViewBinding
 **/
public class PersonFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private PersonFragment target;
    /**
     * Each of the eleven View fields from here down holds one clicked view. They are used only by
     * unbind to remove that view's listener.
     */
    private View personalDateView;
    private View messageNoticeView;
    private View accountSecurityView;
    private View aboutAppView;
    private View feedbackView;
    private View clearCacheView;
    private View messageCenterView;
    private View settingView;
    private View commQuestionView;
    private View loginOutView;
    private View onlineServiceView;

    /**
     * The only constructor here takes an explicit root. Every id looked up below must exist under
     * source, or construction fails on the first missing one.
     */
    @UiThread
    public PersonFragment_ViewBinding(PersonFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-id error says what
        // needed the view.
        view = Utils.findRequiredView(source, R.id.llPersonalDate, "field 'llPersonalDate' and method 'clickEnter'");
        target.llPersonalDate = Utils.castView(view, R.id.llPersonalDate, "field 'llPersonalDate'", AutoLinearLayout.class);
        personalDateView = view;
        // Debouncing drops rapid repeat clicks. All eleven listeners call the same clickEnter,
        // which branches on p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMessageNotice, "field 'llMessageNotice' and method 'clickEnter'");
        target.llMessageNotice = Utils.castView(view, R.id.llMessageNotice, "field 'llMessageNotice'", AutoLinearLayout.class);
        messageNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAccountSecurity, "field 'llAccountSecurity' and method 'clickEnter'");
        target.llAccountSecurity = Utils.castView(view, R.id.llAccountSecurity, "field 'llAccountSecurity'", AutoLinearLayout.class);
        accountSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAboutApp, "field 'llAboutApp' and method 'clickEnter'");
        target.llAboutApp = Utils.castView(view, R.id.llAboutApp, "field 'llAboutApp'", AutoLinearLayout.class);
        aboutAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFeedback, "field 'llFeedback' and method 'clickEnter'");
        target.llFeedback = Utils.castView(view, R.id.llFeedback, "field 'llFeedback'", AutoLinearLayout.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llClearCache, "field 'llClearCache' and method 'clickEnter'");
        target.llClearCache = Utils.castView(view, R.id.llClearCache, "field 'llClearCache'", AutoLinearLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMessageCenter, "field 'llMessageCenter' and method 'clickEnter'");
        target.llMessageCenter = Utils.castView(view, R.id.llMessageCenter, "field 'llMessageCenter'", AutoLinearLayout.class);
        messageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'clickEnter'");
        target.llSetting = Utils.castView(view, R.id.llSetting, "field 'llSetting'", AutoLinearLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commQuestion, "field 'commQuestion' and method 'clickEnter'");
        target.commQuestion = Utils.castView(view, R.id.commQuestion, "field 'commQuestion'", AutoLinearLayout.class);
        commQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        // These five views are only displayed and filled in by the fragment, so they get fields
        // but no listeners.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPersonalDepartment = Utils.findRequiredViewAsType(source, R.id.tvPersonalDepartment, "field 'tvPersonalDepartment'", TextView.class);
        target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tvDuty, "field 'tvDuty'", TextView.class);
        target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
        // Only a listener is attached and no fragment field is set, so the description mentions
        // just the method.
        view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'clickEnter'");
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        // Handled like tvLoginOut: a listener with no field, stored only so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.llOnlineService, "method 'clickEnter'");
        onlineServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops holding the fragment before the remaining cleanup
        // runs.
        this.target = null;

        // Only the fourteen fields the constructor assigned are cleared. tvLoginOut and
        // llOnlineService have no fields to clear here.
        target.llPersonalDate = null;
        target.llMessageNotice = null;
        target.llAccountSecurity = null;
        target.llAboutApp = null;
        target.llFeedback = null;
        target.llClearCache = null;
        target.llMessageCenter = null;
        target.llSetting = null;
        target.commQuestion = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvPersonalDepartment = null;
        target.tvDuty = null;
        target.shortName = null;

        // Removing each listener drops its captured reference to the fragment, so the views stop
        // calling clickEnter.
        personalDateView.setOnClickListener(null);
        personalDateView = null;
        messageNoticeView.setOnClickListener(null);
        messageNoticeView = null;
        accountSecurityView.setOnClickListener(null);
        accountSecurityView = null;
        aboutAppView.setOnClickListener(null);
        aboutAppView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        messageCenterView.setOnClickListener(null);
        messageCenterView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        commQuestionView.setOnClickListener(null);
        commQuestionView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        onlineServiceView.setOnClickListener(null);
        onlineServiceView = null;
    }
}
