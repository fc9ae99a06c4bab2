/*
 * Draws a microphone with ripple rings spreading from it. The public calls set three pieces of
 * state, running, speaking and level, and onDraw turns them into how far the rings reach. While
 * running, each draw advances phase and schedules the next frame, so the rings animate without a
 * separate timer. stop and release clear the state, and the next draw shows the microphone alone.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 语音录入动画：中间是话筒，录音时话筒四周的波纹圈随音量（0-100）扩大并不断向外扩散
 */
public class MicrAnimationView extends View {

    private static final int RIPPLES = 3;
    private final Paint micPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean running;
    private boolean speaking;
    private float level;
    /**
     * Runs from 0 to 1 and wraps; each frame adds 0.02, so one ripple cycle takes 50 frames.
     */
    private float phase;

    public MicrAnimationView(Context context) {
        this(context, null);
    }

    public MicrAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        micPaint.setColor(Color.parseColor("#FE7621"));
        ripplePaint.setColor(Color.parseColor("#FE7621"));
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(dp(2));
    }

    /**
     * Starts the ripples, at rest until the recogniser reports speech.
     */
    public void start() {
        running = true;
        speaking = false;
        level = 0;
        invalidate();
    }

    public void stop() {
        running = false;
        speaking = false;
        level = 0;
        invalidate();
    }

    /**
     * Stops the animation for good; the view then only draws the microphone.
     */
    public void release() {
        stop();
    }

    /**
     * The current input volume, 0 to 100; values outside are clamped.
     */
    public void setCurrentDBLevelMeter(float level) {
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    /**
     * The recogniser is ready: the ripples start spreading.
     */
    public void onVoiceStart() {
        // Unlike start, this leaves speaking and level as they are.
        running = true;
        invalidate();
    }

    /**
     * Speech is coming in: the ripples reach out further.
     */
    public void onVoiceChange() {
        speaking = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(120);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The microphone takes a third of the smaller half-size, and the rings grow from its edge.
        float micRadius = Math.min(cx, cy) / 3f;
        if (running) {
            float maxRadius = Math.min(cx, cy);
            // Example: in a 240 px square, maxRadius is 120 and micRadius 40. At rest the rings
            // reach 40 + 80 * 0.3 = 64. While speaking they reach 80 at level 0 and 120 at level
            // 100.
            float reach = micRadius + (maxRadius - micRadius) * (speaking ? 0.5f + level / 200f : 0.3f);
            for (int i = 0; i < RIPPLES; i++) {
                // The three rings are a third of a cycle apart, and each fades as it grows, from
                // alpha 255 at the microphone edge to near 0 at its reach.
                float t = (phase + (float) i / RIPPLES) % 1f;
                ripplePaint.setAlpha((int) (255 * (1 - t)));
                canvas.drawCircle(cx, cy, micRadius + (reach - micRadius) * t, ripplePaint);
            }
            phase = (phase + 0.02f) % 1f;
            // Requesting the next frame from inside onDraw keeps the animation going only while
            // running stays true.
            postInvalidateOnAnimation();
        }
        // Microphone: a rounded capsule on a stand.
        float w = micRadius * 0.5f, h = micRadius * 0.8f;
        // Corner radius w on a rect 2w wide rounds the top and bottom fully into a capsule; below
        // it come a 2 dp stem and a 2 dp base.
        rect.set(cx - w, cy - h, cx + w, cy + h * 0.4f);
        canvas.drawRoundRect(rect, w, w, micPaint);
        canvas.drawRect(cx - dp(1), cy + h * 0.4f, cx + dp(1), cy + h, micPaint);
        canvas.drawRect(cx - w * 0.8f, cy + h - dp(2), cx + w * 0.8f, cy + h, micPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
