/*
 * Maps an alert's gravity and direction to an animation resource: CENTER fades, BOTTOM slides, and
 * any other value gives -1.
 */
package com.valrono.mastermarket.view.alertview;

import android.view.Gravity;

import com.valrono.mastermarket.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.CENTER:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

        }
        // The gravity must equal CENTER or BOTTOM exactly, so combined flags also land here.
        return INVALID;
    }
}
