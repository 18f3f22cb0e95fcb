/*
 * Callback run on dismissal, passed one untyped Object.
 */
package com.valrono.mastermarket.view.alertview;

public interface OnDismissListener {
    void onDismiss(Object object);
}
