/*
 * Callback that receives only the clicked item's position.
 */
package com.valrono.mastermarket.view.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
