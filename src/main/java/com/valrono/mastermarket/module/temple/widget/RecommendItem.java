/*
 * Shows one provider as a card with a round avatar, nickname, up to two position names and a
 * formatted round price, all filled in by setData. The layout is inflated into the card and bound
 * by ButterKnife during construction, and every constructor takes an AttributeSet. Position names
 * are looked up in the shared GameInfoCache with the provider's game id, so that cache needs the
 * game's positions before setData runs. The user and game ids saved by setData are read back by
 * RecommendView's click listener.
 */
package com.valrono.mastermarket.module.temple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.GameInfo;
import com.valrono.mastermarket.bean.Provider;
import com.valrono.mastermarket.bean.UserInfo;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Position;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class RecommendItem extends RelativeLayout {

    private Context context;

    public RecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RecommendItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // When a root is given, inflate returns that root, so view is this card itself and binding
        // against it finds the inflated children.
        View view = inflate(context, R.layout.recommend_item, this);
        ButterKnife.bind(this, view);
    }

    @BindView(R.id.head_photo)
    ImageView headPhoto;

    @BindView(R.id.nick_name)
    TextView nickname;

    @BindView(R.id.position1)
    TextView position1;

    @BindView(R.id.position2)
    TextView position2;

    @BindView(R.id.price)
    TextView price;

    private String userId;

    private String gameId;

    /**
     * A null provider leaves the card as it was.
     */
    public void setData(Provider provider) {
        if (provider != null) {
            GameInfoCache cache = GameInfoCache.getInstance();
            UserInfo userInfo = provider.getUserInfo();
            userId = userInfo.getUserId();
            // The avatar URL comes from OssUtil.getAvatar1 and is loaded as a circle; the default
            // head photo drawable is also passed to the loader.
            ImageLoader.loadCircleImg(context, headPhoto, OssUtil.getAvatar1(userInfo.getHeaderImg()), R.drawable.default_head_photo);
            nickname.setText(userInfo.getNickName());

            GameInfo gameInfo = provider.getSkillInfo();
            gameId = gameInfo.getGameId();
            // Only the first two position ids are ever shown: for ids a, b and c, the card shows
            // the names for a and b and ignores c.
            List<String> posotionIds = gameInfo.getPositions();
            if (posotionIds.size() > 1) {
                position1.setVisibility(View.VISIBLE);
                position2.setVisibility(View.VISIBLE);
                Position p = cache.getPosition(gameId, posotionIds.get(0));
                position1.setText(p.getPositionName());
                p = cache.getPosition(gameId, posotionIds.get(1));
                position2.setText(p.getPositionName());
            } else if (posotionIds.size() > 0) {
                position1.setVisibility(View.VISIBLE);
                position2.setVisibility(GONE);
                Position p = cache.getPosition(gameId, posotionIds.get(0));
                position1.setText(p.getPositionName());
            } else {
                position1.setVisibility(GONE);
                position2.setVisibility(GONE);
            }
            // The price always gets two decimals, so 7 becomes "7.00", before it goes into
            // round_price_text.
            String strPrice = context.getResources().getString(R.string.round_price_text,
                    new DecimalFormat("0.00").format(gameInfo.getRoundPrice()));
            price.setText(strPrice);
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getGameId() {
        return gameId;
    }
}
