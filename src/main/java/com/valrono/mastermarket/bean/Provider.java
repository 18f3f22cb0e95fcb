package com.valrono.mastermarket.bean;

/**
 * A recommended provider: profile plus the skill for the group's game.
 */
public class Provider {

    private UserInfo userInfo;
    private GameInfo skillInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public GameInfo getSkillInfo() {
        return skillInfo;
    }

    public void setSkillInfo(GameInfo skillInfo) {
        this.skillInfo = skillInfo;
    }
}
