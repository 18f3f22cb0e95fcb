/*
 * Converts a provider-list response into Provider models for one game, as an RxJava map function,
 * where heroes and positions arrive as separate flat lists. It first groups hero ids and position
 * ids by provider base id. It then walks the providers, copying user fields and formatting price
 * and order count through string resources. Each provider is joined to its groups by base id. Hero
 * and position ids are resolved through the shared GameInfoCache under the gameId fixed at
 * construction.
 */
package com.valrono.mastermarket.module.providerlist.mapper;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.ProviderListData;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Hero;
import com.valrono.mastermarket.module.providerlist.model.Provider;
import com.valrono.mastermarket.oss.OssUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class ProviderMapper implements Func1<ProviderListData, List<Provider>> {
    private Context context;
    private String gameId;

    public ProviderMapper(Context context, String gameId) {
        this.context = context;
        this.gameId = gameId;
    }

    @Override
    public List<Provider> call(ProviderListData providerListData) {
        GameInfoCache cache = GameInfoCache.getInstance();
        List<ProviderListData.Heros> heroList = providerListData.getHeros();
        List<ProviderListData.Position> positionList = providerListData.getPositions();

        // Both maps key on provider base id and keep ids in response order, which decides which
        // heroes and positions fill the first slots.
        Map<String, List<String>> heroMap = new HashMap<>();
        Map<String, List<String>> positionMap = new HashMap<>();

        // A base id already seen appends to its list, while a new one starts a list. E.g. rows
        // (b1,h7), (b2,h3), (b1,h9) give b1 -> [h7,h9] and b2 -> [h3].
        for (ProviderListData.Heros hero : heroList) {
            String baseId = hero.getProviderBaseId();
            if (heroMap.containsKey(baseId)) {
                heroMap.get(baseId).add(hero.getHeroId());
            } else {
                List<String> list = new ArrayList<>();
                list.add(hero.getHeroId());
                heroMap.put(baseId, list);
            }
        }

        // Positions are grouped the same way, keyed by the same base id.
        for (ProviderListData.Position position : positionList) {
            String baseId = position.getProviderBaseId();
            if (positionMap.containsKey(baseId)) {
                positionMap.get(baseId).add(position.getPositionId());
            } else {
                List<String> list = new ArrayList<>();
                list.add(position.getPositionId());
                positionMap.put(baseId, list);
            }
        }

        List<ProviderListData.Provider> providerList = providerListData.getProviders();

        List<Provider> providers = new ArrayList<>(providerList.size());
        for (ProviderListData.Provider p : providerList) {
            Provider provider = new Provider();
            provider.setUserId(p.getUserId());
            provider.setHeadImg(OssUtil.getAvatar1(p.getHeaderImg()));
            provider.setNickname(p.getNickName());
            // In this response shape the mood slot is filled from the game-advantage field.
            provider.setMood(p.getGameAdvantage());
            // Two-decimal formatting before substitution, e.g. 8 becomes "8.00".
            provider.setPrice(context.getResources().getString(R.string.round_price_text, new DecimalFormat("0.00").format(p.getRoundPrice())));
            provider.setOrderCount(context.getResources().getString(R.string.order_count_text, p.getOrderCount()));
            // The join works only where the provider's getBaseId equals the providerBaseId values
            // used as map keys.
            List<String> strings = heroMap.get(p.getBaseId());
            // a provider without hero entries has no list in the map
            if (strings == null) {
                strings = new ArrayList<>();
            }
            // At most three heroes are shown, taken from the front of the grouped list. E.g.
            // [h7,h9] sets hero1 and hero2 and leaves hero3 unset.
            if (strings.size() > 2) {
                Hero h1 = cache.getHero(gameId, strings.get(0));
                Hero h2 = cache.getHero(gameId, strings.get(1));
                Hero h3 = cache.getHero(gameId, strings.get(2));

                provider.setHero1(h1.getHeroHeadPhoto());
                provider.setHero2(h2.getHeroHeadPhoto());
                provider.setHero3(h3.getHeroHeadPhoto());
            } else if (strings.size() > 1) {
                Hero h1 = cache.getHero(gameId, strings.get(0));
                Hero h2 = cache.getHero(gameId, strings.get(1));

                provider.setHero1(h1.getHeroHeadPhoto());
                provider.setHero2(h2.getHeroHeadPhoto());
            } else if (strings.size() > 0) {
                Hero h1 = cache.getHero(gameId, strings.get(0));

                provider.setHero1(h1.getHeroHeadPhoto());
            }

            List<String> strings1 = positionMap.get(p.getBaseId());
            // a provider without position entries has no list in the map
            if (strings1 == null) {
                strings1 = new ArrayList<>();
            }
            // At most two position names are set, from the front of the grouped list; an empty
            // list sets none.
            if (strings1.size() > 1) {
                provider.setPosition1(cache.getPosition(gameId, strings1.get(0)).getPositionName());
                provider.setPosition2(cache.getPosition(gameId, strings1.get(1)).getPositionName());
            } else if (strings1.size() > 0) {
                provider.setPosition1(cache.getPosition(gameId, strings1.get(0)).getPositionName());
            }

            providers.add(provider);
        }

        // One model per provider entry, in the providers list's order.
        return providers;
    }
}
