/*
 * Connects OrderDetailActivity's view fields and its single onViewClicked handler to the views in
 * the activity's window, and releases them in unbind. The constructor looks up each required view
 * and casts it to its declared type. For eleven of those views it also installs a debouncing click
 * listener that forwards to onViewClicked, and keeps the view so unbind can detach that listener.
 * unbind clears the activity's fields first, then removes the listeners, and may run only once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
	private OrderDetailActivity target;

	/**
	 * Stored only to remove each click listener in unbind; the rest of the code never reads them.
	 */
	private View tvOrderNoView;
	private View tvBillNoView;
	private View bindActionView;
	private View realNameActionView;
	private View upLoadImgActionView;
	private View updateActionView;
	private View cancelOrderActionView;
	private View callBackActionView;
	private View dispatchOrderActionView;
	private View editActionView;
	private View telActionView;

	@UiThread
	public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
		// With only the activity given, lookups search its whole window through the decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
		this.target = target;

		View view;
		// The required-view lookup fails with an error naming the field when the layout lacks the
		// id, so a renamed or removed id surfaces here at bind time rather than later.
		target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tvSendName, "field 'tvSendName'", TextView.class);
		target.tvSendPhone = Utils.findRequiredViewAsType(source, R.id.tvSendPhone, "field 'tvSendPhone'", TextView.class);
		target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tvSendAddress, "field 'tvSendAddress'", TextView.class);
		target.tvReciverName = Utils.findRequiredViewAsType(source, R.id.tvReciverName, "field 'tvReciverName'", TextView.class);
		target.tvReciverPhone = Utils.findRequiredViewAsType(source, R.id.tvReciverPhone, "field 'tvReciverPhone'", TextView.class);
		target.tvReciverAddress = Utils.findRequiredViewAsType(source, R.id.tvReciverAddress, "field 'tvReciverAddress'", TextView.class);
		target.ivStatusImg = Utils.findRequiredViewAsType(source, R.id.ivStatusImg, "field 'ivStatusImg'", ImageView.class);
		// The order and bill numbers are both shown as fields and clickable, so they are looked up
		// once, cast for the field, and given a listener.
		view = Utils.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo' and method 'onViewClicked'");
		target.tvOrderNo = Utils.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
		tvOrderNoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// Every listener forwards to the same handler, which must tell the views apart by
				// their id.
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvBillNo, "field 'tvBillNo' and method 'onViewClicked'");
		target.tvBillNo = Utils.castView(view, R.id.tvBillNo, "field 'tvBillNo'", TextView.class);
		tvBillNoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// Pure display fields are only looked up and typed; they get no click handling.
		target.tvOrderResouce = Utils.findRequiredViewAsType(source, R.id.tvOrderResouce, "field 'tvOrderResouce'", TextView.class);
		target.tvIsRealName = Utils.findRequiredViewAsType(source, R.id.tvIsRealName, "field 'tvIsRealName'", TextView.class);
		target.tvPickUpCode = Utils.findRequiredViewAsType(source, R.id.tvPickUpCode, "field 'tvPickUpCode'", TextView.class);
		target.tvPickUpSTime = Utils.findRequiredViewAsType(source, R.id.tvPickUpSTime, "field 'tvPickUpSTime'", TextView.class);
		target.tvPickUpETime = Utils.findRequiredViewAsType(source, R.id.tvPickUpETime, "field 'tvPickUpETime'", TextView.class);
		target.tvReciverTime = Utils.findRequiredViewAsType(source, R.id.tvReciverTime, "field 'tvReciverTime'", TextView.class);
		target.ivConnectImg = Utils.findRequiredViewAsType(source, R.id.ivConnectImg, "field 'ivConnectImg'", ImageView.class);
		target.connectImgLayout = Utils.findRequiredViewAsType(source, R.id.connectImgLayout, "field 'connectImgLayout'", RelativeLayout.class);
		target.dataView = Utils.findRequiredViewAsType(source, R.id.dataView, "field 'dataView'", RecyclerView.class);
		// The layout id uses an underscore while the field uses camel case; the mapping between
		// the two is fixed here.
		target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ConstraintLayout.class);
		view = Utils.findRequiredView(source, R.id.bindAction, "field 'bindAction' and method 'onViewClicked'");
		target.bindAction = Utils.castView(view, R.id.bindAction, "field 'bindAction'", TextView.class);
		bindActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.realNameAction, "field 'realNameAction' and method 'onViewClicked'");
		target.realNameAction = Utils.castView(view, R.id.realNameAction, "field 'realNameAction'", TextView.class);
		realNameActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// bigImgAction is looked up as a field but gets no listener here, so any click handling
		// for it must be set elsewhere.
		target.bigImgAction = Utils.findRequiredViewAsType(source, R.id.bigImgAction, "field 'bigImgAction'", TextView.class);
		view = Utils.findRequiredView(source, R.id.upLoadImgAction, "field 'upLoadImgAction' and method 'onViewClicked'");
		target.upLoadImgAction = Utils.castView(view, R.id.upLoadImgAction, "field 'upLoadImgAction'", TextView.class);
		upLoadImgActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.updateAction, "field 'updateAction' and method 'onViewClicked'");
		target.updateAction = Utils.castView(view, R.id.updateAction, "field 'updateAction'", TextView.class);
		updateActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The option layout, like bottomLayout, is held only as a container field.
		target.optionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'optionLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.cancelOrderAction, "field 'cancelOrderAction' and method 'onViewClicked'");
		target.cancelOrderAction = Utils.castView(view, R.id.cancelOrderAction, "field 'cancelOrderAction'", TextView.class);
		cancelOrderActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.callBackAction, "field 'callBackAction' and method 'onViewClicked'");
		target.callBackAction = Utils.castView(view, R.id.callBackAction, "field 'callBackAction'", TextView.class);
		callBackActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.dispatchOrderAction, "field 'dispatchOrderAction' and method 'onViewClicked'");
		target.dispatchOrderAction = Utils.castView(view, R.id.dispatchOrderAction, "field 'dispatchOrderAction'", TextView.class);
		dispatchOrderActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.editAction, "field 'editAction' and method 'onViewClicked'");
		// editAction is cast to RelativeLayout, not TextView, so the field's type must match the
		// layout's actual element.
		target.editAction = Utils.castView(view, R.id.editAction, "field 'editAction'", RelativeLayout.class);
		editActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The phone action has a listener but no field in the activity, so only its listener view
		// is stored.
		view = Utils.findRequiredView(source, R.id.telAction, "method 'onViewClicked'");
		telActionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderDetailActivity target = this.target;
		// Calling unbind a second time throws, which catches double release of the same binding.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Fields are nulled so the activity does not keep views reachable after unbinding.
		target.tvSendName = null;
		target.tvSendPhone = null;
		target.tvSendAddress = null;
		target.tvReciverName = null;
		target.tvReciverPhone = null;
		target.tvReciverAddress = null;
		target.ivStatusImg = null;
		target.tvOrderNo = null;
		target.tvBillNo = null;
		target.tvOrderResouce = null;
		target.tvIsRealName = null;
		target.tvPickUpCode = null;
		target.tvPickUpSTime = null;
		target.tvPickUpETime = null;
		target.tvReciverTime = null;
		target.ivConnectImg = null;
		target.connectImgLayout = null;
		target.dataView = null;
		target.bottomLayout = null;
		target.bindAction = null;
		target.realNameAction = null;
		target.bigImgAction = null;
		target.upLoadImgAction = null;
		target.updateAction = null;
		target.optionLayout = null;
		target.cancelOrderAction = null;
		target.callBackAction = null;
		target.dispatchOrderAction = null;
		target.editAction = null;

		// Removing the listeners drops their references to the activity, and the stored views are
		// then released as well.
		tvOrderNoView.setOnClickListener(null);
		tvOrderNoView = null;
		tvBillNoView.setOnClickListener(null);
		tvBillNoView = null;
		bindActionView.setOnClickListener(null);
		bindActionView = null;
		realNameActionView.setOnClickListener(null);
		realNameActionView = null;
		upLoadImgActionView.setOnClickListener(null);
		upLoadImgActionView = null;
		updateActionView.setOnClickListener(null);
		updateActionView = null;
		cancelOrderActionView.setOnClickListener(null);
		cancelOrderActionView = null;
		callBackActionView.setOnClickListener(null);
		callBackActionView = null;
		dispatchOrderActionView.setOnClickListener(null);
		dispatchOrderActionView = null;
		editActionView.setOnClickListener(null);
		editActionView = null;
		telActionView.setOnClickListener(null);
		telActionView = null;
	}
}
