/*
 * Callbacks through which ProviderAuthPresenter passes the ID-card status, the password flag,
 * per-game auth states and error messages to the screen.
 */
package com.valrono.mastermarket.module.providerAuth.providerAuth;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.GameAuthState;

import java.util.Map;

public interface IProviderAuthView extends BaseView{
    void setGameState(Map<String, GameAuthState> gameState);

    void setIDCadAndPwdInfo(int idCardInfo, boolean passwordInfo);

    void showError(String msg);
}
