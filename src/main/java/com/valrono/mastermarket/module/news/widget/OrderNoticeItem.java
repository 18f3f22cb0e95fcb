/*
 * Renders one order notice from a notice bean, showing its time, title and content in the order
 * notice row layout.
 */
package com.valrono.mastermarket.module.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.OfficialNoticeBean;
import com.valrono.mastermarket.utlis.TimeUtil;

/**
 * description   订单通知条目
 */

public class OrderNoticeItem extends RelativeLayout {
    private LayoutInflater inflater;
    private TextView timeView;
    private TextView content;
    private TextView orderTitle;
    /**
     * All four constructors inflate the layout and find the views, so setData works for rows built
     * in code or from XML.
     */
    public OrderNoticeItem(Context context) {
        super(context);
        initView(context);

    }
    public OrderNoticeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderNoticeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public OrderNoticeItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_notice_item_layout, this);
        timeView = (TextView) findViewById(R.id.time);
        orderTitle= (TextView) findViewById(R.id.tv_order_title);
        content= (TextView) findViewById(R.id.text_content);
    }

    public void setData(OfficialNoticeBean.Notices notice) {
        // The time goes through TimeUtil.getOrderTime with the same yyyyMMddHHmmss pattern that
        // official notices use. The title and content are set as plain text, without emoji spans.
        timeView.setText(TimeUtil.getOrderTime(notice.getTime(),"yyyyMMddHHmmss"));
        content.setText(notice.getContent());
        orderTitle.setText(notice.getTitle());
    }
}
