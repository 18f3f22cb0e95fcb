/*
 * Provider page payload reusing ProviderSkillData's nested types: one UserInfo plus a list of
 * SkillInfo entries.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

public class ProviderPageData {

    private ProviderSkillData.UserInfo userInfo;
    /**
     * Holds SkillInfo items, not GameInfo, despite the field name.
     */
    private List<ProviderSkillData.SkillInfo> gameInfo;

    public ProviderSkillData.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ProviderSkillData.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<ProviderSkillData.SkillInfo> getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(List<ProviderSkillData.SkillInfo> gameInfo) {
        this.gameInfo = gameInfo;
    }

}
