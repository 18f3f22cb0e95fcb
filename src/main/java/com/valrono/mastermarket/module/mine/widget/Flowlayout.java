package com.valrono.mastermarket.module.mine.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valrono.mastermarket.view.FlowLayout;

/**
 * The wrapping tag rows of the profile screens; the same layout as view.FlowLayout.
 */
public class Flowlayout extends FlowLayout {

    public Flowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
