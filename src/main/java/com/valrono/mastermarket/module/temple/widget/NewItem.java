/*
 * Shows one provider as a tile with an avatar, nickname, game name and formatted round price, all
 * filled in by setData from a Provider. The layout is inflated into the tile itself, and its child
 * views are bound by ButterKnife during construction, before any data can be set. The user and
 * game ids saved by setData are read back through the getters by NewRecommendView's click
 * listener.
 */
package com.valrono.mastermarket.module.temple.widget;

import android.content.Context;
import android.util.AttributeSet;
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
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

import java.text.DecimalFormat;

public class NewItem extends RelativeLayout {

    /**
     * Used by the image loader and for the resource lookup in setData.
     */
    private Context context;

    public NewItem(Context context) {
        super(context);
        init(context, null);
    }

    public NewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NewItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflation has to come before binding, because the @BindView fields are looked up among
        // the children it adds.
        inflate(context, R.layout.new_recommend_item, this);
        ButterKnife.bind(this, this);
    }

    @BindView(R.id.head_photo)
    ImageView headPhoto;

    @BindView(R.id.nick_name)
    TextView nickname;

    @BindView(R.id.game)
    TextView gameName;

    @BindView(R.id.price)
    TextView price;

    private String userId;

    private String gameId;

    /**
     * A null provider does nothing, so the previous text, image and ids stay in place.
     */
    public void setData(Provider provider) {
        if (provider != null) {
            GameInfoCache cache = GameInfoCache.getInstance();
            UserInfo userInfo = provider.getUserInfo();
            userId = userInfo.getUserId();
            ImageLoader.loadImg(context, headPhoto, OssUtil.getAvatar(userInfo.getHeaderImg()));
            nickname.setText(userInfo.getNickName());

            GameInfo gameInfo = provider.getSkillInfo();
            gameId = gameInfo.getGameId();
            // The displayed name comes from the shared GameInfoCache, looked up by id, not from
            // the provider's own GameInfo.
            gameName.setText(cache.getGame(gameId).getName());

            // The price always gets two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00",
            // before it is placed into the round_price_text string resource.
            String strPrice = context.getResources().getString(R.string.round_price_text,
                    new DecimalFormat("0.00").format(gameInfo.getRoundPrice()));
            price.setText(strPrice);
        }
    }

    /**
     * Null until setData has been given a non-null provider.
     */
    public String getUserId() {
        return userId;
    }

    public String getGameId() {
        return gameId;
    }
}
