/*
 * Shows an image view's bitmap cropped to a rounded rectangle. When the view's size changes, the
 * drawable's bitmap is rescaled, masked through a rounded shape and cached in roundedBitmap, and
 * onDraw only paints that cache, so the mask is rebuilt only on size changes.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomView extends AppCompatImageView {

    private static final String TAG = null;
    private Bitmap roundedBitmap;
    private Paint paint;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(Color.BLUE);
    }

    private void drawRoundedBitmap(Bitmap bitmap) {
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(roundedBitmap);
        // Paints the mask: a rounded rectangle with corner radius 3 and the size of the view, in
        // the paint's opaque blue.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 3, 3, paint);
        // SRC_IN keeps the image only where the mask was drawn, so pixels outside the rounded
        // corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Clears the mode so the shared paint draws the mask normally on the next rebuild.
        paint.setXfermode(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Assumes the drawable is a BitmapDrawable; any other drawable type fails this cast.
        Bitmap imgBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        float scaleWidth = getWidth() * 1.0f / imgBitmap.getWidth();
        float scaleHeight = getWidth() * 1.0f / imgBitmap.getHeight();
        // The larger factor wins. Example: a 300-wide view and a 150x100 bitmap give 300/150 = 2
        // and 300/100 = 3, so the bitmap becomes 450x300.
        float scaleTo = Math.max(scaleWidth, scaleHeight);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(imgBitmap, (int) (imgBitmap.getWidth() * scaleTo), (int) (imgBitmap.getHeight() * scaleTo), true);
        drawRoundedBitmap(scaledBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(roundedBitmap, 0, 0, null);
    }
}
