/*
 * Hides the soft keyboard, and reports keyboard height changes. On every global layout pass it
 * measures how far the window's visible frame falls short of the decor view's bottom, and a gap no
 * larger than the navigation bar counts as zero.
 */
package com.jaldavo.stosilkbag.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：隐藏，以及监听弹出/收起（高度变化）
 */
public class KeyboardUtils {

    public interface OnSoftInputChangedListener {
        /**
         * @param height 软键盘高度（px），收起时为 0
         */
        void onSoftInputChanged(int height);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies the window token that
        // hideSoftInputFromWindow needs.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 布局变化时比较窗口可见区域与根布局底部的差，差值变化时回调
     */
    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Seeded at registration, so the listener fires only on a real change and not on the
            // first layout pass.
            private int lastHeight = getSoftInputHeight(decorView);

            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(decorView);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        });
    }

    private static int getSoftInputHeight(View decorView) {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int delta = Math.abs(decorView.getBottom() - rect.bottom);
        // 不超过导航栏高度的差值是导航栏，不是软键盘
        Resources resources = decorView.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        // Example: decor bottom 1920, visible bottom 1080 and bar 126 give 840; visible bottom
        // 1794 gives 126, which is reported as 0. When the dimen is missing the bar height is 0.
        return delta <= navBarHeight ? 0 : delta;
    }
}
