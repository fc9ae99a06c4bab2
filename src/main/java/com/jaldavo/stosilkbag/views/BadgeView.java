/*
 * Draws a count badge as a TextView laid over another view. The constructor swaps the target for a
 * FrameLayout holding both the target and the badge. applyLayout then sets the badge's gravity and
 * margins inside that frame from the stored position and margin. Each setter stores its value and
 * calls applyLayout again, and the badge shows or hides itself as its text fills or empties.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标控件：贴在目标控件的一角显示数量，文字为空时隐藏
 */
public class BadgeView extends TextView {

    /**
     * Values other than these five are treated as POSITION_TOP_RIGHT by applyLayout.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    /**
     * Starts at 0, so the badge sits flush in its corner until setBadgeMargin is called.
     */
    private float badgeMarginDp;

    /**
     * The target is moved into a new FrameLayout that takes its place and its layout params in the
     * parent, and the badge is laid over it. A target without a parent gets no badge shown.
     */
    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Hidden until text is set.
        setVisibility(GONE);
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // Index and layout params are read before removal, so the container takes the target's
            // exact slot and size in the parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only now are the badge's params FrameLayout params, so this first call is what
            // applies the default top-right position.
            applyLayout();
        }
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyLayout();
    }

    /**
     * Distance in dp from the target's edges.
     */
    public void setBadgeMargin(float marginDp) {
        this.badgeMarginDp = marginDp;
        applyLayout();
    }

    /**
     * Width and height of the badge in dp; the text is then sized to fit.
     */
    public void setBadgeSize(float sizeDp) {
        // Example: 20 dp at a density of 2 gives 40 px for width and height and a 30 px text size.
        int size = dp(sizeDp);
        setMinWidth(size);
        setMinHeight(size);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.75f);
        // Before the badge has a parent its params are null, and only the minimum size is set.
        if (getLayoutParams() != null) {
            getLayoutParams().width = size;
            getLayoutParams().height = size;
            requestLayout();
        }
    }

    /**
     * Shown while it has text, hidden when the text is empty.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    private void applyLayout() {
        // Until the badge sits in the frame, settings are only stored and take effect on a later
        // call.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int margin = dp(badgeMarginDp);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margin goes on every side; only the sides the gravity pins to move the badge.
        params.setMargins(margin, margin, margin, margin);
        // Setting the params again makes the parent lay the badge out anew.
        setLayoutParams(params);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
