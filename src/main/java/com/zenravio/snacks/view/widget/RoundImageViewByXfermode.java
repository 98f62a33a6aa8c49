/*
 * Draws its drawable clipped to a circle or a rounded rectangle. The image is painted into an
 * offscreen bitmap, a shape mask is drawn over it with DST_IN so only pixels under opaque mask
 * areas stay, and the result is copied onto the view. The mask comes from the application object
 * for the measured size, shape and radius. onLayout sizes the offscreen bitmap to the view, and
 * onMeasure makes circles square and other shapes width times the ratio tall.
 */
package com.zenravio.snacks.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.zenravio.snacks.app.Snacks;

import unnamed.Styleable;

public class RoundImageViewByXfermode extends ImageView {
    private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap mMaskBitmap;
    /**
     * Default corner radius in dp; the constructor converts it to pixels.
     */
    private static final int BODER_RADIUS_DEFAULT = 5;
    /**
     * Border radius in pixels
     */
    private int              mBorderRadius;
    /**
     * Drawing tools
     */
    private Paint            mPaint;
    /** Shape, a round or rectangular corners */
    private int              type;
    /** Height to width ratio of the image */
    private float            radio;
    /**
     * Values of the shape attribute; circle is the default.
     */
    public static final int  TYPE_CIRCLE  = 0;
    public static final int  TYPE_ROUND   = 1;
    private Context          context;
    private Bitmap bitmap;
    public RoundImageViewByXfermode(Context context) {
        this(context, null);
    }

    /**
     * Reads the radius from index 0 (5 dp by default, which is 10 px at density 2), the shape from
     * index 1 and the height ratio from index 2, default 1.
     */
    public RoundImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RoundImageViewByXfermode);

        mBorderRadius = a.getDimensionPixelSize(
                     0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));

        type = a.getInt(1, TYPE_CIRCLE);
        radio = a.getFloat(2, 1);
        a.recycle();
    }

    /**
     * The application object must be a Snacks instance; the mask matches the current measured
     * size, shape and radius, and onDraw asks for it twice.
     */
    public Bitmap getBitmap() {
        return ((Snacks) context.getApplicationContext()).getMaskBitmap(
         getMeasuredWidth(), getMeasuredHeight(), type, mBorderRadius);
    }

    /**
     * Returns without drawing when there is no drawable or when the fallback allocation runs out
     * of memory.
     */
    @SuppressLint({ "DrawAllocation", "NewApi" })
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Fallback at the drawable's own size, used only while onLayout has not yet supplied a
        // bitmap.
        if (bitmap==null) {
            try {
                bitmap= Bitmap.createBitmap(intrinsicWidth,
                        intrinsicHeight, Bitmap.Config.ARGB_4444);
            } catch (OutOfMemoryError e) {
                return;
            }
        }
        final Canvas bitmapCanvas = new Canvas(bitmap);
        // The bitmap is reused, so the previous frame is cleared first.
        bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Image scale
        float scale;
        // Rounded shapes cover the whole view: a 200x100 image in a 300x300 view scales by
        // max(1.5, 3) = 3. Circles scale the shorter side to the view width: 300 / min(200, 100) =
        // 3.
        if (type == TYPE_ROUND) {
            scale = Math.max(getWidth() * 1.0f / intrinsicWidth, getHeight()
                    * 1.0f / intrinsicHeight);
        } else {
            scale = getWidth() * 1.0f / Math.min(intrinsicWidth, intrinsicHeight);
        }
        // Bounds start at the origin, so overflow is cut at the right and bottom rather than
        // centered.
        drawable.setBounds(0, 0, (int) (scale * intrinsicWidth),
                (int) (scale * intrinsicHeight));
        drawable.draw(bitmapCanvas);
        mPaint.reset();
        mPaint.setFilterBitmap(false);
        mPaint.setXfermode(mXfermode);
        // Mask the drawn image with the shape bitmap
        if (getBitmap() != null && bitmapCanvas != null && mPaint != null) {

            bitmapCanvas.drawBitmap(getBitmap(), 0, 0, mPaint);

            mPaint.setXfermode(null);
            // Position of the final drawn
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
    /**
     * Replaces the offscreen bitmap with one at view size whenever the bounds change; an
     * OutOfMemoryError keeps the previous bitmap.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            try {
                bitmap = Bitmap.createBitmap(getWidth(),
                        getHeight(), Bitmap.Config.ARGB_4444);
                // Allocate the bitmap at the current view size
                if (mMaskBitmap==null||mMaskBitmap.isRecycled()) {
                    mMaskBitmap = getBitmap();
                }
            } catch (OutOfMemoryError e) {
            }
        }
    }

    /**
     * A circle measured at 300x200 becomes 200x200. Otherwise, width 300 with ratio 0.75 gives
     * height 225 whatever the parent allows. Both paths end in super.onMeasure, whose result is
     * the one that stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Circle measures with the original specs first, then passes the smaller side as an exact
        // spec for both sides.
        if (type == TYPE_CIRCLE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            height = width;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            setMeasuredDimension(width, height);
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = (int) (width * radio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
            setMeasuredDimension(width, height);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
