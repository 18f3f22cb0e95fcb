/*
 * A position within a game, with a display name and a background colour, identified by gameId and
 * positionId. backColor and positionName play no part in equals or hashCode. clone copies every
 * field through the copy constructor.
 */
package com.valrono.mastermarket.cache.entity;

import com.valrono.mastermarket.bean.GamesBean;

public class Position
{
    private String gameId;
    private String positionId;
    private String positionName;

    private String backColor;

    public Position(Position position) {
        this.gameId = position.getGameId();
        this.positionId = position.getPositionId();
        this.positionName = position.getPositionName();
        this.backColor = position.getBackColor();
    }

    /**
     * Empty id, with the same fixed label that Price.getShowName returns as its fallback; gameId
     * and backColor stay null.
     */
    public Position() {
        this.positionId = "";
        this.positionName = "全部";
    }
    
    /**
     * backColor is copied as given, with no parsing or checking here.
     */
    public Position(String gameId, GamesBean.PositionsData positionData) {
        this.gameId = gameId;
        this.positionId = positionData.getPositionId();
        this.positionName = positionData.getPositionName();
        this.backColor = positionData.getBackColor();
    }

    public String getGameId() {
        return gameId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getBackColor() {
        return backColor;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        final Position position = (Position) o;

        // Same null-aware comparison as in Area and Hero: null equals only null.
        return !(gameId != null ? !gameId.equals(position.gameId) : position.gameId != null)
                && !(positionId != null ? !positionId.equals(position.positionId) : position.positionId != null);

    }

    @Override
    public int hashCode() {
        int result = gameId != null ? gameId.hashCode() : 0;
        result = 31 * result + (positionId != null ? positionId.hashCode() : 0);
        return result;
    }

    @Override
    public Position clone() {
        return new Position(this);
    }
}
