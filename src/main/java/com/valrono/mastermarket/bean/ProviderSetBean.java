/*
 * Wrapper carrying one ProviderUserConfig as userConfig, null until set.
 */
package com.valrono.mastermarket.bean;

public class ProviderSetBean {

    private ProviderUserConfig userConfig;

    public ProviderUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(ProviderUserConfig userConfig) {
        this.userConfig = userConfig;
    }

}
