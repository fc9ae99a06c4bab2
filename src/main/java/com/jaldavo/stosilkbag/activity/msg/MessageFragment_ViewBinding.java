/*
 * Binds MessageFragment's views and wires three of them to its clickEnter handler. The constructor
 * fills each field from the source view and keeps the views found for ivAdd, rlSearch and ivIphone
 * in its own fields, so unbind can later remove their listeners. unbind clears the fragment's
 * fields and those listeners, and may run only once.
 */
package com.jaldavo.stosilkbag.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Kept only to detach the click listeners in unbind; for ivIphone this is the only reference,
     * since the fragment has no field for it.
     */
    private View ivAddView;
    private View rlSearchView;
    private View ivIphoneView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is an ImageView.
        view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'clickEnter'");
        target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        // DebouncingOnClickListener passes on only the first of rapid repeated clicks, so a quick
        // double tap reaches clickEnter once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnter(v);
            }
        });
        // notifyBar, multiportBar and emptyBg are kept as plain Views, so no cast is made.
        target.notifyBar = Utils.findRequiredView(source, R.id.status_notify_bar, "field 'notifyBar'");
        target.notifyBarText = Utils.findRequiredViewAsType(source, R.id.status_desc_label, "field 'notifyBarText'", TextView.class);
        target.multiportBar = Utils.findRequiredView(source, R.id.multiport_notify_bar, "field 'multiportBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
        target.emptyHint = Utils.findRequiredViewAsType(source, R.id.message_list_empty_hint, "field 'emptyHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'clickEnter'");
        target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", AutoRelativeLayout.class);
        rlSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnter(v);
            }
        });
        // ivIphone is bound only for its click, and the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.ivIphone, "method 'clickEnter'");
        ivIphoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnter(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdd = null;
        target.notifyBar = null;
        target.notifyBarText = null;
        target.multiportBar = null;
        target.recyclerView = null;
        target.emptyBg = null;
        target.emptyHint = null;
        target.rlSearch = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // refer to the fragment.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
        ivIphoneView.setOnClickListener(null);
        ivIphoneView = null;
    }
}
