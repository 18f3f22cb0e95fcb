/*
 * Settings screen for push messages, whose buttons reflect switch states and whose clicks all go
 * to MessagePushPresenter. The presenter owns the on/off flags and calls back through IMessagePush
 * to set button selection and show or hide the group of individual switches. Turning the master
 * reminder off first goes through a confirmation AlertView, while turning it on is immediate. The
 * receive and grab notice rows are only made visible for users whose cached type is "1".
 */
package com.valrono.mastermarket.module.mine.MineSet.MessagePush;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.view.alertview.AlertView;
import com.valrono.mastermarket.view.alertview.OnItemClickListener;

public class MessagePushActivity extends BaseMVPActivity<MessagePushPresenter> implements IMessagePush {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bt_message_remider)
    Button messageRemider;
    @BindView(R.id.bt_chat_message)
    Button chatMessage;
    @BindView(R.id.bt_system_message)
    Button systemMessage;
    @BindView(R.id.bt_receive_notice)
    Button receiveNotice;
    @BindView(R.id.bt_grab_notice)
    Button grabNotice;
    @BindView(R.id.ll_all_message)
    LinearLayout allMessage;
    @BindView(R.id.rl_receive_notice)
    RelativeLayout rl_receive_notice;
    @BindView(R.id.rl_grab_notice)
    RelativeLayout rl_grab_notice;

    /**
     * Confirmation dialog for turning reminders off, built on first use and reused afterwards.
     */
    private AlertView alertView;

    @Override
    protected int provideContentViewId() {

        return R.layout.message_push_activity_layout;
    }


    @Override
    protected MessagePushPresenter getPresenter() {
        return new MessagePushPresenter(this, this);
    }

    /**
     * Saved states are restored through the presenter before listeners are attached, so the
     * buttons show their stored selection from the start.
     */
    @Override
    public void init() {
        presenter.initContent();
        initView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Hiding allMessage removes every individual switch from view while the master reminder is
     * off; openMessageRemider shows them again.
     */
    @Override
    public void closeMessageRemider() {
        messageRemider.setSelected(false);
        allMessage.setVisibility(View.GONE);
    }

    @Override
    public void openMessageRemider() {
        messageRemider.setSelected(true);
        allMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectChatMessage(boolean selected) {
        chatMessage.setSelected(selected);
    }

    @Override
    public void selectSystemMessage(boolean selected) {
        systemMessage.setSelected(selected);
    }

    @Override
    public void selectReceiveNotice(boolean selected) {
        receiveNotice.setSelected(selected);
    }

    @Override
    public void selectGrabNotice(boolean selected) {
        grabNotice.setSelected(selected);
    }

    /**
     * Called by the presenter only when the reminder is currently on and the user tapped it.
     */
    @Override
    public void showMessageRemiod() {
        showBondEtract();
    }

    private void initView() {
        title.setText(getResources().getString(R.string.message_push));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        messageRemider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter decides whether to confirm first (reminder on) or toggle directly
                // (reminder off).
                presenter.isShowMessageRemiod();
            }
        });

        chatMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickChatMessage();
            }
        });

        systemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickSystemMessage();
            }
        });

        receiveNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickReceiveNotice();
            }
        });

        grabNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickGrabNotice();
            }
        });

        // For any other type these two rows keep whatever visibility the layout gives them.
        if(UserInfoCache.getInstance().getUserInfo().getType().equals("1")){
            rl_receive_notice.setVisibility(View.VISIBLE);
            rl_grab_notice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the dialog once and shows it when needed. Position -1 is handled as cancel and only
     * dismisses it; any other position confirms, and clickMessageRemider then flips the reminder,
     * which is on at this point, so it turns off.
     */
    private void showBondEtract() {
        if (alertView == null) {
            alertView = new AlertView(R.string.message_close_remiod, R.string.cancle, R.array.ensure,
                    MessagePushActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == -1) {
                        alertView.dismiss();
                    } else {
                        presenter.clickMessageRemider();
                    }
                }
            });
        }
        // Skips show() when the dialog is already up, so repeated taps do not show it twice.
        if (!alertView.isShowing()) {
            alertView.show();
        }
    }

}
