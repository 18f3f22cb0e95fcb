/*
 * Shows one provider's skill page for a game, given a user id and a game id passed as intent
 * extras. The page has a header of skill details, a paged comment list, and chat and order
 * buttons. init reads the extras, disables the action buttons, builds the list with its header and
 * adapter, then asks the presenter for the skill info and the first comment page. The presenter
 * answers through the view callbacks: setSkillInfo fills the header and enables the buttons, while
 * setComments and addComments fill the adapter. Comment paging uses the adapter's last id as a
 * cursor, and the praise level held in commentType filters every request.
 */
package com.valrono.mastermarket.module.providerSkill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.Constant;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.bean.DirenctionalOrderBean;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.order.DirectionalOrder.DirectionalOrderActivity;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.module.providerSkill.model.Comment;
import com.valrono.mastermarket.module.providerSkill.model.HeaderData;
import com.valrono.mastermarket.module.providerSkill.widget.SkillHeader;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.utlis.voice.VoicePlayer;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ProviderSkillActivity extends BaseMVPActivity<ProviderSlillPresenter> implements IProviderSkillView {

    /**
     * Extra keys written by toProviderSkillActivity and read back in initData, so the two must
     * stay in step.
     */
    private static final String EXTRA_USERID = "user_id";
    private static final String EXTRA_GAMEID = "game_id";

    /**
     * Praise level sent with every comment request; only the header's count taps change it.
     */
    private int commentType = 0;
    /**
     * Number of comments asked for per page.
     */
    private int pageSize = 20;
    private String userId;
    private String gameId;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_view)
    RefreshListView listView;
    @BindView(R.id.chat_btn)
    View chatBtn;
    @BindView(R.id.order_btn)
    View orderBtn;
    @BindView(R.id.order_icon)
    View orderIcon;
    @BindView(R.id.tv_order_text)
    TextView orderText;
    @BindView(R.id.head_photo)
    ImageView headPhotoIv;
    @BindView(R.id.nick_name)
    TextView nicknameTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.gender_icon)
    ImageView genderIv;
    @BindView(R.id.gender_container)
    View genderContainer;
    @BindView(R.id.tv_location)
    TextView loactionTv;
    @BindView(R.id.coder_count)
    TextView orderCountTv;
    /**
     * Created on the first voice tap and reused for every later tap; released in onStop.
     */
    private VoicePlayer voicePlayer;
    private SkillHeader header;
    /**
     * Set in onStartPlay so that onStopPlay can stop the same animation.
     */
    private AnimationDrawable voiceAnimation;
    ImageView voiceImg;
    private CommentAdapter adapter;
    /**
     * Last skill info from the presenter. The order and chat handlers read it, and they can only
     * fire after setSkillInfo has stored it because both buttons start disabled.
     */
    private HeaderData headerData;

    /**
     * Starts this page for one provider and one game; these two ids are the only input the page
     * reads.
     */
    public static void toProviderSkillActivity(Context context, String userId,
                                               String gameId) {
        Intent intent = new Intent();
        intent.setClass(context, ProviderSkillActivity.class);
        intent.putExtra(EXTRA_USERID, userId);
        intent.putExtra(EXTRA_GAMEID, gameId);
        context.startActivity(intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.provider_skill_activity;
    }

    @Override
    protected ProviderSlillPresenter getPresenter() {
        // The activity serves as both the presenter's context and its view.
        return new ProviderSlillPresenter(this, this);
    }

    @Override
    public void init() {
        initData();
        initView();
        setListView();
        loadSkillInfo();
        loadComments(true);
    }

    private void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra(EXTRA_USERID);
        gameId = intent.getStringExtra(EXTRA_GAMEID);
    }

    private void initView() {
        title.setText(R.string.skill);
        // These stay disabled until setSkillInfo, and setUserInfo for the photo, enables them, so
        // their click handlers never run with a null headerData.
        chatBtn.setEnabled(false);
        orderBtn.setEnabled(false);
        headPhotoIv.setEnabled(false);
    }

    private void setListView() {
        // Pull-to-refresh is off, so the list only grows by load-more; a filter tap is what
        // restarts it from the first page.
        listView.setCanRefresh(false);
        header = new SkillHeader(this);
        voiceImg = (ImageView) header.findViewById(R.id.voice_img);
        // Parallel arrays: index i ties a count view to its praise type, so index 0 pairs
        // tv_top_count with COMMENT_TYPE_TOP.
        final int[] countIds = {R.id.tv_top_count, R.id.tv_middle_count, R.id.tv_bad_count};
        final int[] countTypes = {Constant.COMMENT_TYPE_TOP, Constant.COMMENT_TYPE_MIDDLE,
                Constant.COMMENT_TYPE_BAD};
        for (int i = 0; i < countIds.length; i++) {
            // Copied into a final local so that each listener keeps its own type rather than
            // reading the loop index.
            final int type = countTypes[i];
            header.findViewById(countIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap filters the comments by that praise level; a second tap shows all again.
                    commentType = commentType == type ? Constant.COMMENT_TYPE_ALL : type;
                    // With commentType at 0, a tap on the middle count sets COMMENT_TYPE_MIDDLE
                    // and reloads from the first page; a tap on the top count then switches
                    // straight to COMMENT_TYPE_TOP.
                    loadComments(true);
                }
            });
        }
        listView.getListView().addHeaderView(header);
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        // Scrolling to the end asks for the next page after the adapter's last comment.
        listView.setOnLoadMoreListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        header.setHeaderClickListener(new SkillHeader.HeaderClickListener() {
            @Override
            public void onVoiceClick(String url) {
                // The player is bound to the url from the first tap; later taps reuse it and only
                // toggle playback.
                if (null == voicePlayer) {
                    voicePlayer = new VoicePlayer(ProviderSkillActivity.this, url);
                    voicePlayer.setPlayerListener(new VoicePlayer.PlayerListener() {
                        @Override
                        public void onStartPlay() {
                            // Swaps in the animated drawable and starts it while the audio plays.
                            voiceImg.setImageResource(R.drawable.voice_icon);
                            voiceAnimation = (AnimationDrawable) voiceImg.getDrawable();
                            voiceAnimation.start();
                        }

                        @Override
                        public void onStopPlay() {
                            // Relies on onStartPlay having already run to set voiceAnimation, then
                            // restores the still icon.
                            voiceAnimation.stop();
                            voiceImg.setImageResource(R.drawable.voice_icon3);
                        }

                        @Override
                        public void onLoadProgress(long size, long progress) {

                        }
                    });
                }
                // Each tap toggles playback: stop if playing, otherwise start.
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                } else {
                    voicePlayer.start();
                }
            }

            @Override
            public void onUserClick() {

            }
        });
    }

    @OnClick(R.id.head_photo)
    void onUserClick(View view) {
        // Opens the provider's own page; this is reachable only after setUserInfo enables the
        // photo.
        ProviderPageActivity.toProviderPageActivity(this, userId);
    }

    private void loadSkillInfo() {
        presenter.loadSkillInfo(gameId, userId);
    }

    private void loadComments(boolean isRefresh) {
        // A refresh sends cursor 0, which the presenter reads as a request to replace the list;
        // any other value appends. A filter tap after three pages therefore restarts at 0, while
        // load-more sends the adapter's last id.
        int pageLastId = isRefresh ? 0 : adapter.getLastId();
        presenter.loadComments(userId, gameId, commentType, pageLastId, pageSize);
    }

    @Override
    public void setSkillInfo(HeaderData headerData) {
        // Clears any earlier network error screen before the data is shown.
        showNetError(false);
        this.headerData = headerData;
        header.setData(headerData);
        chatBtn.setEnabled(true);
        boolean isReceiving = headerData.isReceiving();
        // Only a provider who is taking orders gets an active order button; otherwise the icon is
        // hidden and the text says ordering is unavailable.
        if (isReceiving) {
            orderBtn.setEnabled(true);
            orderIcon.setVisibility(View.VISIBLE);
            orderText.setText(R.string.commit_order);
            orderText.setEnabled(true);
        } else {
            orderBtn.setEnabled(false);
            orderIcon.setVisibility(View.GONE);
            orderText.setText(R.string.can_not_order);
            orderText.setEnabled(false);
        }
        setUserInfo(headerData);
    }

    private void setUserInfo(HeaderData headerData){
        if(null != headerData) {
            headPhotoIv.setEnabled(true);
            ImageLoader.loadCircleImg(this, headPhotoIv, headerData.getHeadPhoto(), R.drawable.default_head_photo);
            nicknameTv.setText(headerData.getNickname());
            int gender = headerData.getGender();
            // Gender 2 selects the female icon and the red border; every other value, including 0,
            // falls to the male style.
            if(2 == gender){
                genderIv.setImageResource(R.drawable.female_icon);
                genderContainer.setBackgroundResource(R.drawable.red_border);
                ageTv.setTextColor(Color.parseColor("#f97c7c"));
            }else{
                genderIv.setImageResource(R.drawable.male_icon);
                genderContainer.setBackgroundResource(R.drawable.blue_border);
                ageTv.setTextColor(Color.parseColor("#5fcefc"));
            }
            ageTv.setText(headerData.getAge());
            loactionTv.setText(headerData.getLocation());
            orderCountTv.setText(headerData.getOrderCount());
        }
    }

    @OnClick(R.id.order_btn)
    void onOrderClick(View view){
        // Does nothing when the provider is the logged-in user, so no one can order from
        // themselves.
        if(!headerData.getUserId().equals(UserManager.getUserId())) {
            toDirectionalOrderActivity();
        }
    }

    @OnClick(R.id.chat_btn)
    void onChatClick(View view){
        // Same self-check as ordering; the chat opens with the provider's hx id, name, photo and
        // user id.
        if(!headerData.getUserId().equals(UserManager.getUserId())) {
            ChatActivity.toChatActivity(this, headerData.getHxId(), headerData.getNickname(), headerData.getHeadPhoto(), headerData.getUserId(), false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the voice player whenever the page leaves the screen.
        release();
    }

    private void release() {
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    @Override
    public void setComments(List<Comment> comments) {
        // Replaces the whole list; used for first pages, where the cursor was 0.
        adapter.setData(comments);
    }

    @Override
    public void addComments(List<Comment> comments) {
        adapter.addData(comments);
        // Ends the load-more state with true after a page is appended; showError passes false
        // instead.
        listView.setLoadMoreComplete(true);
    }

    @Override
    public void showError(String error) {
        ToastUtil.shortToast(this, error);
        listView.setLoadMoreComplete(false);
    }

    @Override
    protected void reTryLoad() {
        // Retries only the skill info; comments are not reloaded here.
        loadSkillInfo();
    }

    @Override
    public void netError() {
        // Shows the page-wide network error view that reTryLoad retries from.
        showNetError(true);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @OnClick(R.id.back)
    void onBackClick(View view){
        finish();
    }

    private void toDirectionalOrderActivity() {
        // Builds an order request holding just this page's game, with its round price, hour price
        // and name taken from the header data.
        List<DirenctionalOrderBean.ProviderGame> providerGames = new ArrayList<>();
        providerGames.add(new DirenctionalOrderBean.ProviderGame(gameId, headerData.getRoundPrice(), headerData.getHourPrice(), headerData.getGameName()));
        DirenctionalOrderBean bean = new DirenctionalOrderBean(userId, headerData.getHeadPhoto(), headerData.getNickname(), providerGames);
        DirectionalOrderActivity.toDirectionalOrderActivity(this, bean);
    }
}
