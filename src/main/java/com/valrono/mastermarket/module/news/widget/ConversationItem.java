/*
 * Renders one row of the conversation list from a Conversation: avatar, nickname, unread badge,
 * and a message preview with emoji spans. setData fills the views bound in init and keeps the
 * model, so getConversation can hand it back later, for example to a click handler.
 */
package com.valrono.mastermarket.module.news.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.emoji.EmojiIconUtil;
import com.valrono.mastermarket.module.news.model.Conversation;
import com.valrono.mastermarket.utlis.image.ImageLoader;

public class ConversationItem extends RelativeLayout {

    private Conversation conversation;
    private Context context;
    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.news_num)
    TextView newsNum;

    /**
     * Only this constructor inflates the layout, binds the views and stores the context, so
     * setData relies on the item having been built through it.
     */
    public ConversationItem(Context context) {
        super(context);
        init(context);
    }

    public ConversationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConversationItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.conversation_item, this);
        ButterKnife.bind(this, view);
    }

    public void setData(Conversation conversation) {
        this.conversation = conversation;
        ImageLoader.loadRoundImg(context, headPhoto, conversation.getHeadImg(), 30, R.drawable.default_head_photo);
        nickname.setText(conversation.getNickname());
        int count = conversation.getUnReadCount();
        // Badge rule: 0 hides the badge, 1 to 99 shows the number, and anything higher shows
        // "99+". For example, 150 unread messages display as "99+".
        if (count == 0) {
            newsNum.setVisibility(GONE);
        } else {
            newsNum.setVisibility(VISIBLE);
            if (count > 99) {
                newsNum.setText("99+");
            } else {
                newsNum.setText(String.valueOf(conversation.getUnReadCount()));

            }
        }
        // The preview is passed through EmojiIconUtil and set with the SPANNABLE buffer type, so
        // its spans are kept.
        Spannable span = EmojiIconUtil.getSpannable(context, conversation.getMessage());
        message.setText(span, TextView.BufferType.SPANNABLE);
    }

    public Conversation getConversation() {
        return conversation;
    }
}
