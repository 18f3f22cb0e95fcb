/*
 * A search-result row that inflates the search_item layout into itself, binds its child views
 * through ButterKnife and fills them from a Provider in setData. It also keeps the shown
 * provider's user id so a click handler can read which user the row belongs to.
 */
package com.valrono.mastermarket.module.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.search.model.Provider;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class SearchItem extends RelativeLayout {

    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;
    @BindView(R.id.gender_container)
    View genderContainer;
    @BindView(R.id.gender_icon)
    ImageView genderIcon;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.game1)
    TextView game1;
    @BindView(R.id.game2)
    TextView game2;
    @BindView(R.id.sign)
    TextView sign;

    /**
     * Kept from init because setData needs a Context for the image loader.
     */
    private Context context;

    /**
     * Set only by setData with a non-null provider, so it stays null until then.
     */
    private String userId;

    public SearchItem(Context context) {
        super(context);
        init(context, null);
    }

    public SearchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SearchItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor routes here. The layout must be inflated before binding, because binding
     * looks up the child ids under this view and fails if they are absent.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.search_item, this);
        ButterKnife.bind(this, this);
    }

    /**
     * A null provider changes nothing, so the row keeps whatever it showed before.
     */
    public void setData(Provider providerBean) {
        if (providerBean != null) {
            this.userId = providerBean.getUserId();

            ImageLoader.loadCircleImg(context, headPhoto, providerBean.getHeaderImg(), R.drawable.default_head_photo);
            // The nickname is read as HTML, so tags and entities in it are rendered rather than
            // shown as literal text.
            nickname.setText(Html.fromHtml(providerBean.getNickName()));
            int gender = providerBean.getGender();
            // Only gender value 2 gets the female icon, red border and red age text. Every other
            // value, including 0 or any unknown code, gets the male styling.
            if (2 == gender) {
                genderIcon.setImageResource(R.drawable.female_icon);
                genderContainer.setBackgroundResource(R.drawable.red_border);
                ageTv.setTextColor(Color.parseColor("#cf7c7c"));
            } else {
                genderIcon.setImageResource(R.drawable.male_icon);
                genderContainer.setBackgroundResource(R.drawable.blue_border);
                ageTv.setTextColor(Color.parseColor("#5fcefc"));
            }
            ageTv.setText(providerBean.getAge());
            sign.setText(providerBean.getMood());

            // A null or empty name hides the view with GONE so it takes no space. A non-empty name
            // sets it back to VISIBLE in case an earlier call hid it.
            if (!TextUtils.isEmpty(providerBean.getGame1())) {
                game1.setVisibility(VISIBLE);
                game1.setText(providerBean.getGame1());
            } else {
                game1.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(providerBean.getGame2())) {
                game2.setVisibility(VISIBLE);
                game2.setText(providerBean.getGame2());
            } else {
                game2.setVisibility(GONE);
            }


        }
    }

    /**
     * Callers use this to find which user the row shows. It returns null if setData has not yet
     * received a provider.
     */
    public String getUserId() {
        return userId;
    }
}
