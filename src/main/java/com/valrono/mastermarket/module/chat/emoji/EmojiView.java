/*
 * Emoji picker panel: setData splits the icons into pages, builds one grid per page, and shows the
 * grids in a ViewPager with a dot indicator. Each grid cell carries its icon as a view tag, and
 * one shared click listener turns a tapped icon into styled text for onEmojiClick, or reports
 * onDeleteClick for the delete cell that ends every page. Pages and their views accumulate in
 * dataList and pageViews, and the pager adapter holds that same pageViews list.
 */
package com.valrono.mastermarket.module.chat.emoji;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.pagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class EmojiView extends RelativeLayout {

    /**
     * Icons per page before the delete icon is appended, so a full page has 21 cells.
     */
    private int groupSize = 20;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private List<List<EmojiIcon>> dataList = new ArrayList<>();
    private EmojiListener emojiListener;
    private List<View> pageViews = new ArrayList<>();
    private Context context;

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflates the layout into this view, so the lookups that follow find the pager and
        // indicator among its children.
        inflate(context, R.layout.emoji_view_layout, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    /**
     * Order matters: pages must exist before their grids are built, and the grids before the pager
     * adapter wraps them.
     */
    public void setData(EmojiIcon[] emojiIcons) {
        initData(emojiIcons);
        initPageViews();
        initViewPager();
    }

    // Splits the icons into pages of groupSize, each page ending with a delete icon
    private void initData(EmojiIcon[] emojiIcons) {
        // groupCount is the ceiling of length / groupSize. Example: 45 icons give 45 % 20 = 5, so
        // 2 + 1 = 3 pages; an empty array gives 0 pages.
        int groupCount = 0;
        if (emojiIcons.length % groupSize == 0) {
            groupCount = emojiIcons.length / groupSize;
        } else {
            groupCount = emojiIcons.length / groupSize + 1;
        }
        for (int i = 0; i < groupCount; i++) {
            List<EmojiIcon> emojiIconList = new ArrayList<>();
            int size = 0;
            // Only the last page can be short: with 45 icons it takes 45 - 20 * 2 = 5, so the
            // pages hold 21, 21 and 6 cells counting the delete icon.
            if (i == groupCount - 1) {
                size = emojiIcons.length - groupSize * i;
            } else {
                size = groupSize;
            }
            for (int j = 0; j < size; j++) {
                emojiIconList.add(emojiIcons[i * groupSize + j]);
            }
            // Empty text is what the click listener reads as a delete request.
            emojiIconList.add(new EmojiIcon(R.drawable.delete_icon, ""));
            dataList.add(emojiIconList);
        }
    }

    private void initPageViews() {
        for (int i = 0; i < dataList.size(); i++) {
            // One grid per page, each with its own IconAdapter.
            View view = inflate(context, R.layout.icon_grid, null);
            GridView gridView = (GridView) view.findViewById(R.id.grid_view);
            setGridView(gridView, dataList.get(i));
            pageViews.add(view);
        }
    }

    private void setGridView(GridView gridView, List<EmojiIcon> emojiIcons) {
        IconAdapter iconAdapter = new IconAdapter();
        gridView.setAdapter(iconAdapter);
        iconAdapter.setData(emojiIcons);
    }

    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
        // The adapter is attached before the indicator is bound to the pager.
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setRadius(10);
        indicator.setStrokeWidth(0f);
        indicator.setFillColor(Color.parseColor("#646464"));
        indicator.setPageColor(Color.parseColor("#949494"));
        indicator.setViewPager(viewPager);
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    private OnClickListener onEmojiClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set in IconAdapter.getView; a tap while no emojiListener is set does
            // nothing.
            EmojiIcon emojiIcon = (EmojiIcon) v.getTag();
            if (emojiListener != null) {
                // Matches the delete icon appended to each page in initData.
                if (TextUtils.isEmpty(emojiIcon.getText())) {
                    emojiListener.onDeleteClick();
                } else {
                    emojiListener.onEmojiClick(EmojiIconUtil.getSpannable(context, emojiIcon.getText()));
                }
            }
        }
    };

    private class IconAdapter extends BaseAdapter {

        private List<EmojiIcon> dataList = new ArrayList<>();

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh cell on every call rather than reusing convertView; the tag is how
            // the click listener finds the tapped icon.
            View view = View.inflate(context, R.layout.emoji_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item);
            EmojiIcon emojiIcon = dataList.get(position);
            imageView.setImageResource(emojiIcon.getResid());
            view.setTag(emojiIcon);
            view.setOnClickListener(onEmojiClickListener);
            return view;
        }

        public void setData(List<EmojiIcon> dataList) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a page to its object.
            return view == object;
        }

        /**
         * Pages are all built in advance; the pager only adds and removes them.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    public interface EmojiListener {

        void onEmojiClick(CharSequence emojiCharSequence);

        void onDeleteClick();
    }
}
