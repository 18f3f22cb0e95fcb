/*
 * View contract for the chat screen: shows error, success and order-success texts, and either
 * replaces or extends its message list.
 */
package com.valrono.mastermarket.module.chat;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.chat.model.Message;

import java.util.List;

public interface IChatView extends BaseView {

    void showError(String error);

    void showSuccess(String success);

    void showOrderSuccess(String success);

    void setMessage(List<Message> messageList);

    void addMessage(List<Message> messageList);
}
