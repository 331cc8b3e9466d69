/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), written from the
 * app's calls; no registry here serves the library. Only the members the app uses, plus what
 * CropImageActivity needs.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop rectangle over it. Dragging near an edge or corner
 * moves that edge or corner; dragging inside moves the whole rectangle. The rectangle starts on the
 * whole image and is kept in bitmap pixels.
 */
public class CropImageView extends View {

    /** Guidelines the app asks for: ON draws the rule-of-thirds lines inside the rectangle. */
    public enum Guidelines {
        /**
         * Only ON exists in this stub; the library's Guidelines enum also has OFF and ON_TOUCH.
         */
        ON
    }

    private static final float PADDING_DP = 24;
    private static final float TOUCH_DP = 24;
    private static final float MIN_SIDE_DP = 48;

    private Bitmap bitmap;
    private final RectF crop = new RectF();
    private boolean guidelines;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // What the current drag moves, and where it was last.
    private boolean dragLeft, dragTop, dragRight, dragBottom, dragAll;
    private float lastX, lastY;

    /**
     * Only the Context constructor is here; the library also has a (Context, AttributeSet)
     * constructor, which is used when the view is inflated from XML.
     */
    public CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        shadePaint.setColor(Color.argb(140, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(Color.argb(170, 255, 255, 255));
        guidePaint.setStrokeWidth(1 * density);
        handlePaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public void setShowGuidelines(boolean show) {
        guidelines = show;
        invalidate();
    }

    /** The part of the bitmap inside the rectangle, or null with no bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** Bitmap-to-view scale for the fitted image. */
    private float scale() {
        float pad = PADDING_DP * getResources().getDisplayMetrics().density;
        float availW = Math.max(1, getWidth() - 2 * pad);
        float availH = Math.max(1, getHeight() - 2 * pad);
        return Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
    }

    private float offsetX(float scale) {
        return (getWidth() - bitmap.getWidth() * scale) / 2f;
    }

    private float offsetY(float scale) {
        return (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;

        float s = scale();
        float ox = offsetX(s);
        float oy = offsetY(s);
        RectF image = new RectF(ox, oy, ox + bitmap.getWidth() * s, oy + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);

        RectF r = new RectF(ox + crop.left * s, oy + crop.top * s, ox + crop.right * s, oy + crop.bottom * s);

        // Shade the image outside the rectangle.
        canvas.drawRect(image.left, image.top, image.right, r.top, shadePaint);
        canvas.drawRect(image.left, r.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, image.right, r.bottom, shadePaint);

        if (guidelines) {
            float w3 = r.width() / 3f;
            float h3 = r.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(r.left + i * w3, r.top, r.left + i * w3, r.bottom, guidePaint);
                canvas.drawLine(r.left, r.top + i * h3, r.right, r.top + i * h3, guidePaint);
            }
        }

        canvas.drawRect(r, borderPaint);

        float handle = 5 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(r.left, r.top, handle, handlePaint);
        canvas.drawCircle(r.right, r.top, handle, handlePaint);
        canvas.drawCircle(r.left, r.bottom, handle, handlePaint);
        canvas.drawCircle(r.right, r.bottom, handle, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return false;

        float s = scale();
        float ox = offsetX(s);
        float oy = offsetY(s);
        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float touch = TOUCH_DP * getResources().getDisplayMetrics().density;
                float left = ox + crop.left * s, right = ox + crop.right * s;
                float top = oy + crop.top * s, bottom = oy + crop.bottom * s;
                boolean withinY = y > top - touch && y < bottom + touch;
                boolean withinX = x > left - touch && x < right + touch;
                dragLeft = withinY && Math.abs(x - left) < touch;
                dragRight = withinY && !dragLeft && Math.abs(x - right) < touch;
                dragTop = withinX && Math.abs(y - top) < touch;
                dragBottom = withinX && !dragTop && Math.abs(y - bottom) < touch;
                dragAll = !(dragLeft || dragRight || dragTop || dragBottom)
                        && x > left && x < right && y > top && y < bottom;
                lastX = x;
                lastY = y;
                boolean dragging = dragLeft || dragRight || dragTop || dragBottom || dragAll;
                if (dragging && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = (x - lastX) / s;
                float dy = (y - lastY) / s;
                lastX = x;
                lastY = y;
                moveBy(dx, dy, MIN_SIDE_DP * getResources().getDisplayMetrics().density / s);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragLeft = dragTop = dragRight = dragBottom = dragAll = false;
                return true;
        }
        return false;
    }

    /** Moves the dragged edges (bitmap pixels), keeping the rectangle on the image and not too small. */
    private void moveBy(float dx, float dy, float minSide) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        minSide = Math.min(minSide, Math.min(w, h));

        if (dragAll) {
            dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        if (dragLeft) crop.left = Math.max(0, Math.min(crop.right - minSide, crop.left + dx));
        if (dragRight) crop.right = Math.min(w, Math.max(crop.left + minSide, crop.right + dx));
        if (dragTop) crop.top = Math.max(0, Math.min(crop.bottom - minSide, crop.top + dy));
        if (dragBottom) crop.bottom = Math.min(h, Math.max(crop.top + minSide, crop.bottom + dy));
    }
}
