/*
 * Screen where a user writes a complaint about an order and sends it through ComplainPresenter.
 * The launcher packs the order id and the other party's photo, nickname and gender into the
 * intent, and init reads them back and fills the header. Init also builds tappable preset reasons
 * that append their text to the editor. The send button is enabled only while the editor holds
 * text and is turned off during a submission. It comes back only when complainError reports a
 * failure, and success closes the screen after a short delay.
 */
package com.valrono.mastermarket.module.orderComplain;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.utlis.image.ImageLoader;
import com.valrono.mastermarket.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderComplainActivity extends BaseMVPActivity<ComplainPresenter> implements IComplainView {

    /**
     * Intent keys shared by toOrderComplainActivity and initData; both sides must use these same
     * constants.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_HEADPHOTO = "headphoto";
    private static final String EXTRA_NICK = "nickname";
    private static final String EXTRA_GENDER = "gender";

    private String orderId;
    private String headPhoto;
    private String nickname;
    private int gender;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head_photo)
    ImageView headPhotoIv;
    @BindView(R.id.nick_name)
    TextView nicknameTv;
    @BindView(R.id.gender_icon)
    ImageView genderIcon;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.content_length_tv)
    TextView lengthTv;

    private Handler handler;
    /**
     * Preset complaint reasons, filled in initData and turned into tag views by initTagView, so
     * initData must run first or no tags appear.
     */
    private List<String> tagList = new ArrayList<>();


    public static void toOrderComplainActivity(Context context,
                                               String orderId,
                                               String headPhoto,
                                               String nickname,
                                               int gender){
        Intent intent = new Intent();
        intent.setClass(context,OrderComplainActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,orderId);
        intent.putExtra(EXTRA_HEADPHOTO,headPhoto);
        intent.putExtra(EXTRA_NICK,nickname);
        intent.putExtra(EXTRA_GENDER,gender);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.order_complain_activity;
    }

    @Override
    protected ComplainPresenter getPresenter() {
        return new ComplainPresenter(this,this);
    }

    @Override
    public void init() {
        title.setText(R.string.order_complain);
        // The handler binds to the looper of the thread running init, and the delayed finish calls
        // in onBackClick and complainSuccess post to it.
        handler = new Handler();

        // initData must come before initView, which reads headPhoto, nickname, gender and tagList.
        initData();
        initView();
    }

    private void initData(){
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        headPhoto = intent.getStringExtra(EXTRA_HEADPHOTO);
        nickname = intent.getStringExtra(EXTRA_NICK);
        // A missing gender extra defaults to 2, which initView shows as the female icon.
        gender = intent.getIntExtra(EXTRA_GENDER,2);
        tagList.add("水平低");
        tagList.add("服务态度差");
        tagList.add("没有完成游戏");
        tagList.add("要求线下交易");
        tagList.add("没有开始游戏");
    }

    private void initView(){
        ImageLoader.loadCircleImg(this,headPhotoIv,headPhoto,R.drawable.default_head_photo);
        nicknameTv.setText(nickname);
        // Only 2 picks the female icon; any other value, such as 0 or 1, shows the male icon.
        if(2 == gender){
            genderIcon.setImageResource(R.drawable.female_icon);
        }else{
            genderIcon.setImageResource(R.drawable.male_icon);
        }
        // Starts disabled because the editor starts empty; only the watcher below turns it on.
        btn.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Only a zero-length editor disables sending. A run of spaces enables the button,
                // and onCommitClick trims the content before it is sent.
                if(TextUtils.isEmpty(content)){
                    btn.setEnabled(false);
                }else{
                    btn.setEnabled(true);
                }
                // Shows the untrimmed character count, so " abc " displays 5.
                lengthTv.setText(content.length() + "");
            }
        });
        initTagView();
    }

    private void initTagView(){
        // Cleared first so that a repeat call does not add the tags twice.
        flowLayout.removeAllViews();
        for(String tag : tagList){
            View item = View.inflate(this,R.layout.complain_item,null);
            TextView textView = (TextView)item.findViewById(R.id.text);
            textView.setText(tag);
            // The tag text is stored on the view so that the one shared onTagClickListener can
            // read it back.
            item.setTag(tag);
            item.setOnClickListener(onTagClickListener);
            flowLayout.addView(item);
        }
    }

    @OnClick(R.id.back)
    void onBackClick(View unused) {
        // The keyboard is hidden first, and finish is posted 50 ms later instead of being called
        // at once.
        CommonUtils.hideSoftInput(this, editText);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderComplainActivity.this.finish();
            }
        }, 50);
    }

    private View.OnClickListener onTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String)view.getTag();
            // Each tap appends the tag wrapped in spaces, so tapping the same tag twice adds it
            // twice.
            editText.append(" " + tag + " ");
        }
    };

    @OnClick(R.id.btn)
    void onCommitClick(View unused) {
        // Disabled at once so another tap cannot send a second complaint. complainError turns it
        // back on.
        btn.setEnabled(false);
        // The user id comes from UserManager, not from the intent; only the order id is taken from
        // the launching screen.
        String urerId = UserManager.getUserId();
        // Leading and trailing spaces, such as those that tag taps add, are trimmed before
        // sending.
        String content = editText.getText().toString().trim();
        presenter.complain(urerId,orderId,content);
    }

    @Override
    public void complainError(String msg) {
        ToastUtil.shortToast(this, msg);
        // Re-enabled so the user can retry after seeing the failure message.
        btn.setEnabled(true);
    }

    @Override
    public void complainSuccess() {
        // Finishes 200 ms after the server has taken the complaint.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderComplainActivity.this.finish();
            }
        }, 200);
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
