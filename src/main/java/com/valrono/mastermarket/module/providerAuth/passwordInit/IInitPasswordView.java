/*
 * Callbacks the password presenter uses to report the server's set-password outcome.
 */
package com.valrono.mastermarket.module.providerAuth.passwordInit;

import com.valrono.mastermarket.base.BaseView;

public interface IInitPasswordView extends BaseView{
    void setPwdSuccess();

    void setPwdError(String msg);

}
