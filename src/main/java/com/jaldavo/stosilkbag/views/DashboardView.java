/*
 * Draws a score gauge: a grey track, an orange arc over it whose sweep is proportional to the
 * score between MIN and MAX, and the score as text. setCreditValueWithAnim runs a ValueAnimator
 * whose every frame stores a clamped value and redraws. Detaching the view cancels the animator.
 */
package com.jaldavo.stosilkbag.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 仪表盘：240 度的圆弧刻度，按分值（350-950）画出进度弧，中间显示分值；setCreditValueWithAnim 让分值从最低分
 * 走到目标分
 */
public class DashboardView extends View {

    private static final int MIN = 350, MAX = 950;
    /**
     * Canvas angles run clockwise from 3 o'clock, so the track goes from lower left over the top
     * to lower right, leaving a 120-degree gap at the bottom.
     */
    private static final float START_ANGLE = 150, SWEEP_ANGLE = 240;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Starts at MIN, so an unset gauge shows an empty arc.
     */
    private int creditValue = MIN;
    private ValueAnimator animator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(dp(6));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#F1F2F6"));
        // Copies stroke style, width and cap from the track so both arcs line up; only the colour
        // differs.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#FE7621"));
        textPaint.setColor(Color.parseColor("#FE7621"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(32));
    }

    private void setCreditValue(int value) {
        // Clamping keeps the sweep in onDraw between 0 and SWEEP_ANGLE.
        creditValue = Math.max(MIN, Math.min(MAX, value));
        invalidate();
    }

    /**
     * Runs the needle from the lowest score up to value.
     */
    public void setCreditValueWithAnim(int value) {
        int target = Math.max(MIN, Math.min(MAX, value));
        // A running animation is cancelled first so two animators do not write the value in turn.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(MIN, target);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCreditValue((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(200);
        // resolveSize keeps the 200 dp default unless the parent fixes the size or allows less.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        // The square arc box is centred in the view and inset by the stroke width on each side so
        // the stroke is not cut off.
        arcRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Example: a score of 650 gives 240 * 300 / 600 = 120 degrees, half the track.
        float sweep = SWEEP_ANGLE * (creditValue - MIN) / (MAX - MIN);
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        // A baseline a third of the text size below the centre puts the digits roughly in the
        // middle.
        canvas.drawText(String.valueOf(creditValue), getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
