/*
 * Callback run on a back press, returning a boolean to its caller.
 */
package com.valrono.mastermarket.view.alertview;

public interface OnBackPressListener {
    boolean onBackPress();
}
