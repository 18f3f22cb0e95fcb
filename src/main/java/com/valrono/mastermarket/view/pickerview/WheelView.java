/*
 * The selection is held as currentItem plus a pixel offset, and onDraw places each item relative
 * to the center from both. A drag calls doScroll directly. A fling starts the Scroller, and
 * computeScroll feeds its progress into the same doScroll frame by frame. When a fling ends,
 * afterScroll calls justify, which runs a short second scroller animation to bring the offset back
 * to zero; the justifying flag tells the two runs apart. setAdapter and setCurrentItem stop any
 * motion and clear the offset before they take effect.
 */
package com.valrono.mastermarket.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.valrono.mastermarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items read from a WheelAdapter. The item in the middle, between the two
 * lines of the center band, is the current item. Dragging and flinging scroll the wheel, which then
 * snaps to the nearest item; every change of the current item is reported to the
 * OnWheelChangedListeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int SNAP_DURATION = 200;

    private WheelAdapter adapter;
    private int currentItem;
    private int centerRectWidth;

    /**
     * 40dp in pixels, computed once. Every offset, step and snap calculation divides or multiplies
     * by it.
     */
    private final int itemHeight;
    // Pixels the items are moved down from their rest position (negative: up).
    private int scrollingOffset;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The scroller reports absolute positions that start at 0. Keeping the previous position turns
     * them into per-frame deltas, so it is reset to 0 whenever a new run starts.
     */
    private int lastScrollY;
    /**
     * Marks the running scroller animation as a snap rather than a fling, so that afterScroll ends
     * it instead of snapping again.
     */
    private boolean justifying;
    // True while the scroller drives a fling or a snap.
    private boolean scrollerActive;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.wheel_text));
        centerTextPaint.setTextSize(textSize * 1.1f);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(getResources().getColor(R.color.title_color));
        linePaint.setColor(getResources().getColor(R.color.colorPrimary));
        // At least 1 pixel, and larger for tall items, e.g. an item height of 120 px gives 3.
        linePaint.setStrokeWidth(Math.max(1, itemHeight / 40));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long-press off, a finger that rests and then drags still produces scroll events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Stops a running fling or snap so it cannot keep moving through the new items.
        // currentItem is left unchanged; the callers shown set it afterwards with setCurrentItem.
        scroller.forceFinished(true);
        scrollerActive = false;
        justifying = false;
        scrollingOffset = 0;
        // A new layout pass is needed because the width from onMeasure depends on the adapter's
        // longest item.
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Width in pixels of the center band's lines; 0 draws them across the whole wheel.
     */
    public void setCenterRectWidth(int centerRectWidth) {
        this.centerRectWidth = centerRectWidth;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are clamped.
     */
    public void setCurrentItem(int index) {
        // Motion is stopped and the offset zeroed first so the item lands exactly in the center
        // band. moveTo then clamps the index and notifies only if it changed.
        scroller.forceFinished(true);
        scrollerActive = false;
        justifying = false;
        scrollingOffset = 0;
        moveTo(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Clamps to 0..count-1, e.g. with 12 items -3 becomes 0 and 20 becomes 11. A missing or empty
     * adapter gives 0.
     */
    private int normalize(int index) {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void moveTo(int index) {
        int newItem = normalize(index);
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            // Iterating over a copy lets a listener add listeners while being notified without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, newItem);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // One center-text-size width is allowed per character of the longest item, e.g. 6
        // characters at 17.6 px give 105 px plus padding. The height always fits five rows.
        int width = (int) (maxLength * centerTextPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // A band width larger than the view is capped to the view width. The lines are then
        // centered horizontally.
        float lineWidth = centerRectWidth > 0 ? Math.min(centerRectWidth, width) : width;
        float left = (width - lineWidth) / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(left, top, left + lineWidth, top, linePaint);
        canvas.drawLine(left, top + itemHeight, left + lineWidth, top + itemHeight, linePaint);

        int count = itemCount();
        if (count == 0) {
            return;
        }
        // half is 3, one more than the two rows on each side of the center. An item sliding in
        // during a scroll is therefore drawn before it reaches a visible row.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // E.g. with an item height of 120 and an offset of 30, the item one below the current
            // one is drawn 150 px below the center.
            float y = centerY + i * itemHeight + scrollingOffset;
            // Only the item within half a row of the center gets the larger paint, so the
            // highlight moves to the next item once that item passes halfway.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? centerTextPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the glyphs on y instead of putting
            // their baseline there.
            canvas.drawText(text, width / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            // Touches are consumed even when the wheel is disabled or has no adapter.
            return true;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling started by this UP snaps when it ends; a plain drag snaps now.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !scrollerActive) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Touching freezes a fling or snap where it is. The offset it left is snapped on
            // release.
            scroller.forceFinished(true);
            scrollerActive = false;
            justifying = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous position minus the current one. Negating it makes a
            // downward drag a positive delta that moves the items down.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            justifying = false;
            // The fling gets an almost unbounded range from 0. The wheel's ends are enforced by
            // doScroll, which clamps and stops the scroller.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            scrollerActive = true;
            invalidate();
            return true;
        }
    };

    /**
     * Moves the items by delta pixels; each whole item height passed changes the current item.
     */
    private void doScroll(int delta) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so steps counts whole rows passed in either
        // direction. E.g. item height 120, current item 5, offset 250: steps is 2, the target is 3
        // and the offset becomes 10.
        int steps = scrollingOffset / itemHeight;
        if (steps != 0) {
            int target = currentItem - steps;
            target = Math.max(0, Math.min(count - 1, target));
            // Recomputed from the clamped target, so at an end only the rows actually moved are
            // taken out of the offset.
            steps = currentItem - target;
            scrollingOffset -= steps * itemHeight;
            moveTo(target);
        }
        // At either end the wheel may be pulled only half an item past the last entry.
        if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
            scrollingOffset = itemHeight / 2;
            // Stopping the scroller ends a fling at the edge. computeScroll then sees it finished
            // and moves on to the snap.
            scroller.forceFinished(true);
        } else if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2) {
            scrollingOffset = -itemHeight / 2;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Snaps to the nearest item.
     */
    private void justify() {
        if (scrollingOffset == 0 || adapter == null) {
            justifying = false;
            return;
        }
        // By default the offset is undone, returning to the current item. Past half a row, the
        // wheel goes on to the neighbouring item instead, unless that would pass an end.
        int distance = -scrollingOffset;
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            boolean down = scrollingOffset > 0;
            boolean blocked = (down && currentItem == 0) || (!down && currentItem == itemCount() - 1);
            if (!blocked) {
                // E.g. item height 120 and offset 70 give distance 50. doScroll then reaches 120,
                // moves to the previous item and leaves the offset at 0.
                distance = (down ? itemHeight : -itemHeight) - scrollingOffset;
            }
        }
        lastScrollY = 0;
        justifying = true;
        // The snap is animated over SNAP_DURATION ms, with computeScroll driving each frame.
        scroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        scrollerActive = true;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scrollerActive) {
            return;
        }
        // The framework calls computeScroll while drawing. The scroller's position becomes a delta
        // from the last frame and goes through doScroll, the same path a drag takes.
        boolean more = scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        int delta = currY - lastScrollY;
        lastScrollY = currY;
        if (delta != 0) {
            doScroll(delta);
        }
        // When the run is over, afterScroll decides what follows. Otherwise postInvalidate asks
        // for another frame, which calls computeScroll again.
        if (!more || scroller.isFinished()) {
            scrollerActive = false;
            afterScroll();
        } else {
            postInvalidate();
        }
    }

    private void afterScroll() {
        if (justifying) {
            justifying = false;
            // The snap is done. The offset is forced to exactly 0 whatever the animation left, so
            // the item sits centered.
            scrollingOffset = 0;
            invalidate();
        } else {
            // A fling has stopped off-center, so a snap run follows.
            justify();
        }
    }
}
