/*
 * Shows one provider's profile, chosen by the user id passed in the launching intent, and lets the
 * viewer open a chat, place a directed order, or open one of the provider's skills. On start it
 * reads the id, disables the chat and order buttons, hides both skill panels, and asks the
 * presenter to load. The presenter then calls back setData, showError or finishActivity. The
 * provider field stays null until setData receives a non-null provider. The buttons are enabled
 * only at that point, so the click handlers can rely on it.
 */
package com.valrono.mastermarket.module.providerPage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.DirenctionalOrderBean;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.order.DirectionalOrder.DirectionalOrderActivity;
import com.valrono.mastermarket.module.providerPage.model.Provider;
import com.valrono.mastermarket.module.providerPage.model.Skill;
import com.valrono.mastermarket.module.providerPage.widget.SkillLayout;
import com.valrono.mastermarket.module.providerSkill.ProviderSkillActivity;
import com.valrono.mastermarket.utlis.DensityUtil;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProviderPageActivity extends BaseMVPActivity<ProviderPagePresenter> implements IProviderPageView {

    /**
     * Key shared by the launcher method and initData, so the id written into the intent is the one
     * read back.
     */
    private static final String EXTRA_USER_ID = "user_id";

    private String userId;

    @BindView(R.id.totle_order_count)
    TextView orderCountTv;
    @BindView(R.id.order_icon)
    View orderIcon;
    @BindView(R.id.order_btn_text)
    TextView orderBtnText;
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.tv_nick_name)
    TextView nicknameTv;
    @BindView(R.id.tv_location)
    TextView locationTv;
    @BindView(R.id.tv_constellation)
    TextView constellationTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.tv_work)
    TextView workTv;
    @BindView(R.id.chat_btn)
    View chatBtn;
    @BindView(R.id.order_btn)
    View orderBtn;
    @BindView(R.id.king_layout)
    SkillLayout kingLayout;
    @BindView(R.id.lol_layout)
    SkillLayout lolLayout;

    private Provider provider;

    /**
     * Launches this screen for the given user; the id travels as an intent extra and is read back
     * by initData.
     */
    public static void toProviderPageActivity(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, ProviderPageActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.provider_page_activity;
    }

    @Override
    protected ProviderPagePresenter getPresenter() {
        return new ProviderPagePresenter(this, this);
    }

    @Override
    public void init() {
        // Order matters: userId must be read before load sends it, and initView must disable the
        // buttons before any response can reach setData.
        initData();
        initView();
        load();
    }

    private void initData() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
    }

    private void load() {
        presenter.loadData(userId);
    }

    private void initView() {
        setViewEnable(false);
        // Skill panels start hidden; setData reveals only as many as there are skills, so with no
        // skills both stay gone.
        kingLayout.setVisibility(View.GONE);
        lolLayout.setVisibility(View.GONE);
    }

    private void setViewEnable(boolean enable) {
        chatBtn.setEnabled(enable);
        orderBtn.setEnabled(enable);
    }

    @OnClick(R.id.back)
    void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.chat_btn)
    void onChatClick(View view) {
        // Chat opens only when the shown provider is not the logged-in user; on one's own page the
        // tap does nothing.
        if (!provider.getUserId().equals(UserManager.getUserId()))
            ChatActivity.toChatActivity(this, provider.getHxId(), provider.getNickname(), provider.getHeadPhoto(), provider.getUserId(), false);
    }

    @OnClick(R.id.order_btn)
    void onOrderClick(View view) {
        if (!provider.getUserId().equals(UserManager.getUserId())) {
            // Only skills whose receiving flag is set become orderable games; three skills flagged
            // true, false, true yield a list of two.
            List<DirenctionalOrderBean.ProviderGame> providerGames = new ArrayList<>();
            for (Skill skill : provider.getSkillList()) {
                if (skill.isReceivingFlag()) {
                    DirenctionalOrderBean.ProviderGame providerGame = new DirenctionalOrderBean.ProviderGame(skill.getGameId(), skill.getRoundPrice(), skill.getHourPrice(), skill.getGameName());
                    providerGames.add(providerGame);
                }
            }
            // The provider id passed on is the intent's userId rather than the loaded provider's
            // id.
            DirenctionalOrderBean bean = new DirenctionalOrderBean(userId, provider.getHeadPhoto(), provider.getNickname(), providerGames);
            DirectionalOrderActivity.toDirectionalOrderActivity(this, bean);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @Override
    public void setData(Provider provider) {
        // A null provider leaves the screen unchanged, so the buttons stay disabled and provider
        // stays null.
        if (provider != null) {
            this.provider = provider;
            //订单数量
            orderCountTv.setText(provider.getOrderCount());
            //头像
            ImageLoader.loadBorderImg(this, headPhoto, provider.getHeadPhoto(), DensityUtil.dip2px(this, 3), Color.parseColor("#ffffff"), R.drawable.default_head_photo);
            //昵称
            nicknameTv.setText(provider.getNickname());
            //地址
            locationTv.setText(provider.getLocation());
            //职业
            workTv.setText(provider.getWork());
            //年龄
            ageTv.setText(provider.getAge());
            //星座
            constellationTv.setText(provider.getConstellation());

            List<Skill> skills = provider.getSkillList();
            // At most two skills are shown. With three, kingLayout shows index 0, lolLayout index
            // 1, and the third is not displayed; with one, only kingLayout appears.
            if (skills.size() > 1) {
                kingLayout.setVisibility(View.VISIBLE);
                kingLayout.setData(skills.get(0));
                kingLayout.setOnClickListener(skillClickListener);
                lolLayout.setVisibility(View.VISIBLE);
                lolLayout.setData(skills.get(1));
                lolLayout.setOnClickListener(skillClickListener);
            } else if (skills.size() > 0) {
                kingLayout.setVisibility(View.VISIBLE);
                kingLayout.setData(skills.get(0));
                kingLayout.setOnClickListener(skillClickListener);
            }

            // Enables both buttons first; the order button's state is then set again below from
            // the receiving flag.
            setViewEnable(true);

            // A provider not taking orders gets a disabled order button with its icon hidden and
            // its label replaced, while chat stays enabled.
            if (!provider.isReceiving()) {
                orderBtn.setEnabled(false);
                orderIcon.setVisibility(View.GONE);
                orderBtnText.setText(R.string.not_receive);
            } else {
                orderBtn.setEnabled(true);
                orderIcon.setVisibility(View.VISIBLE);
                orderBtnText.setText(R.string.commit_order);
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortToast(this, msg);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Shared by both skill panels; the cast holds because it is attached only to SkillLayout
     * views, and the skill read back is the one setData gave that panel.
     */
    private View.OnClickListener skillClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SkillLayout skillLayout = (SkillLayout) v;
            Skill skill = skillLayout.getData();
            //跳转游戏界面
            ProviderSkillActivity.toProviderSkillActivity(ProviderPageActivity.this, userId, skill.getGameId());
        }
    };

}
