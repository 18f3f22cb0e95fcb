/*
 * Filter panel for the provider list that shows single-choice option rows for position, price,
 * channel, gender and hero, and reports each pick through OnFilterSelectListener. Each setter
 * rebuilds one row by clearing its tracking list and container. It then adds a preselected 'all'
 * item, tagged with an empty entity (or 0 for gender), followed by one item per option tagged with
 * its entity. A row's click listener deselects every view tracked for that row, selects the
 * clicked one and passes its tag on. The views are bound in init, which every constructor runs
 * before any setter can be called.
 */
package com.valrono.mastermarket.module.providerlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Area;
import com.valrono.mastermarket.cache.entity.Hero;
import com.valrono.mastermarket.cache.entity.HeroCategory;
import com.valrono.mastermarket.cache.entity.Position;
import com.valrono.mastermarket.cache.entity.Price;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends RelativeLayout {
    /**
     * Containers for the option rows, filled from the filter_view layout when init binds them.
     */
    @BindView(R.id.position_layout) FlowLayout positionLay;
    @BindView(R.id.price_layout) FlowLayout priceLay;
    @BindView(R.id.channel_layout) FlowLayout channelLay;
    @BindView(R.id.gender_layout) FlowLayout genderLay;
    @BindView(R.id.all_hero) TextView allHeroSelect;
    @BindView(R.id.hero_container) ViewGroup heroContainer;

    /**
     * The click listeners iterate these lists to clear the previous selection, so every option
     * added to a row must also be added to its list.
     */
    private List<TextView> positionViews = new ArrayList<>();
    private List<TextView> priceViews = new ArrayList<>();
    private List<TextView> channelViews = new ArrayList<>();
    private List<TextView> genderViews = new ArrayList<>();
    /**
     * Typed as View because hero options are item groups rather than text views. The 'all hero'
     * view is added here first.
     */
    private List<View> heroViews = new ArrayList<>();


    private Context context;

    public FilterView(Context context) {
        super(context);
        init(context,null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Inflating into this view and binding must come before any setter, since the setters use the
     * bound containers. The attrs parameter is not read.
     */
    private void init(Context context,
                      AttributeSet attrs){
        this.context = context;
        inflate(context, R.layout.filter_view, this);
        ButterKnife.bind(this, this);
    }

    public void setPositions(List<Position> list) {
        if (null == list) {
            return;
        }
        // Clearing both the list and the container makes a repeated call replace the row instead
        // of appending to it.
        positionViews.clear();
        positionLay.removeAllViews();
        // Inflated with no parent so the wrapper can be attached by addView; the option's TextView
        // is its first child.
        ViewGroup line = (ViewGroup) inflate(context, R.layout.filter_item, null);
        TextView itemTv = (TextView) line.getChildAt(0);
        // The 'all' option is tagged with a new, empty Position and labelled with that object's
        // name, so clicking it hands the listener this empty entity.
        Position all = new Position();
        itemTv.setText(all.getPositionName());
        itemTv.setTag(all);
        itemTv.setOnClickListener(positionClickListener);
        // Starts selected so the row shows 'all' as the default choice.
        itemTv.setSelected(true);
        positionViews.add(itemTv);
        positionLay.addView(line);
        for (Position position : list) {
            ViewGroup itemLay = (ViewGroup) inflate(context, R.layout.filter_item, null);
            TextView textView = (TextView) itemLay.getChildAt(0);
            textView.setText(position.getPositionName());
            textView.setTag(position);
            textView.setOnClickListener(positionClickListener);
            positionViews.add(textView);
            positionLay.addView(itemLay);
        }
    }

    /**
     * Built like setPositions, except that the 'all' label is a fixed literal and each option
     * shows the price's show name.
     */
    public void setPrices(List<Price> list) {
        if (null == list) {
            return;
        }
        priceViews.clear();
        priceLay.removeAllViews();
        ViewGroup line = (ViewGroup) inflate(context, R.layout.filter_item, null);
        TextView itemTv = (TextView) line.getChildAt(0);
        Price all = new Price();
        itemTv.setText("全部");
        itemTv.setTag(all);
        itemTv.setOnClickListener(priceClickListener);
        itemTv.setSelected(true);
        priceViews.add(itemTv);
        priceLay.addView(line);
        for (Price price : list) {
            ViewGroup group = (ViewGroup) inflate(context, R.layout.filter_item, null);
            TextView textView = (TextView) group.getChildAt(0);
            textView.setText(price.getShowName());
            textView.setTag(price);
            textView.setOnClickListener(priceClickListener);
            priceViews.add(textView);
            priceLay.addView(group);
        }
    }

    /**
     * Built the same way from areas, labelled by area name, with an empty Area as the 'all' tag.
     */
    public void setChannel(List<Area> list) {
        if (null == list) {
            return;
        }
        channelViews.clear();
        channelLay.removeAllViews();
        ViewGroup line = (ViewGroup) inflate(context, R.layout.filter_item, null);
        TextView itemTv = (TextView) line.getChildAt(0);
        Area all = new Area();
        itemTv.setText("全部");
        itemTv.setTag(all);
        itemTv.setOnClickListener(channelClickListener);
        itemTv.setSelected(true);
        channelViews.add(itemTv);
        channelLay.addView(line);
        for (Area area : list) {
            ViewGroup group = (ViewGroup) inflate(context, R.layout.filter_item, null);
            TextView textView = (TextView) group.getChildAt(0);
            textView.setText(area.getAreaName());
            textView.setTag(area);
            textView.setOnClickListener(channelClickListener);
            channelViews.add(textView);
            channelLay.addView(group);
        }
    }

    /**
     * Fixed options whose tags are the Integers 0 ('all'), 1 and 2. genderClickListener unboxes
     * these tags, so any option added here needs an Integer tag.
     */
    public void setGender() {
        genderViews.clear();
        genderLay.removeAllViews();
        ViewGroup line = (ViewGroup) inflate(context, R.layout.filter_item, null);
        TextView itemTv = (TextView) line.getChildAt(0);
        itemTv.setText("全部");
        itemTv.setTag(0);
        itemTv.setOnClickListener(genderClickListener);
        itemTv.setSelected(true);
        genderViews.add(itemTv);
        genderLay.addView(line);

        ViewGroup group1 = (ViewGroup) inflate(context, R.layout.filter_item, null);
        TextView textView1 = (TextView) group1.getChildAt(0);
        textView1.setText("男");
        textView1.setTag(1);
        textView1.setOnClickListener(genderClickListener);
        genderViews.add(textView1);
        genderLay.addView(group1);

        ViewGroup group2 = (ViewGroup) inflate(context, R.layout.filter_item, null);
        TextView textView2 = (TextView) group2.getChildAt(0);
        textView2.setText("女");
        textView2.setTag(2);
        textView2.setOnClickListener(genderClickListener);
        genderViews.add(textView2);
        genderLay.addView(group2);
    }

    public void setHeros(List<HeroCategory> categories) {
        // The 'all hero' view is selected and tagged before the null check, so it keeps its
        // default even when categories is null. Its click listener is attached only past that
        // check.
        allHeroSelect.setSelected(true);
        Hero all = new Hero();
        allHeroSelect.setTag(all);
        if (null == categories) {
            return;
        }
        // The 'all' view is re-added first after clearing, so it stays among the views the hero
        // click listener deselects.
        heroViews.clear();
        heroViews.add(allHeroSelect);
        allHeroSelect.setOnClickListener(heroClickListener);
        heroContainer.removeAllViews();
        for (HeroCategory heroCategory : categories) {
            // Each category becomes a group whose child 0 shows the category name and whose child
            // 1 is a FlowLayout of hero items.
            ViewGroup group = (ViewGroup) inflate(context, R.layout.hero_group_item, null);

            TextView categoryName = (TextView) group.getChildAt(0);
            categoryName.setText(heroCategory.getCategoryName());
            FlowLayout heros = (FlowLayout) group.getChildAt(1);

            List<String> heroList = heroCategory.getHeros();
            for (String heroId : heroList) {
                // Hero ids are resolved through the cache under the category's own game id.
                Hero hero = GameInfoCache.getInstance().getHero(heroCategory.getGameId(), heroId);
                ViewGroup viewGroup = (ViewGroup) inflate(context, R.layout.hero_filter_item, null);
                // The clickable, tagged view is the inner item group, not the outer wrapper; the
                // image is its child 0 and the name its child 2.
                ViewGroup heroItem = (ViewGroup) viewGroup.getChildAt(0);
                ImageView imageView = (ImageView) heroItem.getChildAt(0);
                TextView textView = (TextView) heroItem.getChildAt(2);
                ImageLoader.loadImg(context, imageView, hero.getHeroHeadPhoto());
                textView.setText(hero.getHeroName());
                heroItem.setTag(hero);
                heroItem.setOnClickListener(heroClickListener);
                heroViews.add(heroItem);
                heros.addView(viewGroup);
            }
            heroContainer.addView(group);
        }
    }

    /**
     * Shared by the 'all hero' view and every hero item. The tag is a Hero, which is empty for
     * 'all'.
     */
    private OnClickListener heroClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            for (View textView : heroViews) {
                textView.setSelected(false);
            }
            v.setSelected(true);

            Hero heroCache = (Hero) v.getTag();
            if (null != onFilterSelectListener) {
                onFilterSelectListener.onHeroSelect(heroCache);
            }
        }
    };

    private View.OnClickListener positionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView textView : positionViews) {
                textView.setSelected(false);
            }
            v.setSelected(true);

            Position position = (Position) v.getTag();
            if (null != onFilterSelectListener) {
                onFilterSelectListener.onPositionSelect(position);
            }
        }
    };

    private View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView textView : channelViews) {
                textView.setSelected(false);
            }
            v.setSelected(true);

            Area area = (Area) v.getTag();
            if (null != onFilterSelectListener) {
                onFilterSelectListener.onChannelSelect(area);
            }
        }
    };

    private View.OnClickListener genderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView textView : genderViews) {
                textView.setSelected(false);
            }
            v.setSelected(true);

            // Unboxes the Integer tag set in setGender.
            int gender = (Integer) v.getTag();
            if (null != onFilterSelectListener) {
                onFilterSelectListener.onGenderSelect(gender);
            }
        }
    };

    private View.OnClickListener priceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView textView : priceViews) {
                textView.setSelected(false);
            }
            v.setSelected(true);

            Price price = (Price) v.getTag();
            if (null != onFilterSelectListener) {
                onFilterSelectListener.onPriceSelect(price);
            }
        }
    };

    /**
     * Optional. Each listener checks it for null, so the highlight still moves when none is set.
     */
    private OnFilterSelectListener onFilterSelectListener;

    public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
        this.onFilterSelectListener = onFilterSelectListener;
    }

    /**
     * A callback fires on every click, including a re-click of the selected item, and passes the
     * clicked view's tag.
     */
    public interface OnFilterSelectListener {
        public void onHeroSelect(Hero hero);

        public void onPositionSelect(Position position);

        public void onChannelSelect(Area area);

        public void onGenderSelect(int gender);

        public void onPriceSelect(Price price);
    }
}
