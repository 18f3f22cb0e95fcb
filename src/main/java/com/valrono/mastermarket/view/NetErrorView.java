package com.valrono.mastermarket.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.valrono.mastermarket.R;

/**
 * The "network failed" notice shown in a screen's net_error_container. It takes no taps itself, so
 * a tap reaches the container, whose listener retries the load (BaseActivity, BaseFragment).
 */
public class NetErrorView extends FrameLayout {

    public NetErrorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.network_error_view, this);
    }
}
