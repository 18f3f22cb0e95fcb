/*
 * Callbacks the message-push presenter uses to drive its screen: open or close the master
 * reminder, set each of four switches' selection, and ask for a turn-off confirmation.
 */
package com.valrono.mastermarket.module.mine.MineSet.MessagePush;

import com.valrono.mastermarket.base.BaseView;

public interface IMessagePush extends BaseView {


    //show the dialog asking to turn message reminders off
    void showMessageRemiod();

    void closeMessageRemider();

    void openMessageRemider();

    void selectChatMessage(boolean selected);

    void selectSystemMessage(boolean selected);

    void selectReceiveNotice(boolean selected);

    void selectGrabNotice(boolean selected);
}
