/*
 * A game's display data plus its price brackets, built from the bean. Identity is gameId alone, so
 * equals and hashCode ignore the name, the URLs and the prices. clone goes through the copy
 * constructor.
 */
package com.valrono.mastermarket.cache.entity;

import com.valrono.mastermarket.bean.GamesBean;

import java.util.ArrayList;
import java.util.List;

public class Game {
    private String gameId;
    
    private String name;

    private String iconUrl;

    private String logoUrl;
    
    private List<Price> prices;
    
    public Game(final GamesBean.GameData gameData) {
        gameId = gameData.getGameId();
        name = gameData.getName();
        iconUrl = gameData.getIconUrl();
        logoUrl = gameData.getLogoUrl();
        // Each PricesData becomes a Price with a new random id, so every rebuild of the cache
        // gives price ids that differ from the previous build.
        List<GamesBean.PricesData> pricesData = gameData.getAttrs().getPrices();
        List<Price> pricesTmp = new ArrayList<>();
        for (GamesBean.PricesData pricesData2 : pricesData) {
            Price price = new Price(pricesData2);
            pricesTmp.add(price);
        }
        this.prices = pricesTmp;
    }
    
    public Game(Game game) {
        this.gameId = game.getGameId();
        this.name = game.getName();
        this.iconUrl = game.getIconUrl();
        this.logoUrl = game.getLogoUrl();
        // The copy shares the same prices list object with the source, so changes to that list
        // show in both.
        this.prices = game.getPrices();
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
    
    public List<Price> getPrices() {
        return prices;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        final Game game = (Game) o;

        // Equal when both gameIds are null or both are equal strings.
        return !(gameId != null ? !gameId.equals(game.gameId) : game.gameId != null);

    }

    @Override
    public int hashCode() {
        return gameId != null ? gameId.hashCode() : 0;
    }

    @Override
    public Game clone () {
        return new Game(this);
    }
}
