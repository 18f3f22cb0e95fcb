/*
 * Provides the shared parts of a chat list row: time header, avatar, send progress and status
 * icon, with subclasses supplying the layout and message-specific views. Construction inflates and
 * binds the views once. The adapter then calls setData for each message shown, which refreshes the
 * shared views from the message and from its predecessor in the adapter. SDK status callbacks go
 * through runOnUiThread, so the failure toast and the subclass's onUpdateView run on the UI
 * thread, which requires the context to be an Activity.
 */
package com.valrono.mastermarket.module.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.UserBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.module.chat.Util.EMHelper;
import com.valrono.mastermarket.module.chat.model.Message;
import com.valrono.mastermarket.utlis.ToastUtil;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public abstract class BaseMessageItem extends RelativeLayout {

    protected Context context;
    protected Message message;
    protected int position;
    protected final LayoutInflater inflater;
    protected BaseAdapter adapter;
    protected View progressBar;
    protected ImageView statusView;
    protected TextView timeView;
    protected ImageView headPhothView;
    protected EMCallBack messageSendCallback;
    protected OnMessageItemClickListener onMessageItemClickListener;

    /**
     * message is stored before initView so that onInflateView can already read it, for example to
     * pick a layout by direction.
     */
    public BaseMessageItem(Context context, Message message, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        this.message = message;
        inflater = LayoutInflater.from(context);
        // onInflateView and onFindViewById run here, inside the superclass constructor and before
        // a subclass's own field initializers. View fields that a subclass assigns in them must
        // therefore have no initializer, or the initializer would overwrite the value.
        initView();
    }

    private void initView() {
        // The layout must be inflated into this view first, or the findViewById calls below return
        // null.
        onInflateView();
        timeView = (TextView) findViewById(R.id.time);
        headPhothView = (ImageView) findViewById(R.id.head_photo);
        progressBar = findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        onFindViewById();
    }

    /**
     * Called each time the row is bound; position indexes the adapter and is used to fetch the
     * previous message.
     */
    public void setData(Message message, int position) {
        this.message = message;
        this.position = position;
        setUpBaseView();
    }

    private void setUpBaseView() {
        if (timeView != null) {
            // The first row always shows its time. Later rows hide it when DateUtils.isCloseEnough
            // finds this message and the previous one close in time, so a run of quick messages
            // shares one header.
            if (position == 0) {
                timeView.setText(message.getStrTime());
                timeView.setVisibility(VISIBLE);
            } else {
                // Assumes the adapter holds Message items. A null previous item falls through to
                // showing the time.
                Message prevMessage = (Message) adapter.getItem(position - 1);
                if (prevMessage != null && DateUtils.isCloseEnough(message.getTime(), prevMessage.getTime())) {
                    timeView.setVisibility(GONE);
                } else {
                    timeView.setText(message.getStrTime());
                    timeView.setVisibility(VISIBLE);
                }
            }
        }
        if (headPhothView != null) {
            ImageLoader.loadRoundImg(context, headPhothView, message.getHeadPhoto(), 20, R.drawable.default_head_photo);
            headPhothView.setOnClickListener(onClickListener);
            // The message is stored on the view's tag so that the single shared listener can tell
            // which row was tapped. The avatar uses the keyed tag R.id.tag and the status icon
            // uses the plain tag, and each listener reads back its own.
            headPhothView.setTag(R.id.tag, message);
        }
        if (statusView != null) {
            statusView.setOnClickListener(onStatesClickListener);
            statusView.setTag(message);
        }
    }

    protected void updateView() {

        final Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (message.getEmMessage().status() == EMMessage.Status.FAIL) {
                    ToastUtil.showCenterToast(activity.getString(R.string.send_fail)
                            + activity.getString(R.string.connect_failuer_toast));
                }
                onUpdateView();
            }
        });
    }

    /**
     * Error code 501 shows the invalid-content text; every other code shows the connection-failure
     * text.
     */
    protected void updateView(final int errorCode,final String desc) {
        final Activity activity = (Activity)context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // 501: message rejected for illegal content
                if (errorCode == 501) {
                    ToastUtil.showCenterToast(activity.getString(R.string.send_fail)
                            + activity.getString(R.string.error_send_invalid_content));
                } else {
                    ToastUtil.showCenterToast(activity.getString(R.string.send_fail)
                            + activity.getString(R.string.connect_failuer_toast));
                }
            }
        });
        onUpdateView();
    }

    /**
     * Creates one send callback per item and reattaches it to whichever EMMessage the item
     * currently shows. A row rebound to a new message therefore gets status updates for that
     * message.
     */
    protected void setSendMessageCallback() {
        if (messageSendCallback == null) {
            messageSendCallback = new EMCallBack() {
                public void onSuccess() {
                    updateView();
                }
                public void onProgress(final int progress, String status) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setVisibility(VISIBLE);
                            }
                        }
                    });
                }
                // After reporting the failure, logs in again with the account name and password
                // from UserInfoCache, passing no callback.
                public void onError(int code, String error) {
                    updateView(code, error);
                    UserBean.BaseUserInfo userInfo = UserInfoCache.getInstance().getUserInfo();
                    EMHelper.getInstance().login(userInfo.getAccountName(), userInfo.getHxPassword(), null);
                }
            };
        }
        message.getEmMessage().setMessageStatusCallback(messageSendCallback);
    }

    private View.OnClickListener onStatesClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onMessageItemClickListener != null) {
                Message message = (Message) v.getTag();
                onMessageItemClickListener.onResendClick(message.getEmMessage());
            }
        }
    };

    private View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onMessageItemClickListener != null) {
                Message message = (Message) v.getTag(R.id.tag);
                onMessageItemClickListener.onHeadClick(message.getUserType(), message.isOtherMessage());
            }
        }
    };

    protected abstract void onFindViewById();

    protected abstract void onInflateView();

    protected abstract void onUpdateView();

    public void setMessageItemClickListener(OnMessageItemClickListener listener) {
        this.onMessageItemClickListener = listener;
    }

    /**
     * Implemented by the host. Avatar taps pass the sender's user type and whether the message is
     * someone else's, and status-icon taps pass the EMMessage to resend.
     */
    public interface OnMessageItemClickListener {
        void onHeadClick(String userType, boolean otherMessage);
        void onResendClick(EMMessage message);
    }
}
