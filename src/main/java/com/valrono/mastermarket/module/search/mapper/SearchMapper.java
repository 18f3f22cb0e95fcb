/*
 * Turns a search response into a list of Provider display rows, one per result and in the same
 * order. As an RxJava Func1 it can run as a map step on a search stream. Each row copies identity
 * and profile fields, converts the avatar through OssUtil and the birthday through
 * CommonUtils.getAge, and resolves up to two game ids to names through the shared GameInfoCache.
 */
package com.valrono.mastermarket.module.search.mapper;

import android.content.Context;

import com.valrono.mastermarket.bean.SearchResult;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.module.search.model.Provider;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class SearchMapper implements Func1 <SearchResult, List<Provider>> {

    private Context context;

    public SearchMapper(Context context) {
        this.context = context;
    }

    @Override
    public List <Provider> call(SearchResult data) {
        GameInfoCache gameInfoCache = GameInfoCache.getInstance();
        List <SearchResult.Result> results = data.getProviders();
        // The list is sized up front to the result count because exactly one Provider is added per
        // result.
        List <Provider> bigGames = new ArrayList <Provider>(results.size());
        Provider providerBean;
        for (SearchResult.Result result : results) {
            providerBean = new Provider();
            providerBean.setUserId(result.getId());
            providerBean.setHeaderImg(OssUtil.getAvatar2(result.getHeaderImg()));
            providerBean.setNickName(result.getNickName());
            providerBean.setMood(result.getMood());
            providerBean.setGender(result.getGender());
            providerBean.setAge(CommonUtils.getAge(result.getBirthday()));
            List <String> games = result.getGameIds();
            // Only the first two game ids are used. For ids [a, b, c], game1 gets a's name, game2
            // gets b's name and c is dropped. An empty list leaves both names unset.
            if (games.size() > 1) {
                providerBean.setGame1(gameInfoCache.getGame(games.get(0)).getName());
                providerBean.setGame2(gameInfoCache.getGame(games.get(1)).getName());
            } else if (games.size() > 0) {
                providerBean.setGame1(gameInfoCache.getGame(games.get(0)).getName());
            }
            bigGames.add(providerBean);
        }
        return bigGames;
    }
}
