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

    public GameInfo getSkillInfo() {
        return skillInfo;
    }
}
