/*
 * A hero belonging to one game, with its name and head photo. The copy constructor makes a
 * field-by-field copy, and clone uses it. Equality and hashing use only gameId and heroId, so the
 * same heroId in two games gives two distinct heroes.
 */
package com.valrono.mastermarket.cache.entity;

import com.valrono.mastermarket.bean.GamesBean;

public class Hero
{
    private String heroId;
    private String heroName;
    private String gameId;
    private String heroHeadPhoto;

    public Hero(Hero hero) {
        this.gameId = hero.getGameId();
        this.heroId = hero.getHeroId();
        this.heroName = hero.getHeroName();
        this.heroHeadPhoto = hero.getHeroHeadPhoto();
    }

    public Hero(String gameId, GamesBean.HeroData heroInfo) {
        this.gameId = gameId;
        this.heroId = heroInfo.getHeroId();
        this.heroName = heroInfo.getHeroName();
        this.heroHeadPhoto = heroInfo.getHeroHeadPhoto();
    }

    /**
     * Only heroId is set, to the empty string; every other field stays null.
     */
    public Hero() {
        this.heroId = "";
    }

    public String getGameId() {
        return gameId;
    }

    public String getHeroId() {
        return heroId;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHeroHeadPhoto() {
        return heroHeadPhoto;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        final Hero hero = (Hero) o;

        return !(gameId != null ? !gameId.equals(hero.gameId) : hero.gameId != null)
                && !(heroId != null ? !heroId.equals(hero.heroId) : hero.heroId != null);

    }

    @Override
    public int hashCode() {
        // For example, null gameId and null heroId give 31*0+0 = 0; a null field always
        // contributes 0.
        int result = gameId != null ? gameId.hashCode() : 0;
        result = 31 * result + (heroId != null ? heroId.hashCode() : 0);
        return result;
    }

    @Override
    public Hero clone() {
        return new Hero(this);
    }
}
