package com.valrono.mastermarket.module.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrono.mastermarket.R;

/**
 * One profile row: a label on the left and its value on the right. The screen sets a click
 * listener on the whole row.
 */
public class MineDataItem extends RelativeLayout {
    private TextView nameView;
    private TextView contentView;

    public MineDataItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.mine_data_item, this);
        nameView = (TextView) findViewById(R.id.tv_mine_data_name);
        contentView = (TextView) findViewById(R.id.tv_mine_data_content);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * The value shown; "" when none.
     */
    public String getContent() {
        return contentView.getText().toString();
    }
}
