/*
 * One hero group of a game: its name, code and the ids of its member heroes. The ids are plain
 * strings, which GameInfoCache.getHero resolves with this category's gameId. There is no equals
 * override, so categories compare by identity.
 */
package com.valrono.mastermarket.cache.entity;

import com.valrono.mastermarket.bean.GamesBean;

import java.util.List;

public class HeroCategory
{
    private String gameId;

    private String categoryName;

    private String categoryCode;

    private List<String> heros;

    public HeroCategory(String gameId, GamesBean.HeroGroupData heroGroup) {
        this.gameId = gameId;
        this.categoryName = heroGroup.getCategoryName();
        this.categoryCode = heroGroup.getCategoryCode();
        this.heros = heroGroup.getHeroIds();
    }

    public String getGameId() {
        return gameId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public List<String> getHeros() {
        return heros;
    }
}
