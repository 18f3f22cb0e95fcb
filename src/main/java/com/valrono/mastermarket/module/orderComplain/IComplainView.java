package com.valrono.mastermarket.module.orderComplain;

import com.valrono.mastermarket.base.BaseView;

/**
 * Callbacks to the complaint screen once a submission ends.
 */
public interface IComplainView extends BaseView {

    void complainError(String msg);

    void complainSuccess();

}
