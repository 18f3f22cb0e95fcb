/*
 * Shows one chat text message as a bubble. It picks the received or sent layout from the message
 * direction, sets the text as a span, and shows the delivery state. For sent messages it maps the
 * SDK status onto the progress bar and status view. For received one-to-one messages it sends a
 * read acknowledgement whenever the row is bound while the message is still unacknowledged.
 * onUpdateView asks the hosting ChatActivity to refresh.
 */
package com.valrono.mastermarket.module.chat.widget;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.chat.emoji.EmojiIconUtil;
import com.valrono.mastermarket.module.chat.model.Message;

public class TextMessageItem extends BaseMessageItem {
    private TextView content;

    public TextMessageItem(Context context, Message msg, BaseAdapter adapter) {
        super(context, msg,adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction 0 selects the received layout; any other value selects the sent one.
        inflater.inflate(message.getMessageDirect() == 0 ? R.layout.message_text_recv_item :
                R.layout.message_text_send_item,this);
    }

    @Override
    protected void onFindViewById() {
        content = (TextView) findViewById(R.id.text_content);
    }

    @Override
    public void setData(Message msg,int position) {
        super.setData(msg,position);
        // The text goes through EmojiIconUtil.getSpannable and is set as SPANNABLE so its spans
        // are kept.
        Spannable span = EmojiIconUtil.getSpannable(context, msg.getText());
        // 设置内容
        content.setText(span, TextView.BufferType.SPANNABLE);
        handleTextMessage();
    }

    protected void handleTextMessage() {
        if (message.getEmMessage().direct() == EMMessage.Direct.SEND) {
            setSendMessageCallback();
            switch (message.getEmMessage().status()) {
                // A created but unsent message shows the status view, just as a failed one does.
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Only single chats are acknowledged; group messages and messages already acknowledged
            // are skipped, and an SDK failure is only printed.
            if (!message.getEmMessage().isAcked() && message.getEmMessage().getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getEmMessage().getFrom(), message.getEmMessage().getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // Needs the item to be created with a ChatActivity context; the cast throws otherwise.
        ChatActivity activity=(ChatActivity)context;
        activity.refresh();
    }



}
