/*
 * Draws the image as a circle: the normal ImageView drawing, with its scale type and padding, goes
 * into an offscreen bitmap the size of the view, which then becomes the shader for a circle
 * inscribed in the padded content area.
 */
package com.example.commlibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：先按 scaleType 把图片画到离屏位图，再以内切圆显示
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap buffer;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (getDrawable() == null || width <= 0 || height <= 0) {
            return;
        }
        // The buffer is reused while the view size stays the same and reallocated only when the
        // size changes.
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Clearing to transparent keeps the previous frame from showing through where the drawable
        // does not cover.
        buffer.eraseColor(0);
        super.onDraw(new Canvas(buffer));
        // Since the buffer matches the view size, the shader lines its pixels up one to one with
        // the canvas.
        paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float contentWidth = width - left - getPaddingRight();
        float contentHeight = height - top - getPaddingBottom();
        // Example: a 100 x 80 view with 10 px padding on every side has an 80 x 60 content area
        // and gets a circle of radius 30 centred at (50, 40).
        canvas.drawCircle(left + contentWidth / 2f, top + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f, paint);
    }
}
