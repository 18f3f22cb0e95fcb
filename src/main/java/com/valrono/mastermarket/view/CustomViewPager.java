/*
 * ViewPager that can be switched off entirely and that withholds drags pulling past its first or
 * last page. On DOWN it records the current page and x position, and on each MOVE compares the
 * drag since DOWN with the system touch slop to decide whether ViewPager sees the event.
 */
package com.valrono.mastermarket.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 自定义ViewPager, 可禁止滑动，并且在首页和末页不响应越界方向的滑动
 * <p/>
 */
public class CustomViewPager extends ViewPager {

    private int currentPosition;
    private int downX;
    private int touchSlop;
    private boolean slidable = true;

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not slidable, ViewPager never intercepts, so child views keep every touch.
        return slidable && super.onInterceptTouchEvent(ev);
    }

    public void setSlidable(boolean slidable) {
        this.slidable = slidable;
    }

    public boolean getSlidable() {
        return slidable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean callSuperOnTouchEvent = false;
        if (slidable) {
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    currentPosition = getCurrentItem();
                    downX = (int) event.getX();
                    callSuperOnTouchEvent = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    /*当前触摸点的横坐标*/
                    int moveX = (int) event.getX();
                    /*移动的位移*/
                    int freeX = downX - moveX;
                    // downX stays at the DOWN point, so freeX is the distance since DOWN, not the
                    // step since the previous event. E.g. with slop 16, x going from 100 to 120
                    // gives freeX -20, which is blocked on the first page.
                    /*向左移动，并且现在是第一个，就不调用父的方法*/
                    if (currentPosition == 0 && freeX < -touchSlop) {
                        // A blocked move returns false without reaching ViewPager, so no drag
                        // toward a missing page starts.
                        break;
                    }
                    /*向右移动，并且现在最后一个，就不调用父的方法*/
                    else if (currentPosition == getAdapter().getCount() - 1 && freeX > touchSlop) {
                        break;
                    }
                // A MOVE that is not blocked falls through to here and is passed on, as are UP,
                // CANCEL and any other action.
                default:
                    callSuperOnTouchEvent = true;
            }
            if (callSuperOnTouchEvent) {
                return super.onTouchEvent(event);
            }
        }
        // Reached only when not slidable or when a move was blocked, and then always returns
        // false.
        return callSuperOnTouchEvent;
    }
}
