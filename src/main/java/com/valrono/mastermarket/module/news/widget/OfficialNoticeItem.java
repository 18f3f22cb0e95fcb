/*
 * Renders one official notice as a received-message style row that shows its time, content and the
 * official notice icon.
 */
package com.valrono.mastermarket.module.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.OfficialNoticeBean;
import com.valrono.mastermarket.utlis.TimeUtil;

/**
 * description   官方消息条目
 */

public class OfficialNoticeItem extends RelativeLayout {
    private LayoutInflater inflater;
    private TextView timeView;
    private TextView content;
    private ImageView headPhothView;

    /**
     * Every constructor inflates the layout and looks up the views, so the item works whether it
     * is built in code or from XML.
     */
    public OfficialNoticeItem(Context context) {
        super(context);
        initView(context);

    }

    public OfficialNoticeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OfficialNoticeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OfficialNoticeItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.message_text_recv_item, this);
        timeView = (TextView) findViewById(R.id.time);
        headPhothView = (ImageView) findViewById(R.id.head_photo);
        content = (TextView) findViewById(R.id.text_content);
    }

    public void setData(OfficialNoticeBean.Notices notice) {
        // The notice time is formatted by TimeUtil.getOrderTime with the pattern yyyyMMddHHmmss,
        // meaning year, month, day, hour, minute and second with no separators. The icon is set
        // again on each call, so a reused row still shows the official icon.
        timeView.setText(TimeUtil.getOrderTime(notice.getTime(),"yyyyMMddHHmmss"));
        content.setText(notice.getContent());
        headPhothView.setImageDrawable(getResources().getDrawable(R.drawable.img_official_notice));
    }
}
