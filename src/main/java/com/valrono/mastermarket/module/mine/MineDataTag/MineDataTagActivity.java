/*
 * Screen for editing the user's personal tags, shown as chips in two flow layouts: the user's own
 * tags and a page of recommendations. init takes the tag list from the cached user info, builds
 * the reusable add chip, renders the user's tags and asks the presenter for the first
 * recommendation page. mineTagBeans is the shared state: recommendation taps and the add dialog
 * append to it, chip taps remove from it, and every change is followed by a full redraw in
 * setMineTags. Save sends the whole list to the presenter, whose success callback toasts and
 * closes the screen.
 */
package com.valrono.mastermarket.module.mine.MineDataTag;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.TagBean;
import com.valrono.mastermarket.bean.TagRecommendBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.mine.widget.Flowlayout;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.view.CustomDialog.CustomHaveEditDialog;

import java.util.List;
import java.util.Random;

/**
 * 功能描述：个人标签
 */

public class MineDataTagActivity extends BaseMVPActivity<MineDataTagPresenter> implements IMineDataTag {

    @BindView(R.id.back) RelativeLayout back;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.save) Button save;
    @BindView(R.id.fl_recommend_tag) Flowlayout recommendTags;
    @BindView(R.id.fl_mine_tag) Flowlayout mineTags;

    @BindView(R.id.tv_replace) TextView replace;
    /**
     * A single add chip, inflated once in initAddTag and re-attached on every setMineTags redraw
     * unless the list holds 10 tags.
     */
    private View addTag;
    private final int TagNumOnLine = 10;

    private CustomHaveEditDialog dialog;
    /**
     * Taken from the cached user info in init; every add and remove edits this list object in
     * place.
     */
    private List<TagBean> mineTagBeans;
    /**
     * Page size, passed as a string to the presenter's recommendation request.
     */
    public static final String RECOMMEND_TAG_NUM = "14";

    private Gson gson;

    @Override
    protected int provideContentViewId() {
        return R.layout.mine_data_tag_activity_layout;
    }

    @Override
    protected MineDataTagPresenter getPresenter() {
        return new MineDataTagPresenter(this,this);
    }

    @Override
    public void init() {
        // The order matters: the list must be set before setMineTags reads it, and addTag must
        // exist before setMineTags appends it.
        mineTagBeans = UserInfoCache.getInstance().getUserInfoBean().getUserInfo().getListTags();
        initView();
        initAddTag();
        setMineTags();
        presenter.loadReplace();
    }

    public void initView() {

        title.setText(getResources().getString(R.string.mine_tag));
        save.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveTags(mineTagBeans);
            }
        });
        replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadReplace();
            }
        });

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void setRecommendTags(TagRecommendBean bean) {
        // Replaces the whole recommendation area with the new page. Each color string goes through
        // Color.parseColor, which throws on a malformed value.
        recommendTags.removeAllViews();
        final List<TagBean> recommendBeanTags = bean.getTags();
        for(int i = 0;i<recommendBeanTags.size();i++){
            final int position = i;
            View view = LayoutInflater.from(this).inflate(R.layout.tag_item_view,recommendTags,false);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvTag.setText(recommendBeanTags.get(i).getTag());
            GradientDrawable mGroupDrawable = (GradientDrawable) tvTag.getBackground();
            mGroupDrawable.setColor(Color.parseColor(recommendBeanTags.get(i).getColor()));//修改标签背景颜色
            recommendTags.addView(view);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is 10: at exactly 10 tags a toast is shown and nothing is added.
                    // No duplicate check is made, so tapping the same recommendation twice adds it
                    // twice.
                    if(mineTagBeans.size() == 10){
                        ToastUtil.showCenterToast(R.string.tag_num_explain);
                    }else {
                        mineTagBeans.add(recommendBeanTags.get(position));
                        setMineTags();
                    }
                }
            });
        }


    }

    @Override
    public void saveSuccess() {
        ToastUtil.showCenterToast(R.string.save_success);
        finish();
    }

    public void setMineTags(){
        // The rebuild also removes the add chip, which detaches it, so re-adding it below does not
        // fail because it still has a parent.
        mineTags.removeAllViewsInLayout();
        for(int i =0;i<mineTagBeans.size();i++) {
            final int position = i;
            View view = LayoutInflater.from(this).inflate(R.layout.tag_item_view, mineTags, false);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvTag.setText(mineTagBeans.get(i).getTag());
            GradientDrawable mGroupDrawable = (GradientDrawable) tvTag.getBackground();
            mGroupDrawable.setColor(Color.parseColor(mineTagBeans.get(i).getColor()));
            mineTags.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at draw time, and it stays valid because
                    // every removal redraws and recaptures the indexes. With tags [A, B, C],
                    // tapping B removes index 1 and the redraw shows A, C.
                    mineTagBeans.remove(position);
                    setMineTags();
                }
            });
        }
        // The add chip is left out only when the list holds exactly 10 tags: with 9 tags it
        // appears, with 10 it does not.
        if(mineTagBeans.size() != 10){
            mineTags.addView(addTag);
        }
    }

    public void initAddTag() {
        addTag = LayoutInflater.from(this).inflate(R.layout.tag_item_view,mineTags,false);
        TextView tvTag = (TextView) addTag.findViewById(R.id.tv_tag);
        tvTag.setText("+添加");
        GradientDrawable mGroupDrawable = (GradientDrawable) tvTag.getBackground();
        mGroupDrawable.setColor(Color.parseColor("#d0d0d0"));
        addTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTagInputDialog();
            }
        });
    }

    private void showTagInputDialog() {
        // The dialog is built once and reused, so the captured builder is the one that reads the
        // typed text on every later opening.
        if (dialog == null) {
            CustomHaveEditDialog.Builder builder = new CustomHaveEditDialog.Builder(this);
            builder.setTitle(R.string.add_tag_title);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String tagContent = builder.getTagContent();
                    // Length over 10 is checked before emptiness, and both failures toast without
                    // calling dismiss. Ten characters such as "0123456789" pass.
                    if(tagContent.length() > 10) {
                        ToastUtil.showCenterToast(R.string.tag_text_num_online);
                    }else {
                        if (TextUtils.isEmpty(tagContent)) {
                            ToastUtil.showCenterToast(R.string.input_success_content);
                        } else {
                            String[] array = getResources().getStringArray(R.array.tag_color);
                            // nextInt(5) yields an index from 0 to 4, so the tag_color array must
                            // hold at least five entries; the chosen string becomes the new tag's
                            // color.
                            int tagColorNum = new Random().nextInt(5);
                            // No count check is made here; the dialog opens only from the add
                            // chip, which setMineTags leaves out at 10 tags.
                            mineTagBeans.add(new TagBean(tagContent,array[tagColorNum]));
                            setMineTags();
                            dialog.dismiss();
                        }
                    }
                }
            });
            builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

}
