/*
 * Binds the fifteen EditMessageActivity fields, from toolbarRight through tvWordsTheme, to their
 * layout ids. Taps on four views go to a single onViewClicked handler, which gets the tapped view
 * and must tell them apart by id. toolbarRight, wordsTypeAction and wordsThemeAction are fields as
 * well as click sources, so each is found once and cast; scanAction exists only in this binder.
 * unbind nulls the fields, detaches all four listeners, and works once.
 */
package com.jaldavo.stosilkbag.activity.otherapp.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;

public class EditMessageActivity_ViewBinding implements Unbinder {
  private EditMessageActivity target;

  /**
   * The four view fields hold the clickable views uncast, solely so unbind can remove their
   * listeners.
   */
  private View viewToolbarright;

  private View viewWordsTypeAction;

  private View viewWordsThemeAction;

  private View viewScanAction;

  @UiThread
  public EditMessageActivity_ViewBinding(EditMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMessageActivity_ViewBinding(final EditMessageActivity target, View source) {
    this.target = target;

    View view;
    // Layout ids here use underscores, such as toolbar_right, while the fields use camel case; the
    // description text names the field in the error thrown for a missing id.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight' and method 'onViewClicked'");
    target.toolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'toolbarRight'", RelativeLayout.class);
    viewToolbarright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click on the four wired views reaches this one method; for example, a tap on
        // toolbar_right calls onViewClicked with that RelativeLayout, and the activity must branch
        // on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_personName, "field 'tvPersonName'", TextView.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photoGrid, "field 'photoGrid'", GridView.class);
    target.etBillNo = Utils.findRequiredViewAsType(source, R.id.et_billNo, "field 'etBillNo'", EditText.class);
    target.etNetPoint = Utils.findRequiredViewAsType(source, R.id.et_netPoint, "field 'etNetPoint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wordsTypeAction, "field 'wordsTypeAction' and method 'onViewClicked'");
    target.wordsTypeAction = Utils.castView(view, R.id.wordsTypeAction, "field 'wordsTypeAction'", RelativeLayout.class);
    viewWordsTypeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etWordsTheme is checked as a TextView, whereas etBillNo, etNetPoint and etWords are checked
    // as EditText; an EditText also passes a TextView check.
    target.etWordsTheme = Utils.findRequiredViewAsType(source, R.id.et_wordsTheme, "field 'etWordsTheme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wordsThemeAction, "field 'wordsThemeAction' and method 'onViewClicked'");
    target.wordsThemeAction = Utils.castView(view, R.id.wordsThemeAction, "field 'wordsThemeAction'", RelativeLayout.class);
    viewWordsThemeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tv_LeaveNum, "field 'tvLeaveNum'", TextView.class);
    target.etWords = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'etWords'", EditText.class);
    // rlSelNetPoint is checked as a LinearLayout, so the layout view with this id must be a
    // LinearLayout or a subclass of it.
    target.rlSelNetPoint = Utils.findRequiredViewAsType(source, R.id.rl_selNetPoint, "field 'rlSelNetPoint'", LinearLayout.class);
    target.subRecycView = Utils.findRequiredViewAsType(source, R.id.subRecycView, "field 'subRecycView'", RecyclerView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightBtn'", TextView.class);
    target.tvWordsType = Utils.findRequiredViewAsType(source, R.id.tv_wordsType, "field 'tvWordsType'", TextView.class);
    target.tvWordsTheme = Utils.findRequiredViewAsType(source, R.id.tv_wordsTheme, "field 'tvWordsTheme'", TextView.class);
    // scanAction is looked up only for its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.scanAction, "method 'onViewClicked'");
    viewScanAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before anything else runs.
    this.target = null;

    target.toolbarRight = null;
    target.tvPersonName = null;
    target.photoGrid = null;
    target.etBillNo = null;
    target.etNetPoint = null;
    target.wordsTypeAction = null;
    target.etWordsTheme = null;
    target.wordsThemeAction = null;
    target.tvLeaveNum = null;
    target.etWords = null;
    target.rlSelNetPoint = null;
    target.subRecycView = null;
    target.tvRightBtn = null;
    target.tvWordsType = null;
    target.tvWordsTheme = null;

    // Listeners go last; each one captured the activity, so detaching them lets the views stop
    // holding it.
    viewToolbarright.setOnClickListener(null);
    viewToolbarright = null;
    viewWordsTypeAction.setOnClickListener(null);
    viewWordsTypeAction = null;
    viewWordsThemeAction.setOnClickListener(null);
    viewWordsThemeAction = null;
    viewScanAction.setOnClickListener(null);
    viewScanAction = null;
  }
}
