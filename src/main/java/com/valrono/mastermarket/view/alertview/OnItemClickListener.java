/*
 * Callback for an item click, passed an untyped Object and a position.
 */
package com.valrono.mastermarket.view.alertview;

public interface OnItemClickListener {
    void onItemClick(Object object, int position);
}
