/*
 * Animates two filled sine waves, the second a quarter period ahead, with both paints sharing one
 * Path that drawWave resets each time. startWave sets waving and invalidates; each onDraw then
 * advances phase and schedules the next frame. Detaching clears waving so the loop ends, and
 * startWave must be called again to restart it.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 水波纹动画：两条相位错开的正弦波从左向右流动，填充波浪以下部分
 */
public class WaveView extends View {

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean waving;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setColor(Color.parseColor("#66FE7621"));
        backPaint.setColor(Color.parseColor("#33FE7621"));
    }

    public void startWave() {
        waving = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        waving = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the size, the view asks for 200×60dp.
        setMeasuredDimension(resolveSize(dp(200), widthMeasureSpec), resolveSize(dp(60), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, backPaint, phase + (float) Math.PI / 2);
        drawWave(canvas, frontPaint, phase);
        if (waving) {
            // 0.08 rad per frame, wrapped at 2π so the float stays small: about 79 frames per full
            // period.
            phase = (phase + 0.08f) % (float) (2 * Math.PI);
            postInvalidateOnAnimation();
        }
    }

    private void drawWave(Canvas canvas, Paint paint, float offset) {
        int width = getWidth(), height = getHeight();
        float amplitude = height / 4f, base = height / 2f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            // One full period spans the width, and Math.max(1, width) avoids dividing by zero
            // before layout. The curve swings height/4 around the middle, so a 60px view stays
            // between y=15 and y=45. It is sampled every 4px.
            path.lineTo(x, base + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, width) + offset));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
