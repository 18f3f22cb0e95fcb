/*
 * View contract for the withdrawal-password change screen: toasts, the verification-code countdown
 * button and save success.
 */
package com.valrono.mastermarket.module.myWallet.PasswordModify;

import com.valrono.mastermarket.base.BaseView;

public interface IPasswordModify extends BaseView {
    void toastHint(String massage);

    void setCodeTime(String time);

    void setQueryCode();

    void savePasswordSuccess();
}
