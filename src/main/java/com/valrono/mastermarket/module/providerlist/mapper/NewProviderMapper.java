/*
 * Converts a provider-list response into display-ready Provider models for one game, for use as an
 * RxJava map function. Each entry's user part supplies id, nickname, avatar and mood. Its game
 * part supplies price and order count, which are formatted through string resources. It also holds
 * hero and position ids, which are resolved to head photos and names through the shared
 * GameInfoCache under the gameId fixed at construction. Output order matches the response's
 * provider order, one model per entry.
 */
package com.valrono.mastermarket.module.providerlist.mapper;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.GameInfo;
import com.valrono.mastermarket.bean.NewProviderListData;
import com.valrono.mastermarket.bean.UserInfo;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Hero;
import com.valrono.mastermarket.module.providerlist.model.Provider;
import com.valrono.mastermarket.oss.OssUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class NewProviderMapper implements Func1<NewProviderListData, List<Provider>> {
    /**
     * Read only to fetch string resources while formatting price and order count.
     */
    private Context context;
    /**
     * Scope key passed with every hero and position id looked up in the cache.
     */
    private String gameId;

    public NewProviderMapper(Context context, String gameId) {
        this.context = context;
        this.gameId = gameId;
    }

    @Override
    public List<Provider> call(NewProviderListData newProviderListData) {
        GameInfoCache cache = GameInfoCache.getInstance();
        List<NewProviderListData.Provider> providerList = newProviderListData.getProviders();

        // Sized to the input because each entry yields exactly one Provider and none are skipped.
        List<Provider> providers = new ArrayList<>(providerList.size());
        for (NewProviderListData.Provider p : providerList) {
            UserInfo userInfo = p.getUserInfo();
            GameInfo gameInfo = p.getGameInfo();
            Provider provider = new Provider();
            provider.setUserId(userInfo.getUserId());
            provider.setNickname(userInfo.getNickName());
            provider.setHeadImg(OssUtil.getAvatar1(userInfo.getHeaderImg()));
            provider.setMood(userInfo.getMood());
            // The price is formatted to two fixed decimals before substitution into the string
            // resource, e.g. 12.5 becomes "12.50".
            provider.setPrice(context.getResources().getString(R.string.round_price_text, new DecimalFormat("0.00").format(gameInfo.getRoundPrice())));
            provider.setOrderCount(context.getResources().getString(R.string.order_count_text, gameInfo.getOrderCount()));
            List<String> heros = gameInfo.getHeros();
            // Only the first three hero ids are shown and any beyond the third are ignored. With
            // fewer ids, the unused hero slots stay unset, e.g. two ids set hero1 and hero2 only.
            if (heros.size() > 2) {
                Hero h1 = cache.getHero(gameId, heros.get(0));
                Hero h2 = cache.getHero(gameId, heros.get(1));
                Hero h3 = cache.getHero(gameId, heros.get(2));

                provider.setHero1(h1.getHeroHeadPhoto());
                provider.setHero2(h2.getHeroHeadPhoto());
                provider.setHero3(h3.getHeroHeadPhoto());
            } else if (heros.size() > 1) {
                Hero h1 = cache.getHero(gameId, heros.get(0));
                Hero h2 = cache.getHero(gameId, heros.get(1));

                provider.setHero1(h1.getHeroHeadPhoto());
                provider.setHero2(h2.getHeroHeadPhoto());
            } else if (heros.size() > 0) {
                Hero h1 = cache.getHero(gameId, heros.get(0));

                provider.setHero1(h1.getHeroHeadPhoto());
            }

            List<String> positions = gameInfo.getPositions();
            // Likewise at most two positions are mapped, taken from the front of the list in
            // response order.
            if (positions.size() > 1) {
                provider.setPosition1(cache.getPosition(gameId, positions.get(0)).getPositionName());
                provider.setPosition2(cache.getPosition(gameId, positions.get(1)).getPositionName());
            } else if (positions.size() > 0) {
                provider.setPosition1(cache.getPosition(gameId, positions.get(0)).getPositionName());
            }
            providers.add(provider);
        }
        return providers;
    }
}
