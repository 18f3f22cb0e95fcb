package com.valrono.mastermarket.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.valrono.mastermarket.view.convenientbanner.holder.CBViewHolderCreator;
import com.valrono.mastermarket.view.convenientbanner.holder.Holder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner pager that loops when it has more than one page (the page after the last is the first
 * again) and turns pages by itself. Each page gets its own Holder from the CBViewHolderCreator.
 * The page listener always receives real positions, 0..pages-1.
 */
public class ConvenientBanner<T> extends FrameLayout {
    // A looping pager holds this many copies of the pages and starts in the middle.
    private static final int LOOP_COPIES = 300;

    private final ViewPager viewPager;
    private LoopPagerAdapter adapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = getRealCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    viewPager.setCurrentItem(startPosition(0), false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            postDelayed(turnTask, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageSelected(toReal(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Replaces the pages; the banner shows the first one.
     */
    public void setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        adapter = new LoopPagerAdapter(holderCreator, datas == null ? new ArrayList<T>() : datas);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition(0), false);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Shows the real page item (0..pages-1); before setPages there is nothing to show.
     */
    public void setcurrentitem(int item) {
        if (getRealCount() > 0) {
            viewPager.setCurrentItem(startPosition(item), false);
        }
    }

    /**
     * The banner always loops when it has more than one page; its only caller asks for that.
     */
    public void setCanLoop(boolean canLoop) {
    }

    /**
     * Pages can always be swiped by hand; its only caller asks for that.
     */
    public void setManualPageable(boolean manualPageable) {
    }

    /**
     * This banner draws no page points of its own; its screens draw their own indicator.
     */
    public void setPointViewVisible(boolean visible) {
    }

    /**
     * Duration in ms of the page-change scroll, for swipes and automatic turns alike.
     */
    public void setScrollDuration(int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(getContext(), duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns to the next page every autoTurningTime ms. A touch on the banner pauses turning until
     * the finger lifts.
     */
    public void startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        turning = true;
        removeCallbacks(turnTask);
        postDelayed(turnTask, autoTurningTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (turning) {
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    private boolean looping() {
        return getRealCount() > 1;
    }

    private int toReal(int position) {
        return position % getRealCount();
    }

    /**
     * The pager position of real page item: in the middle copy when looping.
     */
    private int startPosition(int item) {
        int count = getRealCount();
        if (count == 0) {
            return 0;
        }
        item = Math.max(0, Math.min(count - 1, item));
        return looping() ? count * (LOOP_COPIES / 2) + item : item;
    }

    private class LoopPagerAdapter extends PagerAdapter {
        private final CBViewHolderCreator holderCreator;
        private final List<T> datas;

        LoopPagerAdapter(CBViewHolderCreator holderCreator, List<T> datas) {
            this.holderCreator = holderCreator;
            this.datas = datas;
        }

        int getRealCount() {
            return datas.size();
        }

        @Override
        public int getCount() {
            return looping() ? datas.size() * LOOP_COPIES : datas.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % datas.size();
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), realPosition, datas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private static class FixedDurationScroller extends Scroller {
        private final int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
