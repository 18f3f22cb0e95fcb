/*
 * Callbacks that IDCardAuthPresenter uses to pass card data, profile state and submit outcomes
 * back to the screen.
 */
package com.valrono.mastermarket.module.providerAuth.IDCardAuth;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.IDCard;

public interface IIDCardAuthView extends BaseView {

    void setIDCardInfo(IDCard idCard);

    void showError(String msg);

    void commitSuccess();

    void setInfoState(boolean infoState);
}
