package com.valrono.mastermarket.module.orderComplain;

import com.valrono.mastermarket.base.BaseView;

/**
 * View for the complaint screen. It adds nothing to BaseView.
 */
public interface IComplainView extends BaseView {

}
