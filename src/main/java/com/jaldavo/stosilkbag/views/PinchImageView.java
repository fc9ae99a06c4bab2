/*
 * Shows an image that can be zoomed and panned. The view draws with baseMatrix, which fits the
 * image centred, followed by zoomMatrix, which holds the user's scale and translation. Pinches and
 * double taps scale zoomMatrix through zoomBy, and drags translate it. Every change goes through
 * apply, which pulls the image back inside the view and sets the combined matrix. A new image or
 * view size resets both matrices through fit.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的 ImageView：图片先居中完整显示，双指缩放（最大 4 倍），放大后可拖动，双击在 2 倍与原始大小之间切换
 */
public class PinchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f, DOUBLE_TAP_ZOOM = 2f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Scratch matrix reused on each apply to hold baseMatrix followed by zoomMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect with ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY point against the finger's last step, so they are
                // negated to move the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A small tolerance, since repeated scale steps can leave the zoom slightly above
                // 1 at the fitted size.
                if (getZoom() > 1.01f) {
                    zoomMatrix.reset();
                    apply();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * The zoom over the fitted size; 1 when the whole image shows.
     */
    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Reading the X scale is enough because only uniform scales and translations are applied
        // to zoomMatrix.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms by factor around (focusX, focusY), kept between the fitted size and 4 times it.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        // Example: at zoom 3.5 a factor of 1.5 would give 5.25, clamped to 4, so the matrix is
        // scaled by 4 / 3.5, about 1.14.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags are ignored while a pinch runs, so two fingers do not also pan the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Fits the whole image in the view, centred, and drops any zoom.
     */
    private void fit() {
        // Also called from ImageView's constructor, before the matrices exist.
        if (zoomMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        zoomMatrix.reset();
        baseMatrix.reset();
        // Without a drawable, a laid-out size or a positive intrinsic size there is nothing to
        // fit, and baseMatrix stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Keeps the image from being dragged off: a side larger than the view stays over the view's
     * edges, a smaller side stays centred.
     */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = correction(bounds.left, bounds.right, getWidth());
            float dy = correction(bounds.top, bounds.bottom, getHeight());
            // The correction goes into zoomMatrix too, so the next gesture starts from the
            // corrected position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
            setImageMatrix(drawMatrix);
        }
    }

    private static float correction(float start, float end, int size) {
        // Example: content 200 px wide at left 50 in a 400 px view gives (400 - 200) / 2 - 50 =
        // 50, moving it to left 100, centred.
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        // A larger side with a gap at its start is moved back by that gap: left 20 gives -20.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            // A gap at the far end is closed by moving the content toward it.
            return size - end;
        }
        return 0;
    }
}
