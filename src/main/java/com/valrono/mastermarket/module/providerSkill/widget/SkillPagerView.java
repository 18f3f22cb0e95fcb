/*
 * Pages through a provider's images and videos, with a row of dot indicators. setData turns each
 * Resource into an image or video page fragment and builds one dot per resource. Selecting a page
 * calls release on every other page and moves the selected dot. The adapter reads fragmentList
 * directly, so fragmentList and the dots are the state that setData fills and the page listener
 * reads.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerSkill.model.Resource;
import com.valrono.mastermarket.view.convenientbanner.BannerIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class SkillPagerView extends RelativeLayout {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    LinearLayout indicatorLayout;
    private Context context;
    private ViewPagerAdapter adapter;
    /**
     * One dot view per resource, in page order, so index i is the dot for page i.
     */
    private List<View> indicators = new ArrayList<>();
    /**
     * Pages in display order; getItem returns these exact instances.
     */
    private List<SkillPagerItem> fragmentList = new ArrayList<>();

    public SkillPagerView(Context context) {
        super(context);
        init(context, null);
    }

    public SkillPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SkillPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SkillPagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context cx, AttributeSet attrs) {
        context = cx;
        inflate(context, R.layout.skill_pager_layout, this);
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        // The cast throws ClassCastException unless the view was created with a FragmentActivity
        // context, whose support fragment manager holds the pages.
        adapter = new ViewPagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page calls release on every other page. For example, with three
                // pages and page 1 selected, pages 0 and 2 are released, which for a video page
                // pauses any playback.
                int count = fragmentList.size();
                for (int i = 0; i < count; i++) {
                    if (position != i) {
                        SkillPagerItem fragment = fragmentList.get(i);
                        fragment.release();
                    }
                }
                setIndicatorSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setData(List<Resource> data) {
        // A null list changes nothing; each call appends pages to those already present.
        if (data != null) {
            for (Resource res : data) {
                SkillPagerItem item;
                // Type 2 becomes a video page, with getFirstUrl as its cover image and getUrl as
                // the video. Every other type becomes an image page.
                if (2 == res.getType()) {
                    item = new VideoItem(res.getFirstUrl(), res.getUrl());
                } else {
                    item = new ImageItem(res.getUrl());
                }
                fragmentList.add(item);
            }
            // Notifying makes the pager ask the adapter for the new page count.
            adapter.notifyDataSetChanged();
            setIndicator(data.size());
        }
    }

    private void setIndicator(int count) {
        // Old dots are removed from both the list and the layout so the row is rebuilt from
        // scratch, and the first dot starts selected.
        indicators.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            BannerIndicatorView indicatorView = new BannerIndicatorView(context);
            indicators.add(indicatorView);
            indicatorLayout.addView(indicatorView);
        }
        setIndicatorSelected(0);
    }

    private void setIndicatorSelected(int pos) {
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setSelected(pos == i);
            // forceLayout marks each dot for a new layout pass so the selection change is measured
            // again.
            indicators.get(i).forceLayout();
        }
    }

    /**
     * FragmentPagerAdapter keeps each fragment it has added in the fragment manager, so getItem is
     * called only for positions not yet added there.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
