/*
 * Shows a titled row of three RecommendItem cards and routes clicks to an
 * OnRecommendClickedListener. setData sets the title, saves the section's game id, attaches the
 * click listeners and fills one card per provider, up to three. A card click passes that card's
 * stored user and game ids. A click on the title layout passes the game id saved by the latest
 * setData. The listener is read when the click happens, so it may be set before or after setData.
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

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Provider;
import com.valrono.mastermarket.bean.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendView extends LinearLayout {

    private Context context;

    public RecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = inflate(context, R.layout.recommend_view_layout, this);
        ButterKnife.bind(this, view);
    }

    @BindView(R.id.recommend1)
    RecommendItem item1;

    @BindView(R.id.recommend2)
    RecommendItem item2;

    @BindView(R.id.recommend3)
    RecommendItem item3;

    @BindView(R.id.title_name)
    TextView title;

    @BindView(R.id.title)
    View titleLayout;

    private OnRecommendClickedListener listener;

    /**
     * setData attaches this only to RecommendItem cards, which is why the cast holds.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            String userId = ((RecommendItem)v).getUserId();
            String gameId = ((RecommendItem)v).getGameId();
            if (listener != null) {
                listener.onUserClicked(v, userId, gameId);
            }
        }
    };

    /**
     * Written by setData and read when the title layout is clicked; it is null until setData runs.
     */
    private String gameId;

    private OnClickListener moreClickListener = new OnClickListener() {


        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onMoreClicked(v, gameId);
            }
        }
    };

    public void setOnRecommendClickedListener(OnRecommendClickedListener listener) {
        this.listener = listener;
    }

    /**
     * A null RecommendInfo changes nothing. The listeners are attached again on every call, which
     * replaces the earlier ones rather than adding to them.
     */
    public void setData(RecommendInfo recommendInfo) {
        if (recommendInfo != null) {
            title.setText(recommendInfo.getName());
            gameId = recommendInfo.getGameId();
            item1.setOnClickListener(clickListener);
            item2.setOnClickListener(clickListener);
            item3.setOnClickListener(clickListener);
            titleLayout.setOnClickListener(moreClickListener);
            List<RecommendItem> itemList = new ArrayList<>();
            itemList.add(item1);
            itemList.add(item2);
            itemList.add(item3);

            int num;
            List<Provider> providers = recommendInfo.getProviders();
            // Providers past the third are ignored: 5 providers give num 3, 2 give 2, and none
            // give 0.
            if (providers.size() >= 3) {
                num = 3;
            } else {
                num = providers.size();
            }
            // Cards past num are INVISIBLE rather than GONE, so the row keeps three slots; with 2
            // providers, the third card still takes up its space but shows nothing.
            for (int i = 0; i < itemList.size(); i ++) itemList.get(i).setVisibility(i < num ? View.VISIBLE : View.INVISIBLE);
            for (int i = 0; i < num; i ++) {
                RecommendItem item = itemList.get(i);
                item.setData(providers.get(i));
            }
        }
    }

    /**
     * onMoreClicked receives the section's game id instead of a user id.
     */
    public interface OnRecommendClickedListener{
        void onUserClicked(View v, String userId, String gameId);
        void onMoreClicked(View v, String gameId);
    }
}
