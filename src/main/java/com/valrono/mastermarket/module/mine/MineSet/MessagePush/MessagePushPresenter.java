/*
 * Holds the message-push switch states and applies user toggles. initContent reads the master
 * reminder and four switches from PreferenceUtils and pushes them to the view. Chat toggles write
 * their preference directly, while the master reminder and the system, receive and grab toggles go
 * through JpushSet.setJpushTag with this presenter as the ISetPreference callback, whose
 * setMessageSP writes the preference for the given tag. Tags map as 1 reminder (with chat), 2
 * system, 3 receive, 4 grab.
 */
package com.valrono.mastermarket.module.mine.MineSet.MessagePush;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.jpush.JpushSet;
import com.valrono.mastermarket.utlis.PreferenceUtils;

public class MessagePushPresenter extends BasePresenter<IMessagePush> implements JpushSet.ISetPreference {


    /**
     * In-memory copies of the switch states; clicks flip these, so they must be loaded by
     * initContent before any click arrives.
     */
    private boolean messageRemider;
    private boolean chatMessage;
    private boolean systemMessage;
    private boolean receiveNotice;
    private boolean grabNotice;

    public MessagePushPresenter(Context context, IMessagePush iView) {
        super(context, iView);
    }

    public void initContent() {
        messageRemider = PreferenceUtils.getMessageRemider(context);
        if (messageRemider) {
            iView.openMessageRemider();
        } else {
            iView.closeMessageRemider();
        }
        initMessage();
    }

    //get switch positions
    private void initMessage() {
        chatMessage = PreferenceUtils.getChatMessage(context);
        systemMessage = PreferenceUtils.getSystemMessage(context);
        receiveNotice = PreferenceUtils.getReceiveNotice(context);
        grabNotice = PreferenceUtils.getGrabNotice(context);

        iView.selectChatMessage(chatMessage);
        iView.selectSystemMessage(systemMessage);
        iView.selectReceiveNotice(receiveNotice);
        iView.selectGrabNotice(grabNotice);
    }

    //toggle the message reminder switch
    public void clickMessageRemider() {
        // View and JpushSet are updated for the new state first; the flag is flipped afterwards,
        // so both branches test the old value.
        if (messageRemider) {
            closeAllMessage();
            iView.closeMessageRemider();
        } else {
            openMessage();
            iView.openMessageRemider();
        }
        messageRemider = !messageRemider;

    }

    /**
     * Entry point for taps on the master switch: on leads to the confirmation dialog, off toggles
     * at once.
     */
    public void isShowMessageRemiod() {
        if (messageRemider) {
            iView.showMessageRemiod();
        } else {
            clickMessageRemider();
        }
    }

    private void closeAllMessage() {
        JpushSet.setJpushTag(1, false,this);
    }

    private void openMessage() {
        JpushSet.setJpushTag(1, true,this);
        setChatMessage();
    }

    public void clickChatMessage() {
        // Example: chatMessage false becomes true, the preference is saved as true and the button
        // is selected.
        chatMessage = !chatMessage;
        PreferenceUtils.setChatMessage(context, chatMessage);
        iView.selectChatMessage(chatMessage);
        setChatMessage();
    }

    public void clickSystemMessage() {
        // Example: systemMessage false becomes true, tag 2 is sent with true, and the button is
        // selected right away.
        systemMessage = !systemMessage;
        JpushSet.setJpushTag(2, systemMessage,this);
        iView.selectSystemMessage(systemMessage);
    }

    public void clickReceiveNotice() {
        receiveNotice = !receiveNotice;
        JpushSet.setJpushTag(3, receiveNotice,this);
        iView.selectReceiveNotice(receiveNotice);
    }

    public void clickGrabNotice() {
        grabNotice = !grabNotice;
        JpushSet.setJpushTag(4, grabNotice,this);
        iView.selectGrabNotice(grabNotice);

    }

    private void setChatMessage() {

    }

    /**
     * Tag 1 writes both the reminder and chat preferences to the same value; tags other than 1 to
     * 4 write nothing.
     */
    @Override
    public void setMessageSP(int tag, boolean updateType) {
        if (tag == 1) {
            PreferenceUtils.setMessageRemider(context, updateType);
            PreferenceUtils.setChatMessage(context, updateType);
        } else if (tag == 2) {
            PreferenceUtils.setSystemMessage(context, updateType);
        } else if (tag == 3) {
            PreferenceUtils.setReceiveNotice(context, updateType);
        }  else if (tag == 4) {
            PreferenceUtils.setGrabNotice(context, updateType);
        }
    }
}
