/*
 * Wires PersonalDataActivity's views into its fields with ButterKnife and sends clicks on eight of
 * them to the activity's clickEnter. Each click passes in the clicked view, so that one handler
 * can branch on its id. All lookups in the two-argument constructor run against a root view; the
 * one-argument form uses the activity window's decor view as that root. Each clickable view is
 * also kept in a private field here, because unbind needs it to detach the listener after the
 * activity's own fields are nulled.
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

import com.example.commlibrary.view.CommonView;
import com.jaldavo.stosilkbag.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PersonalDataActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view also sits in the activity's
   * commonBirthday field, which unbind clears first.
   */
  private View commonBirthdayView;

  private View commonPersonallizedSignatureView;

  private View commonMachineNumberView;

  private View commonPhoneNumberView;

  private View commonEmailView;

  private View commonGenderView;

  private View shortNameView;

  private View ivHeaderView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Searches the whole window, so every bound id must already exist in the activity's content;
    // otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView does
    // the same if the view is not a CommonView. A layout change that drops or retypes this view
    // therefore shows up at bind time, not as a later null.
    view = Utils.findRequiredView(source, R.id.commonBirthday, "field 'commonBirthday' and method 'clickEnter'");
    target.commonBirthday = Utils.castView(view, R.id.commonBirthday, "field 'commonBirthday'", CommonView.class);
    commonBirthdayView = view;
    // With the debouncing listener, a quick second tap on this or any other debounced view is
    // ignored until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // The same pattern repeats for each clickable view; all eight call clickEnter and differ only
    // in the view passed as p0.
    view = Utils.findRequiredView(source, R.id.commonPersonallizedSignature, "field 'commonPersonallizedSignature' and method 'clickEnter'");
    target.commonPersonallizedSignature = Utils.castView(view, R.id.commonPersonallizedSignature, "field 'commonPersonallizedSignature'", CommonView.class);
    commonPersonallizedSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonMachineNumber, "field 'commonMachineNumber' and method 'clickEnter'");
    target.commonMachineNumber = Utils.castView(view, R.id.commonMachineNumber, "field 'commonMachineNumber'", CommonView.class);
    commonMachineNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonPhoneNumber, "field 'commonPhoneNumber' and method 'clickEnter'");
    target.commonPhoneNumber = Utils.castView(view, R.id.commonPhoneNumber, "field 'commonPhoneNumber'", CommonView.class);
    commonPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonEmail, "field 'commonEmail' and method 'clickEnter'");
    target.commonEmail = Utils.castView(view, R.id.commonEmail, "field 'commonEmail'", CommonView.class);
    commonEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonGender, "field 'commonGender' and method 'clickEnter'");
    target.commonGender = Utils.castView(view, R.id.commonGender, "field 'commonGender'", CommonView.class);
    commonGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    // These three fields and tvDuty are display-only. They are found and cast in one step and get
    // no listener, so unbind has nothing to detach for them.
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
    target.tvEmployeeDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeDepartmentName, "field 'tvEmployeeDepartmentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shortName, "field 'shortName' and method 'clickEnter'");
    // shortName is a plain TextView, unlike the CommonView rows, but it is clickable in the same
    // way.
    target.shortName = Utils.castView(view, R.id.shortName, "field 'shortName'", TextView.class);
    shortNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'clickEnter'");
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnter(p0);
      }
    });
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tvDuty, "field 'tvDuty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBirthday = null;
    target.commonPersonallizedSignature = null;
    target.commonMachineNumber = null;
    target.commonPhoneNumber = null;
    target.commonEmail = null;
    target.commonGender = null;
    target.tvEmployeeName = null;
    target.tvEmployeeCode = null;
    target.tvEmployeeDepartmentName = null;
    target.shortName = null;
    target.ivHeader = null;
    target.tvDuty = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable.
    commonBirthdayView.setOnClickListener(null);
    commonBirthdayView = null;
    commonPersonallizedSignatureView.setOnClickListener(null);
    commonPersonallizedSignatureView = null;
    commonMachineNumberView.setOnClickListener(null);
    commonMachineNumberView = null;
    commonPhoneNumberView.setOnClickListener(null);
    commonPhoneNumberView = null;
    commonEmailView.setOnClickListener(null);
    commonEmailView = null;
    commonGenderView.setOnClickListener(null);
    commonGenderView = null;
    shortNameView.setOnClickListener(null);
    shortNameView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
  }
}
