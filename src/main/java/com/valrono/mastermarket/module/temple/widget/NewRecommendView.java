/*
 * Lays out up to twelve NewItem tiles under a title and forwards clicks to an
 * OnNewClickedListener. setData fills in the title, hides every tile, then shows and fills one
 * tile per provider in list order; tiles past the provider count stay hidden. A tile click reads
 * the user and game ids stored in that tile and hands them to the listener. Clicks on the title
 * area or the more button go to onMoreClicked. Both click paths read the listener when the click
 * happens, so it may be set before or after setData.
 */
package com.valrono.mastermarket.module.temple.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Provider;
import com.valrono.mastermarket.bean.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

public class NewRecommendView extends LinearLayout {

    private Context context;

    public NewRecommendView(Context context) {
        super(context);
        init(context, null);
    }

    public NewRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NewRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NewRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.new_recommend_view, this);
        ButterKnife.bind(this, this);
    }

    @BindView(R.id.title_name)
    TextView title;

    @BindView(R.id.item0)
    NewItem item0;

    @BindView(R.id.item1)
    NewItem item1;

    @BindView(R.id.item2)
    NewItem item2;

    @BindView(R.id.item3)
    NewItem item3;

    @BindView(R.id.item4)
    NewItem item4;

    @BindView(R.id.item5)
    NewItem item5;

    @BindView(R.id.item6)
    NewItem item6;

    @BindView(R.id.item7)
    NewItem item7;

    @BindView(R.id.item8)
    NewItem item8;

    @BindView(R.id.item9)
    NewItem item9;

    @BindView(R.id.item10)
    NewItem item10;

    @BindView(R.id.item11)
    NewItem item11;

    @BindView(R.id.more_btn)
    View moreBtn;

    /**
     * When this is null, clicks are ignored; both click paths check it.
     */
    private OnNewClickedListener listener;

    /**
     * One instance is shared by all tiles. The cast holds because setData attaches it only to
     * NewItem views.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            String userId = ((NewItem)v).getUserId();
            String gameId = ((NewItem)v).getGameId();
            if (listener != null) {
                listener.onUserClicked(v, userId, gameId);
            }
        }
    };

    /**
     * A null RecommendInfo leaves the view unchanged.
     */
    public void setData(RecommendInfo recommendInfo) {
        if (recommendInfo != null) {
            title.setText(recommendInfo.getName());
            List<NewItem> itemList = new ArrayList<>();
            itemList.add(item0);
            itemList.add(item1);
            itemList.add(item2);
            itemList.add(item3);
            itemList.add(item4);
            itemList.add(item5);
            itemList.add(item6);
            itemList.add(item7);
            itemList.add(item8);
            itemList.add(item9);
            itemList.add(item10);
            itemList.add(item11);
            // Hiding every tile first clears any tiles shown by an earlier call that had more
            // providers.
            for(NewItem item : itemList) {
                item.setVisibility(View.GONE);
            }
            int num;
            List<Provider> providers = recommendInfo.getProviders();
            // num is the smaller of the provider count and the tile count: 20 providers give 12, 4
            // give 4, and an empty list gives 0, so no tile is shown.
            if (providers.size() >= itemList.size()) {
                num = itemList.size();
            } else {
                num = providers.size();
            }
            for (int i = 0; i < num; i ++) {
                NewItem item = itemList.get(i);
                item.setVisibility(View.VISIBLE);
                item.setOnClickListener(clickListener);
                item.setData(providers.get(i));
            }
            // keep the grid aligned when an odd number of items is shown
            if (num < itemList.size() && num % 2 != 0) {
                // With 5 providers, tiles 0 to 4 are visible, tile 5 is INVISIBLE so it still
                // takes up its place, and tiles 6 to 11 stay GONE. With 12 providers num equals
                // the tile count, so this step is skipped and the index stays in range.
                itemList.get(num).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reached from both the more button and the view with id title, since the binding wires both
     * of them to this method.
     */
    @OnClick({R.id.title, R.id.more_btn})
    void onMoreClicked(View v) {
        if (listener != null) {
            listener.onMoreClicked(v);
        }
    }

    /**
     * Callback for the section: a tile click passes the tile view with its user and game ids, and
     * a more click passes only the clicked view.
     */
    public interface OnNewClickedListener{
        void onUserClicked(View v, String userId, String gameId);
        void onMoreClicked(View v);
    }

    public void setOnNewClickedListener(OnNewClickedListener listener) {
        this.listener = listener;
    }
}
