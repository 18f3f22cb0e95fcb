/*
 * Screen for rating an order. toOrderCommentActivity packs the order id and the other user's id,
 * nickname, photo and gender into the Intent; init reads them back and fills the header. The
 * submit button stays disabled until all three rating bars are above zero. Submitting disables it
 * again and passes the user id, trimmed text, truncated scores and anonymity flag to the
 * presenter. The presenter answers through commentError, which re-enables the button, or
 * commentSuccess, which hides the keyboard and closes the screen 50 ms later.
 */
package com.valrono.mastermarket.module.orderComment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;

/**
 * 订单评价
 */

public class OrderCommentActivity extends BaseMVPActivity<OrderCommentPresenter> implements IOrderCommentView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head_photo)
    ImageView headPhotoIv;
    @BindView(R.id.nick_name)
    TextView nicknameTv;
    @BindView(R.id.gender_icon)
    ImageView genderIcon;
    @BindView(R.id.checkbox)
    View checkBox;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.skill_rating)
    RatingBar skillRating;
    @BindView(R.id.service_rating)
    RatingBar serviceRating;
    @BindView(R.id.speed_rating)
    RatingBar speedRating;
    @BindView(R.id.content_length_tv)
    TextView lengthTv;
    /**
     * Created in init and used by the back and success paths to delay finish, so those paths rely
     * on init having run.
     */
    private Handler handler;
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_GENDER = "gender";
    private static final String EXTRA_NICK = "nickname";
    private static final String EXTRA_HEADPHOTO = "headphoto";
    private static final String EXTRA_USERID = "userId";
    private String orderId;
    private String nickname;
    private String headPhoto;
    private int gender;
    private String userId;

    /**
     * The values are read back in initData under the same extra keys. A gender of 2 selects the
     * female icon there.
     */
    public static void toOrderCommentActivity(Context context, String orderId, String headPhoto, String nickname, int gender, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, OrderCommentActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_HEADPHOTO, headPhoto);
        intent.putExtra(EXTRA_NICK, nickname);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_USERID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.order_comment_activity;
    }

    @Override
    protected OrderCommentPresenter getPresenter() {
        return new OrderCommentPresenter(this, this);
    }

    /**
     * initData must run before initView, because the header views are filled from the fields it
     * sets.
     */
    @Override
    public void init() {
        title.setText(R.string.order_comment);
        handler = new Handler();
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        headPhoto = intent.getStringExtra(EXTRA_HEADPHOTO);
        nickname = intent.getStringExtra(EXTRA_NICK);
        // A missing gender extra defaults to 2, which initView shows as female.
        gender = intent.getIntExtra(EXTRA_GENDER, 2);
        userId = intent.getStringExtra(EXTRA_USERID);
    }

    private void initView() {
        ImageLoader.loadCircleImg(this, headPhotoIv, headPhoto, R.drawable.default_head_photo);
        nicknameTv.setText(nickname);
        if (2 == gender) {
            genderIcon.setImageResource(R.drawable.female_icon);
        } else {
            genderIcon.setImageResource(R.drawable.male_icon);
        }
        // Starts disabled because all three bars must be rated first. The shared rating listener
        // re-evaluates this on every change.
        btn.setEnabled(false);
        skillRating.setOnRatingBarChangeListener(ratingBarChangeListener);
        serviceRating.setOnRatingBarChangeListener(ratingBarChangeListener);
        speedRating.setOnRatingBarChangeListener(ratingBarChangeListener);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, while submission trims it: typing "  ok "
                // shows 5 yet sends "ok".
                int length = s.toString().length();
                lengthTv.setText(length + "");
            }
        });
    }

    @OnClick(R.id.head_photo)
    void onHeadClick(View view) {
        ProviderPageActivity.toProviderPageActivity(this, userId);
    }

    @OnClick(R.id.back)
    void onBackClick(View v) {
        CommonUtils.hideSoftInput(this, editText);
        // finish is posted 50 ms after the keyboard-hide request instead of being called at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);
    }

    @OnClick(R.id.btn)
    void onCommitClick(View v) {
        // Disabled before the request so a second tap cannot send a duplicate. Only commentError
        // turns it back on.
        btn.setEnabled(false);
        String urerId = UserManager.getUserId();
        String content = editText.getText().toString().trim();
        // The anonymity box is a plain View whose selected state onCheckClick toggles. Selected
        // sends 1, otherwise 0.
        int anonymous = checkBox.isSelected() ? 1 : 0;
        // The cast truncates fractional ratings, e.g. 3.5 stars is sent as 3.
        int skillScore = (int) skillRating.getRating();
        int serviceScore = (int) serviceRating.getRating();
        int speedScore = (int) speedRating.getRating();
        presenter.comment(urerId, orderId, content, skillScore, serviceScore, speedScore, anonymous);
    }

    @OnClick(R.id.checkbox_layout)
    void onCheckClick(View v) {
        checkBox.setSelected(!checkBox.isSelected());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void commentError(String msg) {
        // Shows the presenter's message, then re-enables the button so the user can retry with the
        // same input.
        ToastUtil.shortToast(this, msg);
        btn.setEnabled(true);
    }

    @Override
    public void commentSuccess() {
        CommonUtils.hideSoftInput(this, editText);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);

    }

    /**
     * Ignores its arguments and re-reads all three bars, so one handler serves every bar. For
     * example, skill 4, service 5 and speed 0 keep the button off until speed is raised.
     */
    private RatingBar.OnRatingBarChangeListener ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            float skillScore = skillRating.getRating();
            float serviceScore = serviceRating.getRating();
            float speedScore = speedRating.getRating();

            if (skillScore > 0 && serviceScore > 0 && speedScore > 0) {
                btn.setEnabled(true);
            } else {
                btn.setEnabled(false);
            }
        }
    };
}
