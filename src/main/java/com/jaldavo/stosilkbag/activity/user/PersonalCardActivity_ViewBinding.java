/*
 * Binds the views of a personal card layout to fields of PersonalCardActivity and routes their
 * clicks to the activity's handlers. The two-argument constructor looks up each view by id under a
 * root view and assigns it to the target's field. For each clickable view it also keeps its own
 * reference and attaches a debouncing listener that calls phoneClicked, clickEnter or
 * callPhoneClicked. unbind reverses this once: it clears the target's fields and every listener,
 * and a second call throws.
 */
package com.jaldavo.stosilkbag.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.commlibrary.view.CircleImageView;
import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PersonalCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind detects that bindings were already
   * cleared.
   */
  private PersonalCardActivity target;

  /**
   * These private view references exist only so unbind can detach listeners; the target's fields
   * are nulled first, so they can't be used for that.
   */
  private View viewTvPersonalMobile;

  private View viewTvPersonalTelephone;

  private View viewLlPhone;

  private View viewLlChat;

  private View viewIvCollection;

  private View viewIvPersonalMobile;

  private View viewIvPersonalTelephone;

  /**
   * ivBack has no field on the target, so this is the only reference to it.
   */
  private View viewIvBack;

  @UiThread
  public PersonalCardActivity_ViewBinding(PersonalCardActivity target) {
    // Searches the whole window's decor view. The activity's content must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCardActivity_ViewBinding(final PersonalCardActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that exception's message.
    target.ivPersonalGender = Utils.findRequiredViewAsType(source, R.id.ivPersonalGender, "field 'ivPersonalGender'", ImageView.class);
    target.tvPersonalName = Utils.findRequiredViewAsType(source, R.id.tvPersonalName, "field 'tvPersonalName'", TextView.class);
    target.tvPersonalPosition = Utils.findRequiredViewAsType(source, R.id.tvPersonalPosition, "field 'tvPersonalPosition'", TextView.class);
    target.tvPersonalCode = Utils.findRequiredViewAsType(source, R.id.tvPersonalCode, "field 'tvPersonalCode'", TextView.class);
    target.tvPersonalDepartment = Utils.findRequiredViewAsType(source, R.id.tvPersonalDepartment, "field 'tvPersonalDepartment'", TextView.class);
    // Looked up untyped first so the same view can be stored, cast for the field and given a
    // listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tvPersonalMobile, "field 'tvPersonalMobile' and method 'phoneClicked'");
    target.tvPersonalMobile = Utils.castView(view, R.id.tvPersonalMobile, "field 'tvPersonalMobile'", TextView.class);
    viewTvPersonalMobile = view;
    // The debouncing listener drops clicks that arrive before it re-enables after a previous
    // click, so a quick double tap calls the handler once. The anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneClicked(v);
      }
    });
    // Shares phoneClicked with the mobile field; the handler gets the clicked view, so it can tell
    // the two apart by it.
    view = Utils.findRequiredView(source, R.id.tvPersonalTelephone, "field 'tvPersonalTelephone' and method 'phoneClicked'");
    target.tvPersonalTelephone = Utils.castView(view, R.id.tvPersonalTelephone, "field 'tvPersonalTelephone'", TextView.class);
    viewTvPersonalTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneClicked(v);
      }
    });
    target.tvPersonalEmail = Utils.findRequiredViewAsType(source, R.id.tvPersonalEmail, "field 'tvPersonalEmail'", TextView.class);
    // llPhone, llChat, ivCollection and ivBack all call clickEnter, passing the clicked view.
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'clickEnter'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", AutoLinearLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'clickEnter'");
    target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", AutoLinearLayout.class);
    viewLlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'clickEnter'");
    target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    viewIvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEnter(v);
      }
    });
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.userHeader, "field 'userHeader'", CircleImageView.class);
    // The two icons go to callPhoneClicked, separate from the text views' phoneClicked.
    view = Utils.findRequiredView(source, R.id.ivPersonalMobile, "field 'ivPersonalMobile' and method 'callPhoneClicked'");
    target.ivPersonalMobile = Utils.castView(view, R.id.ivPersonalMobile, "field 'ivPersonalMobile'", ImageView.class);
    viewIvPersonalMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhoneClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPersonalTelephone, "field 'ivPersonalTelephone' and method 'callPhoneClicked'");
    target.ivPersonalTelephone = Utils.castView(view, R.id.ivPersonalTelephone, "field 'ivPersonalTelephone'", ImageView.class);
    viewIvPersonalTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhoneClicked(v);
      }
    });
    target.titleHeader = Utils.findRequiredViewAsType(source, R.id.titleHeader, "field 'titleHeader'", AutoRelativeLayout.class);
    target.callPhoneLayout = Utils.findRequiredViewAsType(source, R.id.callPhoneLayout, "field 'callPhoneLayout'", AutoLinearLayout.class);
    target.telLayout = Utils.findRequiredViewAsType(source, R.id.telLayout, "field 'telLayout'", AutoLinearLayout.class);
    target.rlPersonalCollection = Utils.findRequiredViewAsType(source, R.id.rlPersonalCollection, "field 'rlPersonalCollection'", AutoRelativeLayout.class);
    target.shortName = Utils.findRequiredViewAsType(source, R.id.shortName, "field 'shortName'", TextView.class);
    // Bound only for its click; the description mentions just the method because no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickEnter'");
    viewIvBack = view;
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
    PersonalCardActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so later unbind calls hit the guard above.
    this.target = null;

    // Resets the target's view fields so they no longer point at the views.
    target.ivPersonalGender = null;
    target.tvPersonalName = null;
    target.tvPersonalPosition = null;
    target.tvPersonalCode = null;
    target.tvPersonalDepartment = null;
    target.tvPersonalMobile = null;
    target.tvPersonalTelephone = null;
    target.tvPersonalEmail = null;
    target.llPhone = null;
    target.llChat = null;
    target.ivCollection = null;
    target.userHeader = null;
    target.ivPersonalMobile = null;
    target.ivPersonalTelephone = null;
    target.titleHeader = null;
    target.callPhoneLayout = null;
    target.telLayout = null;
    target.rlPersonalCollection = null;
    target.shortName = null;

    // Each listener captures the activity, so removing it keeps the views from holding the
    // activity alive. The order of these pairs does not matter, but each setOnClickListener must
    // run before its field is nulled.
    viewTvPersonalMobile.setOnClickListener(null);
    viewTvPersonalMobile = null;
    viewTvPersonalTelephone.setOnClickListener(null);
    viewTvPersonalTelephone = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlChat.setOnClickListener(null);
    viewLlChat = null;
    viewIvCollection.setOnClickListener(null);
    viewIvCollection = null;
    viewIvPersonalMobile.setOnClickListener(null);
    viewIvPersonalMobile = null;
    viewIvPersonalTelephone.setOnClickListener(null);
    viewIvPersonalTelephone = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
