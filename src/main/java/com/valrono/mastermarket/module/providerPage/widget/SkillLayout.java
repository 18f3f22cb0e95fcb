/*
 * Custom row view that shows one Skill. It inflates skill_layout into itself, binds the child
 * views, and fills them from the model in setData. All four constructors go through init, so the
 * child views are bound before any setData call. The last model passed in is kept and returned by
 * getData, which returns null until setData has run.
 */
package com.valrono.mastermarket.module.providerPage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerPage.model.Skill;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class SkillLayout extends RelativeLayout{

    private Context context;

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

    @BindView(R.id.order_count)
    TextView orderCountTv;

    @BindView(R.id.score_rating)
    RatingBar scoreRating;

    private Skill skill;

    public SkillLayout(Context context) {
        super(context);
        init(context);
    }

    public SkillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkillLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public SkillLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){

        this.context = context;

        // Inflating with this as the root attaches the layout's views directly under this
        // RelativeLayout, and ButterKnife then binds against this same view.
        inflate(context, R.layout.skill_layout, this);

        ButterKnife.bind(this, this);
    }

    public void setData(Skill skill){

        this.skill = skill;

        loadImage(gameIconIv, skill.getGameIcon(), R.drawable.ic_launcher);

        // Position labels are set to GONE when their text is null or empty, so they take no room
        // in the row.
        if(!TextUtils.isEmpty(skill.getPosition1())){
            position1Tv.setVisibility(VISIBLE);
            position1Tv.setText(skill.getPosition1());
        }else{
            position1Tv.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(skill.getPosition2())){
            position2Tv.setVisibility(VISIBLE);
            position2Tv.setText(skill.getPosition2());
        }else{
            position2Tv.setVisibility(GONE);
        }

        gameNameTv.setText(skill.getGameName());
        // An empty price leaves the view's current text as it is rather than clearing it.
        if(!TextUtils.isEmpty(skill.getPrice1())){
            price1Tv.setText(skill.getPrice1());
        }
        if(!TextUtils.isEmpty(skill.getPrice2())){
            price2Tv.setText(skill.getPrice2());
        }

        orderCountTv.setText(skill.getOrderCount());

        scoreRating.setRating(skill.getScore());
    }

    /**
     * The drawable res is passed to ImageLoader together with the url, and the load uses the
     * context captured in init.
     */
    private void loadImage(ImageView imageView, String url, int res){
        ImageLoader.loadImg(context, imageView, url, res);
    }

    public Skill getData(){
        return skill;
    }
}
