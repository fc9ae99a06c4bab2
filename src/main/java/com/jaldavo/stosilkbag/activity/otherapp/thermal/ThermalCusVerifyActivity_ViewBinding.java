/*
 * Connects the views of ThermalCusVerifyActivity's layout to that activity's fields and sends
 * clicks on seven views to target.clickListener. The constructor finds each view by id under a
 * root view, which is the window's decor view by default, and casts it where a field needs a
 * specific type. It keeps each clickable view in a private field so that unbind can later remove
 * its listener. unbind clears the activity's fields, then the listeners. It works only once per
 * binding: a second call throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.activity.otherapp.thermal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ThermalCusVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as the sign that the bindings
     * are already cleared.
     */
    private ThermalCusVerifyActivity target;

    /**
     * These views are kept so unbind can remove their listeners. For toolbar_right, buttonReset,
     * buttonConfirm and rl_selectNetPoint, these fields are the only reference held, because the
     * activity has no field for them.
     */
    private View shadeClickView;
    private View startTimeClickView;
    private View endTimeClickView;
    private View toolbarRightView;
    private View resetButtonView;
    private View confirmButtonView;
    private View selectNetPointView;

    @UiThread
    public ThermalCusVerifyActivity_ViewBinding(ThermalCusVerifyActivity target) {
        // With the decor view as root, ids are searched across the whole window content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThermalCusVerifyActivity_ViewBinding(final ThermalCusVerifyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted description names the field in that error.
        target.tv_rightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
        target.ivCurNetPointName = Utils.findRequiredViewAsType(source, R.id.ivCurNetPointName, "field 'ivCurNetPointName'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        target.mRcvScreen = Utils.findRequiredViewAsType(source, R.id.rcv_screen, "field 'mRcvScreen'", RecyclerView.class);
        View view;
        // The view is looked up once as a plain View and then cast, so the field and the click
        // listener share the same instance.
        view = Utils.findRequiredView(source, R.id.shadeView, "field 'shadeView' and method 'clickListener'");
        target.shadeView = Utils.castView(view, R.id.shadeView, "field 'shadeView'", ImageView.class);
        shadeClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one's reset has run on the main thread, so a quick double tap reaches clickListener
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'clickListener'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        startTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'clickListener'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        endTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });

        target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", AutoRelativeLayout.class);

        // Only the click is bound here; the activity keeps no field for the toolbar's right area.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'clickListener'");
        toolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonReset, "method 'clickListener'");
        resetButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.buttonConfirm, "method 'clickListener'");
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_selectNetPoint, "method 'clickListener'");
        selectNetPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThermalCusVerifyActivity target = this.target;
        // Reading the field into a local and then nulling it makes any later unbind call fail at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer points at views of a layout it has
        // finished with.
        target.tv_rightBtn = null;
        target.ivCurNetPointName = null;
        target.etSearch = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;

        target.mRcvScreen = null;
        target.shadeView = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.ll_screen = null;
        target.noDataLayout = null;

        // Removing each listener drops the anonymous class, which captures target, so the view no
        // longer reaches the activity.
        shadeClickView.setOnClickListener(null);
        shadeClickView = null;

        startTimeClickView.setOnClickListener(null);
        startTimeClickView = null;

        endTimeClickView.setOnClickListener(null);
        endTimeClickView = null;

        toolbarRightView.setOnClickListener(null);
        toolbarRightView = null;

        resetButtonView.setOnClickListener(null);
        resetButtonView = null;

        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        selectNetPointView.setOnClickListener(null);
        selectNetPointView = null;
    }
}
