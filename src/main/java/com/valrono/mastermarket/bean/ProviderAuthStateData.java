/*
 * Provider authentication state: per-game auth states, an int for ID card info and a boolean for
 * password info.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

public class ProviderAuthStateData {

    private List<GameAuthState> providerAuths;
    /**
     * An int, unlike the boolean passwordInfo; its values are not interpreted here.
     */
    private int idCardInfo;
    private boolean passwordInfo;

    public List<GameAuthState> getProviderAuths() {
        return providerAuths;
    }

    public void setProviderAuths(List<GameAuthState> providerAuths) {
        this.providerAuths = providerAuths;
    }

    public int getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(int idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public boolean getPasswordInfo() {
        return passwordInfo;
    }

    public void setPasswordInfo(boolean passwordInfo) {
        this.passwordInfo = passwordInfo;
    }

}
