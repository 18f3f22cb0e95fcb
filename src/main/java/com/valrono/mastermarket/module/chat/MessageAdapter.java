/*
 * Feeds chat messages into a ListView, picking one of three item widgets (text, image or voice)
 * for each message and reusing recycled rows of the same kind. The owner replaces the whole list
 * through setMessage or addMessage, and each of these also moves the list's selection. Head and
 * resend clicks from every row reach one shared inner listener, which forwards them to the
 * external itemClickListener when one is set.
 */
package com.valrono.mastermarket.module.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.valrono.mastermarket.module.chat.model.Message;
import com.valrono.mastermarket.module.chat.widget.BaseMessageItem;
import com.valrono.mastermarket.module.chat.widget.ImageMessageItem;
import com.valrono.mastermarket.module.chat.widget.TextMessageItem;
import com.valrono.mastermarket.module.chat.widget.VoiceMessageItem;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private List<Message> dataList = new ArrayList<>();
    private Context context;
    private ListView listView;
    /**
     * Six view types numbered 0 to 5 so ListView can use them as recycle-bin indexes; received
     * variants are even and sent variants are odd.
     */
    private static final int TYPE_TEXT_RECV = 0;
    private static final int TYPE_TEXT_SEND = 1;
    private static final int TYPE_VOICE_RECV = 2;
    private static final int TYPE_VOICE_SEND = 3;
    private static final int TYPE_IMAGE_RECV = 4;
    private static final int TYPE_IMAGE_SEND = 5;
    private itemClickListener itemClickListener;

    public MessageAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    /**
     * Must equal the number of TYPE_ constants, since getItemViewType returns values from 0 to 5
     * for the three known message types.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Message type 0 is text, 1 is image and 2 is voice; direct 0 means received and any other
        // value means sent. Example: type 2 with direct 1 gives TYPE_VOICE_SEND (3).
        int result = -1;
        Message message = dataList.get(position);
        int type = message.getMessageType();
        int direct = message.getMessageDirect();
        if (type == 0) {
            result = direct == 0 ? TYPE_TEXT_RECV : TYPE_TEXT_SEND;
        } else if (type == 1) {
            result = direct == 0 ? TYPE_IMAGE_RECV : TYPE_IMAGE_SEND;
        } else if (type == 2) {
            result = direct == 0 ? TYPE_VOICE_RECV : TYPE_VOICE_SEND;
        }
        return result;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Message message = dataList.get(position);
        // A row is built only when ListView has no recycled view of this type; the click listener
        // is attached once here, and recycled rows keep it.
        if (convertView == null) {
            if (TYPE_TEXT_SEND == type || TYPE_TEXT_RECV == type) {
                convertView = new TextMessageItem(context, message, this);
            } else if (TYPE_VOICE_SEND == type || TYPE_VOICE_RECV == type) {
                convertView = new VoiceMessageItem(context, message, this);
            } else if (TYPE_IMAGE_SEND == type || TYPE_IMAGE_RECV == type) {
                convertView = new ImageMessageItem(context, message, this);
            }
            ((BaseMessageItem) convertView).setMessageItemClickListener(onMessageItemClickListener);
        }
        ((BaseMessageItem) convertView).setData(message, position);
        return convertView;
    }

    /**
     * Returns the id of the message at index 0, or an empty string when nothing is loaded.
     */
    public String getFirstId() {
        return dataList != null && dataList.size() > 0 ? dataList.get(0).getMessageId() : "";
    }

    /**
     * Replaces the contents with the given messages, copied into the adapter's own list, and jumps
     * to the last one.
     */
    public void setMessage(List<Message> messageList) {
        dataList.clear();
        dataList.addAll(messageList);
        notifyDataSetChanged();
        if (messageList.size() > 0) {
            listView.setSelection(messageList.size() - 1);
        }
    }

    /**
     * Expects the full list with older messages placed in front of the ones already shown.
     * Example: with 10 shown and 30 passed in, index is 20, so row 19, the newest of the added
     * messages, is selected and the previous first row sits just below it; a list no longer than
     * before leaves the selection alone.
     */
    public void addMessage(List<Message> messageList) {
        int index = messageList.size() - dataList.size();
        dataList.clear();
        dataList.addAll(messageList);
        notifyDataSetChanged();
        if (index > 0) {
            listView.setSelection(index - 1);
        }
    }

    /**
     * One instance is shared by all rows; a click that arrives while no itemClickListener is set
     * is dropped.
     */
    private BaseMessageItem.OnMessageItemClickListener onMessageItemClickListener = new BaseMessageItem.OnMessageItemClickListener() {
        @Override
        public void onHeadClick(String userType, boolean isOtherMessage) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(userType, isOtherMessage);
            }
        }

        @Override
        public void onResendClick(EMMessage emMessage) {
            if (itemClickListener != null) {
                itemClickListener.onResendClick(emMessage);
            }
        }
    };

    public void setItemClickListener(MessageAdapter.itemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks for the screen that owns the adapter; userType and isOtherMessage are passed
     * through exactly as the row reported them.
     */
    public interface itemClickListener {

        void onItemClick(String userType, boolean isOtherMessage);

        void onResendClick(EMMessage emMessage);
    }
}
