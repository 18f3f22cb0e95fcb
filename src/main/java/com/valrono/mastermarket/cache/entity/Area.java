/*
 * One area of a game, copied from the bean and identified by the pair of gameId and areaId. Both
 * equals and hashCode use that pair, so two areas with the same id in different games stay
 * distinct in sets and maps.
 */
package com.valrono.mastermarket.cache.entity;

import com.valrono.mastermarket.bean.GamesBean;

public class Area
{
    private String areaId;
    private String areaName;
    private String gameId;

    public Area(String gameId, GamesBean.AreasData areaInfo) {
        this.gameId = gameId;
        this.areaId = areaInfo.getAreaId();
        this.areaName = areaInfo.getAreaName();
    }

    /**
     * Leaves an empty areaId and a null gameId and name.
     */
    public Area() {
        this.areaId = "";
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getGameId() {
        return gameId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        final Area area = (Area) o;

        return !(gameId != null ? !gameId.equals(area.gameId) : area.gameId != null)
                && !(areaId != null ? !areaId.equals(area.areaId) : area.areaId != null);

    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so an Area built with the no-argument constructor hashes to
        // 31*0 plus the hash of the empty string, which is 0.
        int result = gameId != null ? gameId.hashCode() : 0;
        result = 31 * result + (areaId != null ? areaId.hashCode() : 0);
        return result;
    }
}
