/*
 * Marker view contract for the photo picker; it adds nothing to BaseView.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos;

import com.valrono.mastermarket.base.BaseView;

public interface ISelectPhotos extends BaseView {
}
