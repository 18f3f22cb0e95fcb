/*
 * A RelativeLayout subclass whose four constructors only pass their arguments on to
 * RelativeLayout.
 */
package com.valrono.mastermarket.module.providerSet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valrono.mastermarket.R;

public class ProviderRobOrderSetView extends RelativeLayout {
    private Context context;

    public ProviderRobOrderSetView(Context context) {
        super(context);
    }

    public ProviderRobOrderSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProviderRobOrderSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProviderRobOrderSetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates provider_voice_set_view into this view, stores the context and binds with
     * ButterKnife; none of the constructors call it.
     */
    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.provider_voice_set_view, this);
        ButterKnife.bind(this,view);
    }
}
