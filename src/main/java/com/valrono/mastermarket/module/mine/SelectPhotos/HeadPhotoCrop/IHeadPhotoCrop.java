/*
 * View contract for the crop screen, adding no members to BaseView.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos.HeadPhotoCrop;

import com.valrono.mastermarket.base.BaseView;

public interface IHeadPhotoCrop extends BaseView {
}
