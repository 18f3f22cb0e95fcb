/*
 * Shows a provider's skill summary: a media pager, an optional voice clip, a signature, the game,
 * positions, prices, up to three heroes, rating bars and review counts. Construction inflates
 * skill_header_layout into itself, binds the views and disables the pager, the voice button and
 * the count views. setData fills everything from a HeaderData and only then enables them. A voice
 * tap is passed out as a url to the HeaderClickListener that the host sets.
 */
package com.valrono.mastermarket.module.providerSkill.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerSkill.model.HeaderData;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class SkillHeader extends LinearLayout {
    @BindView(R.id.pager_view)
    SkillPagerView pagerView;
    @BindView(R.id.voice_btn)
    View voiceBtn;
    @BindView(R.id.tv_voice_length)
    TextView voiceLengthTv;
    @BindView(R.id.sign)
    TextView signTv;
    @BindView(R.id.game_icon)
    ImageView gameIconIv;
    @BindView(R.id.game_name)
    TextView gameNameTv;
    @BindView(R.id.position1)
    TextView position1Tv;
    @BindView(R.id.position2)
    TextView position2Tv;
    @BindView(R.id.price1)
    TextView price1Tv;
    @BindView(R.id.price2)
    TextView price2Tv;
    @BindView(R.id.hero_icon1)
    ImageView heroIcon1;
    @BindView(R.id.hero_name1)
    TextView heroNameTv1;
    @BindView(R.id.hero_icon2)
    ImageView heroIcon2;
    @BindView(R.id.hero_name2)
    TextView heroNameTv2;
    @BindView(R.id.hero_icon3)
    ImageView heroIcon3;
    @BindView(R.id.hero_name3)
    TextView heroNameTv3;
    @BindView(R.id.score_rating)
    RatingBar scoreRating;
    @BindView(R.id.skill_rating)
    RatingBar skillRating;
    @BindView(R.id.service_rating)
    RatingBar serviceRating;
    @BindView(R.id.speed_rating)
    RatingBar speedRating;
    @BindView(R.id.tv_totle_count)
    TextView commentCountTv;
    @BindView(R.id.tv_top_count)
    TextView topCountTv;
    @BindView(R.id.tv_middle_count)
    TextView middleCountTv;
    @BindView(R.id.tv_bad_count)
    TextView badCountTv;
    @BindView(R.id.order_count)
    TextView orderCountTv;
    /**
     * Optional; voice taps are dropped while it is null.
     */
    private HeaderClickListener headerClickListener;
    /**
     * Kept so a later voice tap can read the clip url; null until setData receives a non-null
     * HeaderData.
     */
    private HeaderData headerData;
    private Context context;

    public SkillHeader(Context context) {
        super(context);
        init(context);
    }

    public SkillHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkillHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SkillHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context cx) {
        context = cx;
        inflate(context, R.layout.skill_header_layout, this);
        // Must run after the inflate call so the annotated views exist, and initView then relies
        // on those bound fields.
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        // Starting disabled keeps the voice button from reaching onVoiceClick, which reads
        // headerData, before setData has stored one.
        setViewEnable(false);
    }

    private void setViewEnable(boolean enable) {
        pagerView.setEnabled(enable);
        voiceBtn.setEnabled(enable);

        topCountTv.setEnabled(enable);
        middleCountTv.setEnabled(enable);
        badCountTv.setEnabled(enable);
    }

    public void setData(HeaderData headerData) {
        // A null argument is ignored, leaving the views and their disabled state as they were.
        if (headerData != null) {
            this.headerData = headerData;
            signTv.setText(headerData.getSign());
            gameNameTv.setText(headerData.getGameName());
            loadImage(gameIconIv, headerData.getGameIconUrl(), R.drawable.ic_launcher);
            // An empty position text hides its view so the layout collapses. A non-empty one makes
            // the view visible again, so repeated calls stay consistent.
            if (!TextUtils.isEmpty(headerData.getPosition1())) {
                position1Tv.setVisibility(VISIBLE);
                position1Tv.setText(headerData.getPosition1());
            } else {
                position1Tv.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(headerData.getPosition2())) {
                position2Tv.setVisibility(VISIBLE);
                position2Tv.setText(headerData.getPosition2());
            } else {
                position2Tv.setVisibility(GONE);
            }
            // Prices and hero slots are written only when their value is non-empty. An empty value
            // therefore keeps whatever the view showed before, such as the layout default.
            if (!TextUtils.isEmpty(headerData.getPrice1())) {
                price1Tv.setText(headerData.getPrice1());
            }
            if (!TextUtils.isEmpty(headerData.getPrice2())) {
                price2Tv.setText(headerData.getPrice2());
            }
            // The hero icon url governs the whole slot: the name is written only when an icon url
            // is present.
            if (!TextUtils.isEmpty(headerData.getHeroIcon1())) {
                loadImage(heroIcon1, headerData.getHeroIcon1(), R.drawable.ic_launcher);
                heroNameTv1.setText(headerData.getHeroName1());
            }
            if (!TextUtils.isEmpty(headerData.getHeroIcon2())) {
                loadImage(heroIcon2, headerData.getHeroIcon2(), R.drawable.ic_launcher);
                heroNameTv2.setText(headerData.getHeroName2());
            }
            if (!TextUtils.isEmpty(headerData.getHeroIcon3())) {
                loadImage(heroIcon3, headerData.getHeroIcon3(), R.drawable.ic_launcher);
                heroNameTv3.setText(headerData.getHeroName3());
            }
            orderCountTv.setText(headerData.getOrderCount());
            scoreRating.setRating(headerData.getScore());
            skillRating.setRating(headerData.getSkillScore());
            serviceRating.setRating(headerData.getServiceScore());
            speedRating.setRating(headerData.getSpeedScore());
            commentCountTv.setText(headerData.getCommentCount());
            topCountTv.setText(headerData.getTopCount());
            middleCountTv.setText(headerData.getMiddleCount());
            badCountTv.setText(headerData.getBadCount());
            // Passes the image and video list on; the pager builds one page per resource.
            pagerView.setData(headerData.getImgAndVideoRes());

            // The duration is shown followed by a double quote, so a duration of 15 appears as
            // 15". With no voice resource, the button is removed from the layout instead.
            if (headerData.getVoiceRes() != null) {
                voiceLengthTv.setText(headerData.getVoiceRes().getDuration() + "\"");
            } else {
                voiceBtn.setVisibility(GONE);
            }
            // Enabling comes last so the controls respond only once every field has its data.
            setViewEnable(true);
        }
    }

    @OnClick(R.id.voice_btn)
    void onVoiceClick(View v) {
        // Nothing happens when the header has no voice resource or no listener is set.
        if(headerData.getVoiceRes()!=null){
            String voiceUrl = headerData.getVoiceRes().getUrl();
            if (headerClickListener != null) {
                headerClickListener.onVoiceClick(voiceUrl);
            }
        }
    }

    /**
     * Shared by the game and hero icons, which all pass ic_launcher as the drawable resource.
     */
    private void loadImage(ImageView imageView, String url, int res) {
        ImageLoader.loadImg(context, imageView, url, res);
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    /**
     * Callbacks the header sends to its host; onVoiceClick receives the clip url.
     */
    public interface HeaderClickListener {
        void onVoiceClick(String url);

        void onUserClick();
    }
}
