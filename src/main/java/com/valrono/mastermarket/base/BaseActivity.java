/*
 * Base activity that registers each instance through AppUtil.instence() for its lifetime and
 * offers an optional network-error overlay. A subclass passes a container to initNetErrorView,
 * toggles it with showNetError and overrides reTryLoad to react when the user taps the overlay.
 */
package com.valrono.mastermarket.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.valrono.mastermarket.AppUtil;
import com.valrono.mastermarket.view.NetErrorView;

public class BaseActivity extends AppCompatActivity {
    private ViewGroup netErrorContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with pop in onDestroy, so each activity is pushed once and popped once.
        AppUtil.instence().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtil.instence().pop(this);
    }

    protected void initNetErrorView(ViewGroup rootView) {
        netErrorContainer = rootView;
        if (netErrorContainer != null) {
            NetErrorView netErrorView = new NetErrorView(this);
            netErrorContainer.addView(netErrorView);
            // Hidden at first; only showNetError(true) makes it visible.
            netErrorContainer.setVisibility(View.GONE);
            netErrorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reTryLoad();
                }
            });
        }
    }

    protected void reTryLoad() {
    }

    /**
     * Does nothing if initNetErrorView was never called or was given null.
     */
    protected void showNetError(boolean netError) {
        if (netErrorContainer != null) {
            netErrorContainer.setVisibility(netError ? View.VISIBLE : View.GONE);
        }
    }
}
