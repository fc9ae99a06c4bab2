/*
 * Binds DownloadActivity's title, fileName, fileSize and fileType labels, progress bar and
 * progress layout. It wires four clicks: start to startClicked, openWithOtherApp to
 * openWithOtherAppClicked, doDownload to doDonwnloadClick and backLayout to backPressed. Three of
 * the clickable views are also fields, so each is found once and cast; backLayout is held only by
 * this binder. A missing id throws partway through, leaving earlier fields and listeners in place.
 * unbind nulls nine fields and four listeners, and only once.
 */
package com.jaldavo.stosilkbag.activity.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.stosilkbag.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  /**
   * These four fields hold the clickable views uncast, solely so unbind can detach their
   * listeners.
   */
  private View viewStart;

  private View viewOpenWithOtherApp;

  private View viewDoDownload;

  private View viewBackLayout;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Looks up from the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startClicked'");
    // castView checks that the start view is an ImageView; a different widget type throws here.
    target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClicked();
      }
    });
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSize'", TextView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.openWithOtherApp, "field 'openWithOtherApp' and method 'openWithOtherAppClicked'");
    target.openWithOtherApp = Utils.castView(view, R.id.openWithOtherApp, "field 'openWithOtherApp'", Button.class);
    viewOpenWithOtherApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWithOtherAppClicked();
      }
    });
    // The listener calls doDonwnloadClick, spelled as the activity declares it; renaming the
    // method there requires renaming it here.
    view = Utils.findRequiredView(source, R.id.doDownload, "field 'doDownload' and method 'doDonwnloadClick'");
    target.doDownload = Utils.castView(view, R.id.doDownload, "field 'doDownload'", Button.class);
    viewDoDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDonwnloadClick();
      }
    });
    target.fileType = Utils.findRequiredViewAsType(source, R.id.fileType, "field 'fileType'", TextView.class);
    // progressLayout must be an AutoRelativeLayout from the autolayout library; a plain
    // RelativeLayout fails the typed lookup.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backLayout, "method 'backPressed'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any second unbind into the exception above.
    this.target = null;

    target.title = null;
    target.start = null;
    target.fileSize = null;
    target.fileName = null;
    target.progressBar = null;
    target.openWithOtherApp = null;
    target.doDownload = null;
    target.fileType = null;
    target.progressLayout = null;

    // Detaching listeners last releases the activity that each anonymous listener captured.
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewOpenWithOtherApp.setOnClickListener(null);
    viewOpenWithOtherApp = null;
    viewDoDownload.setOnClickListener(null);
    viewDoDownload = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
