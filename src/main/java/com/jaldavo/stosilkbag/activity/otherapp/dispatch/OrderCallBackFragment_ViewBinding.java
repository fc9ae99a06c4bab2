/*
 * Connects OrderCallBackFragment's bound fields and its click handler to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up three labels and the confirm button,
 * and routes clicks from the confirm, level and reason views to onViewClicked. The three clickable
 * views are kept so that unbind can detach their listeners.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class OrderCallBackFragment_ViewBinding implements Unbinder {
	private OrderCallBackFragment target;

	private View confirmActionView;
	private View hierarchyActionView;
	private View callBackResonActionView;

	@UiThread
	public OrderCallBackFragment_ViewBinding(final OrderCallBackFragment target, View source) {
		this.target = target;

		View view;
		target.tvHierarchy = Utils.findRequiredViewAsType(source, R.id.tvHierarchy, "field 'tvHierarchy'", TextView.class);
		target.tvReson = Utils.findRequiredViewAsType(source, R.id.tvReson, "field 'tvReson'", TextView.class);
		target.ivHierarchy = Utils.findRequiredViewAsType(source, R.id.iv_hierarchy, "field 'ivHierarchy'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.confirmAction, "field 'confirmAction' and method 'onViewClicked'");
		target.confirmAction = Utils.castView(view, R.id.confirmAction, "field 'confirmAction'", TextView.class);
		confirmActionView = view;
		// ButterKnife's debouncing listener drops further clicks until the main thread has
		// finished handling the current one, which limits rapid repeat submits.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The level and reason views have no field in the fragment, so only their listener views
		// are stored.
		view = Utils.findRequiredView(source, R.id.hierarchyAction, "method 'onViewClicked'");
		hierarchyActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.callBackResonAction, "method 'onViewClicked'");
		callBackResonActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderCallBackFragment target = this.target;
		// A second call throws, so each binding must be unbound exactly once; the fragment does
		// this through the Unbinder it stores in onDestroyView.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the fields and removing the listeners means neither the fragment nor this object
		// keeps the old view tree reachable.
		target.tvHierarchy = null;
		target.tvReson = null;
		target.ivHierarchy = null;
		target.confirmAction = null;

		confirmActionView.setOnClickListener(null);
		confirmActionView = null;
		hierarchyActionView.setOnClickListener(null);
		hierarchyActionView = null;
		callBackResonActionView.setOnClickListener(null);
		callBackResonActionView = null;
	}
}
