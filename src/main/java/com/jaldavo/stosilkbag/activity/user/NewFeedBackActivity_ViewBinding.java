/*
 * Binds the feedback screen's views to NewFeedBackActivity and routes its two clickable views to
 * the activity. The constructor looks up each required view by id under a root view and stores it
 * in the matching activity field. The feedback type row and tvFeedback get debouncing click
 * listeners that both call clickEnter, so the activity tells them apart by view id. Those two
 * views are also kept here so unbind can detach their listeners. unbind clears every assigned
 * field and may run only once per binding.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

/**
 * @describe 意见反馈
 * @fileName NewFeedBackActivity_ViewBinding
 **/
public class NewFeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and a later unbind call detects
     * a repeat through that null.
     */
    private NewFeedBackActivity target;
    /**
     * Kept only so unbind can remove the click listener from the feedback type row. feedbackView
     * below serves the same purpose for tvFeedback.
     */
    private View feedbackTypeView;
    private View feedbackView;

    @UiThread
    public NewFeedBackActivity_ViewBinding(NewFeedBackActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content layout
        // can be reached. The content must already be set, because a missing required view makes
        // the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFeedBackActivity_ViewBinding(final NewFeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tvFeedbackType, "field 'tvFeedbackType'", TextView.class);
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.etFeedbackContent, "field 'etFeedbackContent'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.imageToolbarBack = Utils.findRequiredViewAsType(source, R.id.image_toolbar_back, "field 'imageToolbarBack'", ImageView.class);
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_rightIcon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightBtn'", TextView.class);
        target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivFeedBack = Utils.findRequiredViewAsType(source, R.id.ivFeedBack, "field 'ivFeedBack'", ImageView.class);
        // Looked up as a plain View first because the same view is both stored as a field and used
        // as a click source. The description names both uses, so a missing-id error says what
        // needed it.
        view = Utils.findRequiredView(source, R.id.rlFeedbackType, "field 'rlFeedbackType' and method 'clickEnter'");
        target.rlFeedbackType = Utils.castView(view, R.id.rlFeedbackType, "field 'rlFeedbackType'", RelativeLayout.class);
        feedbackTypeView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches clickEnter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEnter(p0);
            }
        });
        target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photoGrid, "field 'photoGrid'", GridView.class);
        // Uses the same pattern as the feedback type row. Both listeners call the same clickEnter,
        // which has to branch on p0's id.
        view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'clickEnter'");
        target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        feedbackView = view;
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
        NewFeedBackActivity target = this.target;
        // Guards against a second unbind. The first call nulls target, so the second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity even if a later
        // step fails.
        this.target = null;

        target.tvFeedbackType = null;
        target.etFeedbackContent = null;
        target.tvNumber = null;
        target.imageToolbarBack = null;
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.ivRightIcon = null;
        target.tvRightBtn = null;
        target.toolbarRight = null;
        target.toolbar = null;
        target.ivFeedBack = null;
        target.rlFeedbackType = null;
        target.photoGrid = null;
        target.tvFeedback = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer call into it.
        feedbackTypeView.setOnClickListener(null);
        feedbackTypeView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
