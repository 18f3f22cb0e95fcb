/*
 * A banner indicator dot. Every constructor inflates the banner_indicator_view layout into this
 * RelativeLayout and keeps its dot child, and selecting this view passes the selected state on to
 * that dot alone.
 */
package com.valrono.mastermarket.view.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrono.mastermarket.R;

public class BannerIndicatorView extends RelativeLayout {
    public BannerIndicatorView(Context context) {
        super(context);
        init();
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BannerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Assigned in init from the inflated layout; setSelected depends on it.
     */
    private View view;

    private void init() {
        inflate(getContext(), R.layout.banner_indicator_view, this);
        view = findViewById(R.id.dot);
    }

    /**
     * Does not call super, so this container's own selected state stays unchanged and only the
     * dot's state switches.
     */
    @Override
    public void setSelected(boolean selected) {
        view.setSelected(selected);
    }

}
