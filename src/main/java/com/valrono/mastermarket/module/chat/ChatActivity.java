/*
 * Runs a one-to-one chat screen on the Hyphenate SDK: it reads the other party and an optional
 * order from the launching Intent, asks ChatPresenter to load the conversation, and shows the
 * results through the IChatView callbacks setMessage and addMessage. Text, voice and image
 * messages are built here, tagged with both users' profile attributes and sent through
 * MessageHelper, after which the newest page is reloaded. Incoming messages reach the screen only
 * while it is registered as an EMMessageListener, between onResume and onStop. When an order id is
 * passed, a button lets the user start or complete that order, and the screen closes on success.
 */
package com.valrono.mastermarket.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.module.chat.Util.MessageHelper;
import com.valrono.mastermarket.module.chat.model.Message;
import com.valrono.mastermarket.module.chat.widget.InputMenu;
import com.valrono.mastermarket.module.chat.widget.VoiceRecorderView;
import com.valrono.mastermarket.module.login.LoginActivity;
import com.valrono.mastermarket.module.providerPage.ProviderPageActivity;
import com.valrono.mastermarket.utlis.CommonUtils;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.UserManager;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

import java.io.File;
import java.util.List;

public class ChatActivity extends BaseMVPActivity<ChatPresenter> implements IChatView, EMMessageListener {


    /**
     * Intent extra keys shared by the toChatActivity launchers and initData; the two order keys
     * are only set by the launcher that takes an order.
     */
    public static final String EXTRA_NICK = "nickname";
    public static final String EXTRA_PHOTO = "headPhoto";
    public static final String EXTRA_HX_ID = "hxId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_ORDER_STATE = "orderState";

    private String hxId;            //对方环信ID
    private String otherUserId;     //对方用户ID

    private String myPhoto;         //我的头像地址
    private String myName;          //我的名字
    private String myUserId;        //我的用户ID
    private String otherNick;       //对方名字
    private String otherPhoto;      //对方头像地址
    private String userType;        //我的用户类型

    private String orderId;         //订单ID
    private int orderState;         //订单的状态


    /**
     * Request codes that onActivityResult uses to tell a camera capture from an album pick.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ALBUM = 2;


    @BindView(R.id.nick_name)
    TextView nickText;
    @BindView(R.id.list_view)
    RefreshListView listView;
    @BindView(R.id.input_menu)
    InputMenu inputMenu;
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorderView;
    @BindView(R.id.order_btn)
    TextView orderBtn;
    @BindView(R.id.warning_layout)
    View warningLayout;

    /**
     * Target file for the current camera capture; kept as a field because the camera app writes
     * into it and onActivityResult reads it back afterwards.
     */
    private File cameraFile;
    private MessageAdapter adapter;
    /**
     * Created in initView and used only to delay finishing when back is pressed.
     */
    private Handler handler;





    @Override
    protected int provideContentViewId() {
        return R.layout.chat_activity;
    }

    @Override
    protected ChatPresenter getPresenter() {
        return new ChatPresenter(this, this);
    }

    /**
     * 跳转到ChatActivity
     * @param context
     */
    public static void toChatActivity(final Activity context, final String hxId, final String otherNick, final String otherPhoto, final String otherUserId){
        // Without a logged-in user the login screen opens instead and no chat is started.
        if (!UserManager.isLoginUser()){
            LoginActivity.toLoginActivity(context,false);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context,ChatActivity.class);
        intent.putExtra(EXTRA_HX_ID, hxId);
        intent.putExtra(EXTRA_NICK, otherNick);
        intent.putExtra(EXTRA_PHOTO, otherPhoto);
        intent.putExtra(EXTRA_USER_ID, otherUserId);
        context.startActivity(intent);
    }


    /**
     * 跳转到ChatActivity
     * @param context
     */
    public static void toChatActivity(final Activity context, final String hxId, final String otherNick, final String otherPhoto, final String otherUserId, String orderId, int orderState){
        // Same as the first launcher but also passes an order id and state; any launch without
        // them leaves orderState at 0, which hides the order button.
        if (!UserManager.isLoginUser()){
            LoginActivity.toLoginActivity(context,false);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context,ChatActivity.class);
        intent.putExtra(EXTRA_HX_ID, hxId);
        intent.putExtra(EXTRA_NICK, otherNick);
        intent.putExtra(EXTRA_PHOTO, otherPhoto);
        intent.putExtra(EXTRA_USER_ID, otherUserId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STATE, orderState);
        context.startActivity(intent);
    }


    /**
     * 跳转到ChatActivity
     * @param context
     */
    public static void toChatActivity(final Activity context, final String hxId, final String otherNick, final String otherPhoto, final String otherUserId, final boolean closeAndReturnMain){
        // closeAndReturnMain is only forwarded to the login screen when no one is logged in; it is
        // not put on the chat Intent.
        if (!UserManager.isLoginUser()){
            LoginActivity.toLoginActivity(context, false, closeAndReturnMain);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context,ChatActivity.class);
        intent.putExtra(EXTRA_HX_ID, hxId);
        intent.putExtra(EXTRA_NICK, otherNick);
        intent.putExtra(EXTRA_PHOTO, otherPhoto);
        intent.putExtra(EXTRA_USER_ID, otherUserId);
        context.startActivity(intent);
    }





    /**
     * initData must run before initView, since initView reads otherNick, orderId and orderState;
     * the newest page is then loaded and the SDK notification is reset.
     */
    @Override
    public void init() {
        initData();
        initView();
        load(true);
        EMHelper.getInstance().resetNotificaton();

    }

    /**
     * The current user's profile comes from UserInfoCache, so it must already hold user info when
     * the screen opens.
     */
    private void initData() {
        Intent intent = getIntent();
        hxId = intent.getStringExtra(EXTRA_HX_ID);
        otherNick = intent.getStringExtra(EXTRA_NICK);
        otherUserId = intent.getStringExtra(EXTRA_USER_ID);
        otherPhoto = intent.getStringExtra(EXTRA_PHOTO);
        myName = UserInfoCache.getInstance().getUserInfo().getNickName();
        myPhoto = UserInfoCache.getInstance().getUserInfo().getHeaderImg();
        myUserId = UserInfoCache.getInstance().getUserInfo().getUserId();

        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        // Defaults to 0 when the extra is absent, a value that setOrderBtn and onOrderBtnClick
        // treat as no action.
        orderState = intent.getIntExtra(EXTRA_ORDER_STATE, 0);
        // "1" for a provider and "0" otherwise; sent with every message as sendUserType.
        userType = UserManager.isProvider() ? "1" : "0";
    }

    private void initView() {
        //如果不是档期师显示规则提示
        if (!UserManager.isProvider()){
            warningLayout.setVisibility(View.VISIBLE);
        }

        handler = new Handler();
        nickText.setText(otherNick);
        // Older history comes from pull-to-refresh rather than load-more.
        listView.setCanLoadMore(false);
        if(adapter == null){
            adapter = new MessageAdapter(this, listView.getListView());
        }
        listView.setAdapter(adapter);
        // Touching the list hides the input menu; returning false leaves the touch to the list so
        // scrolling still works.
        listView.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputMenu.hideAll();
                return false;
            }
        });
        listView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down loads messages older than the adapter's first message id; firstLoad
                // false makes the presenter answer through addMessage instead of setMessage.
                presenter.loadMessage(hxId, adapter.getFirstId(), false);
            }
        });
        adapter.setItemClickListener(new MessageAdapter.itemClickListener() {
            @Override
            public void onItemClick(String userType, boolean isOtherMessage) {
                // Only items with user type "1" open a provider page: the other party's id for
                // their message, the current user's id for our own.
                if ("1".equals(userType)) {
                    if(isOtherMessage){
                        ProviderPageActivity.toProviderPageActivity(ChatActivity.this, otherUserId);
                    }else {
                        ProviderPageActivity.toProviderPageActivity(ChatActivity.this, myUserId);
                    }

                }
            }

            @Override
            public void onResendClick(EMMessage emMessage) {
                resendMessage(emMessage);
            }
        });
        inputMenu.setMenuListener(new InputMenu.MenuListener() {
            @Override
            public void onSendTextMessage(String msg) {
                if(!TextUtils.isEmpty(msg)){
                    sendTextMessage(msg);
                }
            }

            @Override
            public boolean onVoiceInputBtnPress(View view, MotionEvent event) {
                // The recorder handles the press-and-hold gesture and its return value decides
                // whether the touch is consumed; a finished recording is sent as a voice message.
                return voiceRecorderView.onPressToSpeakBtnTouch(view, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onCameraSelect(View view) {
                selectCamera();
            }

            @Override
            public void onAlbumSelect(View view) {
                selectAlbum();
            }
        });

        setOrderBtn();
    }

    /**
     * 显示订单状态样式
     */
    private void setOrderBtn() {
        // Example: orderId "A1" with state 3 shows the start label, state 5 shows the complete
        // label, and any other state or an empty id hides the button.
        if(TextUtils.isEmpty(orderId)){
            orderBtn.setVisibility(View.GONE);
        }else if(3 == orderState){
            orderBtn.setVisibility(View.VISIBLE);
            orderBtn.setText(R.string.start_game);
        }else if(5 == orderState){
            orderBtn.setVisibility(View.VISIBLE);
            orderBtn.setText(R.string.complete_game);
        }else {
            orderBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.order_btn)
    void onOrderBtnClick(View view){
        // Mirrors the states in setOrderBtn; success ends in showOrderSuccess, which closes the
        // screen.
        if(3 == orderState){
            presenter.startGame(myUserId, orderId);
        }else if(5 == orderState){
            presenter.complete(myUserId, orderId);
        }
    }

    @OnClick(R.id.close_btn)
    void onWarningCloseBtnClick(View view){
        warningLayout.setVisibility(View.GONE);
    }


    /**
     * 选择相册
     */
    private void selectAlbum() {
        Intent intent;
        // Below API 19 a generic GET_CONTENT picker filtered to images is used; from 19 on the
        // picker works on the MediaStore external image collection.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 选择拍照
     */
    private void selectCamera() {
        // The capture file lives on external storage, so without an SD card no file is created and
        // the camera is not opened.
        if(!CommonUtils.isSdcardExist()){
            ToastUtil.showCenterToast(com.valrono.mastermarket.R.string.sd_card_does_not_exist);
            return;
        }
        // The name joins the SDK's current user with the current time in milliseconds and .jpg, so
        // captures taken at different milliseconds get different paths; the parent directory is
        // created before the camera app writes to it.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; a camera result is sent only if the capture
        // file exists.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 拍照
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_ALBUM) { // 图库选择图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            }
        }
    }

    /**
     * 获取图库的图片路径
     */
    protected void sendPicByUri(Uri selectedImage) {
        // Resolves the picked URI to a file path through the MediaStore DATA column; if the query
        // gives no cursor, the URI's own path is tried as a file.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
            cursor.close();
            // A missing column, an empty cursor or the literal text "null" all count as not found
            // and show a centered toast.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(ChatActivity.this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                ToastUtil.showCenterToast(R.string.cant_find_pictures);
                return;

            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * 重发
     * @param message
     */
    private void resendMessage(EMMessage message) {
        // The status is set back to CREATE before sending again, then the newest page is reloaded
        // to show the new state.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        load(true);
    }

    /**
     * 发送图片
     * @param imagePath
     */
    private void sendImageMessage(String imagePath) {
        // false is passed as the SDK's send-original-image option.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, hxId);
        sendMessage(message);
    }

    /**
     * 发送语音
     * @param voiceFilePath
     * @param voiceTimeLength
     */
    private void sendVoiceMessage(String voiceFilePath, int voiceTimeLength) {
        EMMessage message = EMMessage.createVoiceSendMessage(voiceFilePath, voiceTimeLength, hxId);
        sendMessage(message);
    }

    /**
     * 发送文本
     * @param content
     */
    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, hxId);
        sendMessage(message);
    }

    private void sendMessage(EMMessage message){
        // Every outgoing message carries the sender's avatar, nickname, user id and type plus the
        // other party's nickname, avatar and user id as attributes, all set before MessageHelper
        // sends it.
        message.setAttribute("avatarURL", myPhoto);
        message.setAttribute("nickName", myName);
        message.setAttribute("otherNickname", otherNick);
        message.setAttribute("otherAvatarURL", otherPhoto);
        message.setAttribute("otherUserId", otherUserId);
        message.setAttribute("sendUserType", userType);
        message.setAttribute("sendUserId", myUserId);
        MessageHelper.getInstance().sendMessage(message);
        load(true);  //刷新列表
    }

    /**
     * 加载聊天数据
     */
    private void load(boolean isFirstLoad) {
        // With firstLoad true the presenter ignores the empty message id, returns the newest page
        // and replaces the list.
        presenter.loadMessage(hxId, "", isFirstLoad);
    }

    public void refresh() {
        load(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @OnClick(R.id.back)
    void onBackClicked(View view){
        // The input menu is hidden first and finish runs 50 ms later on the handler from initView.
        inputMenu.hideAll();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the conversation on every resume, then registers with EMHelper; onStop undoes both
        // in reverse order, so live messages reach this screen only while it is started.
        presenter.loadMessage(hxId, "", true);      //界面resume时加载消息
        EMHelper emHelper = EMHelper.getInstance();
        emHelper.pushActivity(this);
        emHelper.addMessageListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMHelper emHelper = EMHelper.getInstance();
        emHelper.removeMessageListener(this);
        emHelper.popActivity(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The presenter decides whether each message belongs to this conversation or is passed on
        // as a new-message notice.
        presenter.receiveMessage(hxId, messages);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }

    @Override
    public void setMessage(List<Message> messages) {
        // Replaces the whole list and ends the refresh spinner; addMessage below receives the
        // result of a pull-to-refresh.
        adapter.setMessage(messages);
        listView.setRefreshComplete();
    }

    @Override
    public void addMessage(List<Message> messages) {
        adapter.addMessage(messages);
        listView.setRefreshComplete();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortToast(this, msg);
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtil.shortToast(this, msg);
    }

    @Override
    public void showOrderSuccess(String s) {
        // Called after an order start or complete succeeds; the screen closes right after the
        // toast.
        ToastUtil.shortToast(this, s);
        finish();
    }
}
