/*
 * A list-row view that shows one provider: avatar, nickname, mood text, up to two position labels,
 * price, order count and three hero images. Every constructor routes through init, which inflates
 * the row layout into this view and then binds the annotated fields, so the fields are usable as
 * soon as construction ends. setData copies a Provider into those views and keeps its user id,
 * which getUserId returns afterwards.
 */
package com.valrono.mastermarket.module.providerlist.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerlist.model.Provider;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class ProviderItem extends RelativeLayout {
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;
    @BindView(R.id.position1)
    TextView position1;
    @BindView(R.id.position2)
    TextView position2;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.hero1)
    ImageView hero1;
    @BindView(R.id.hero2)
    ImageView hero2;
    @BindView(R.id.hero3)
    ImageView hero3;
    @BindView(R.id.price)
    TextView priceTv;
    @BindView(R.id.order_count)
    TextView orderCount;

    /**
     * Kept from construction because each ImageLoader call in setData needs a Context.
     */
    private Context context;
    /**
     * Holds the id of the provider last passed to setData, and stays null until then.
     */
    private String userId;

    public ProviderItem(Context context) {
        super(context);
        init(context);
    }

    public ProviderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProviderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProviderItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as root attaches the layout's views to this RelativeLayout. Binding must
        // come after inflation, because the views to bind only exist from this point.
        inflate(context, R.layout.provider_list_item, this);
        ButterKnife.bind(this, this);
    }

    public void setData(Provider provider) {
        // A null provider returns early, so the row keeps showing whatever data it had before.
        if (provider == null) {
            return;
        }
        userId = provider.getUserId();
        ImageLoader.loadCircleImg(context, headPhoto, provider.getHeadImg(), R.drawable.default_head_photo);
        nickname.setText(provider.getNickname());
        sign.setText(provider.getMood());
        // A null or empty position hides the label with GONE, which also frees its space. The
        // label is set back to VISIBLE when text is present, because the same item may have been
        // hidden by an earlier setData call.
        if (!TextUtils.isEmpty(provider.getPosition1())) {
            position1.setVisibility(VISIBLE);
            position1.setText(provider.getPosition1());
        } else {
            position1.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(provider.getPosition2())) {
            position2.setVisibility(VISIBLE);
            position2.setText(provider.getPosition2());
        } else {
            position2.setVisibility(GONE);
        }
        priceTv.setText(provider.getPrice());
        orderCount.setText(provider.getOrderCount());
        // Unlike the avatar, the hero images are loaded with no default drawable.
        ImageLoader.loadImg(context, hero1, provider.getHero1());
        ImageLoader.loadImg(context, hero2, provider.getHero2());
        ImageLoader.loadImg(context, hero3, provider.getHero3());
    }

    public String getUserId() {
        return userId;
    }
}
