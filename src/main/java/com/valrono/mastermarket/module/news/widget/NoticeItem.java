/*
 * Renders one summary row for either the official notices or the order notices, reusing the
 * conversation row layout. setData picks the icon, title and content source from the type
 * argument. It shows the red dot only when that source's count is above zero.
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
import com.valrono.mastermarket.bean.LatestNoticesBean;
import com.valrono.mastermarket.module.chat.emoji.EmojiIconUtil;

public class NoticeItem extends RelativeLayout {
    private Context context;

    @BindView(R.id.head_photo)
    ImageView headPhoto;
    @BindView(R.id.nick_name)
    TextView nickname;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.red_dot)
    TextView red_dot;
    private LatestNoticesBean noticesBean;

    /**
     * Only this constructor inflates the layout and binds the views, so setData relies on the item
     * having been built through it.
     */
    public NoticeItem(Context context) {
        super(context);
        init(context);
    }

    public NoticeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoticeItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.conversation_item, this);
        ButterKnife.bind(this, view);
    }

    public void setData(LatestNoticesBean noticesBean, int type) {
        this.noticesBean = noticesBean;
        // Type 0 selects the official notice from the bean, and every other value selects the
        // order notice, so 1 and 2, for example, render the same way.
        if (type == 0) {
            headPhoto.setImageDrawable(getResources().getDrawable(R.drawable.img_official_notice));
            nickname.setText(getResources().getString(R.string.official_notice));
            // The content goes through EmojiIconUtil and is set as a spannable, the same way as in
            // the conversation rows.
            Spannable span = EmojiIconUtil.getSpannable(context, noticesBean.getNotice().getContent());
            message.setText(span, TextView.BufferType.SPANNABLE);
            // A count of 3 shows the dot, while 0 or a negative count hides it.
            if (noticesBean.getNotice().getCount() > 0) {
                red_dot.setVisibility(VISIBLE);
            } else {
                red_dot.setVisibility(GONE);
            }
        } else {
            headPhoto.setImageDrawable(getResources().getDrawable(R.drawable.img_order_notice));
            nickname.setText(getResources().getString(R.string.order_notice));
            Spannable span = EmojiIconUtil.getSpannable(context, noticesBean.getOrderNotice().getContent());
            message.setText(span, TextView.BufferType.SPANNABLE);
            if (noticesBean.getOrderNotice().getCount() > 0) {
                red_dot.setVisibility(VISIBLE);
            } else {
                red_dot.setVisibility(GONE);
            }
        }
    }
}
