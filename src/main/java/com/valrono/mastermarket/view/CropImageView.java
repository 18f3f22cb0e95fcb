/*
 * The frame is stored in bitmap pixels and is mapped through matrix only when drawing and
 * hit-testing, so it keeps its place when the view is resized. setImageBitmap and setCustomRatio
 * reset the frame, and onSizeChanged rebuilds matrix and scale. On a touch, startTouch picks
 * corner resize or move. Later moves go to resizeFrame or moveFrame until the finger lifts or the
 * gesture is cancelled.
 */
package com.valrono.mastermarket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valrono.mastermarket.R;

/**
 * Shows a bitmap fitted into the view with a crop frame of a fixed aspect ratio on top. Dragging
 * inside the frame moves it, dragging a corner resizes it; the frame never leaves the image.
 * getCroppedBitmap returns the framed area in the bitmap's own pixels.
 */
public class CropImageView extends View {
    /**
     * Values of touchMode, set by startTouch on ACTION_DOWN and cleared on up or cancel.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int RESIZE = 2;

    private Bitmap bitmap;
    private boolean cropEnabled;
    private int ratioX = 1;
    private int ratioY = 1;
    // The frame, in bitmap pixels.
    private final RectF frame = new RectF();
    // Maps bitmap pixels to view pixels (fit center inside the padding).
    private final Matrix matrix = new Matrix();
    /**
     * View pixels per bitmap pixel. It turns finger movement and the on-screen minimum frame size
     * into bitmap pixels.
     */
    private float scale = 1f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint();
    /**
     * Sizes converted from dp to px in the constructor: handle squares of 8dp, a corner hit area
     * of 24dp each way, and a smallest frame side of 48dp on screen.
     */
    private final float handleSize;
    private final float touchSlop;
    private final float minFrameSize;

    private int touchMode = NONE;
    // For RESIZE: the fixed corner (bitmap pixels) and which side the moving corner is on.
    private float anchorX;
    private float anchorY;
    /**
     * True when the dragged corner is on the left, or on the top for growUp; the frame then grows
     * away from the anchor toward 0.
     */
    private boolean growLeft;
    private boolean growUp;
    /**
     * The previous touch point in view pixels; a move only uses its difference from the current
     * point.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 8 * density;
        touchSlop = 24 * density;
        minFrameSize = 48 * density;
        dimPaint.setColor(getResources().getColor(R.color.crop_dim));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics()));
        framePaint.setColor(getResources().getColor(R.color.white));
        handlePaint.setColor(getResources().getColor(R.color.white));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
        // Before the first layout the view size is 0 and the matrix stays identity; onSizeChanged
        // fills it in later.
        updateMatrix();
        invalidate();
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        invalidate();
    }

    /**
     * Width:height of the frame, e.g. 1, 1 for a square. The frame is reset to the largest such
     * rectangle centered on the image, less a margin.
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        // The matrix depends only on the bitmap and the view size, so a ratio change needs no
        // updateMatrix.
        resetFrame();
        invalidate();
    }

    /**
     * The framed part of the image (the whole image while cropping is off); null without an image.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (!cropEnabled) {
            return bitmap;
        }
        Rect r = new Rect();
        // Rounds the frame to whole pixels and clips it to the bitmap. If nothing is left after
        // clipping, the whole bitmap is returned.
        frame.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private void resetFrame() {
        if (bitmap == null) {
            frame.setEmpty();
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float w;
        float h;
        // Compares aspect ratios by cross-multiplying. For a 400x200 image at 1:1, 400 > 200, so
        // the height limits the frame to 200x200; shrunk to 80% it becomes (120,20)-(280,180).
        if (bw * ratioY > bh * ratioX) {
            h = bh;
            w = bh * ratioX / ratioY;
        } else {
            w = bw;
            h = bw * ratioY / ratioX;
        }
        w *= 0.8f;
        h *= 0.8f;
        frame.set((bw - w) / 2f, (bh - h) / 2f, (bw + w) / 2f, (bh + h) / 2f);
    }

    private void updateMatrix() {
        matrix.reset();
        // A zero view size means the view is not laid out yet, and the matrix is left as identity.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // Fit-center scales by the smaller of the two ratios, so this matches the scale inside
        // matrix.
        scale = Math.min(dst.width() / src.width(), dst.height() / src.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!cropEnabled) {
            return;
        }
        // Dims four bands of the image outside the frame: full-width strips above and below, then
        // the left and right pieces beside it.
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        RectF f = new RectF(frame);
        matrix.mapRect(f);
        canvas.drawRect(image.left, image.top, image.right, f.top, dimPaint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, dimPaint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, dimPaint);
        canvas.drawRect(f, framePaint);
        float[] xs = {f.left, f.right};
        float[] ys = {f.top, f.bottom};
        for (float x : xs) {
            for (float y : ys) {
                canvas.drawRect(x - handleSize / 2, y - handleSize / 2, x + handleSize / 2, y + handleSize / 2, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With cropping off the view acts like a plain View, and the frame cannot be changed.
        if (!cropEnabled || bitmap == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = startTouch(x, y);
                lastX = x;
                lastY = y;
                // Stops a parent such as a scroll container from taking over the drag once it
                // grabs the frame.
                if (touchMode != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false for a touch outside the frame means the view gets no further
                // events from that gesture.
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    // The view-pixel delta is divided by scale to get a bitmap-pixel delta, which
                    // is the unit the frame uses.
                    moveFrame((x - lastX) / scale, (y - lastY) / scale);
                } else if (touchMode == RESIZE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return true;
        }
    }

    private int startTouch(float x, float y) {
        RectF f = new RectF(frame);
        matrix.mapRect(f);
        float[] xs = {f.left, f.right};
        float[] ys = {f.top, f.bottom};
        // Corners are tested before the inside, so a touch near a corner resizes even when it
        // falls inside the frame. The order is top-left, bottom-left, top-right, bottom-right, and
        // the first hit wins.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                if (Math.abs(x - xs[i]) <= touchSlop && Math.abs(y - ys[j]) <= touchSlop) {
                    growLeft = i == 0;
                    growUp = j == 0;
                    // The anchor is the corner opposite the one touched, in bitmap pixels, and it
                    // stays fixed during the resize.
                    anchorX = growLeft ? frame.right : frame.left;
                    anchorY = growUp ? frame.bottom : frame.top;
                    return RESIZE;
                }
            }
        }
        return f.contains(x, y) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        // Limits the move so the frame stays inside the bitmap: with left at 10, a dx of -30
        // becomes -10.
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /**
     * Moves the dragged corner to the touch point as far as the ratio, the image and the minimum
     * size allow; the opposite corner stays put.
     */
    private void resizeFrame(float viewX, float viewY) {
        // Maps the touch point back into bitmap pixels so it can be compared with the anchor.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {viewX, viewY};
        inverse.mapPoints(p);
        float w = Math.abs(p[0] - anchorX);
        float h = Math.abs(p[1] - anchorY);
        // Keep the ratio, following the larger of the two drags.
        w = Math.max(w, h * ratioX / ratioY);
        // The room between the anchor and the bitmap edge on the side where the frame grows.
        float maxW = growLeft ? anchorX : bitmap.getWidth() - anchorX;
        float maxH = growUp ? anchorY : bitmap.getHeight() - anchorY;
        // Limits the width to the room in both directions, with the height room turned into a
        // width through the ratio. Example at 1:1, anchor (100,100), growing right and down on a
        // 300x250 bitmap, touch at (260,180): w=160, maxW=200, maxH=150, so w=150 and the frame is
        // (100,100)-(250,250).
        w = Math.min(w, Math.min(maxW, maxH * ratioX / ratioY));
        // The minimum is 48dp on screen but never more than the room, so it cannot push the frame
        // past the image.
        float minW = Math.min(minFrameSize / scale, Math.min(maxW, maxH * ratioX / ratioY));
        w = Math.max(w, minW);
        // The height is derived from the final width, so the ratio holds exactly.
        h = w * ratioY / ratioX;
        float left = growLeft ? anchorX - w : anchorX;
        float top = growUp ? anchorY - h : anchorY;
        frame.set(left, top, left + w, top + h);
    }
}
