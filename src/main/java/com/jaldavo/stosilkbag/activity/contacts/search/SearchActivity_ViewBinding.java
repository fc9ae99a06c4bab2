/*
 * Binds SearchActivity to its layout with Butter Knife. A MagicIndicator, a ViewPager and a
 * ClearRowEditText are placed in the activity's fields, and the back button's taps go to
 * backPressed. The activity holds those views until unbind nulls them and detaches the back
 * listener; calling unbind twice throws IllegalStateException.
 */
package com.jaldavo.stosilkbag.activity.contacts.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.ClearRowEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View backBtnView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // The layout id here is spelled viewpager while the field is viewPager; the two are matched
    // only by this line, so renaming either one means updating it here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.clearEdit = Utils.findRequiredViewAsType(source, R.id.clearEdit, "field 'clearEdit'", ClearRowEditText.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backPressed'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran, so the fields and the listener have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.clearEdit = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
