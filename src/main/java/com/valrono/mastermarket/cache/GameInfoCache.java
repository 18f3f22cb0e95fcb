/*
 * Turns a GamesBean into in-memory lookup tables for each game: the games themselves, plus heroes,
 * hero categories, positions and areas, all keyed by gameId. loadCommonData subscribes to
 * getCommonDataLoader, which fetches the bean on an IO thread, unwraps it with HttpResultFunc and
 * delivers it on the main thread. onNext then calls initCache, which stores the bean, optionally
 * saves it to preferences, and rebuilds every table through initData and initGameData. The tables
 * are static and are cleared and refilled in place on each rebuild, and the getters hand out those
 * live collections. The lookup methods assume initCache has already run with a bean that contains
 * the requested game.
 */
package com.valrono.mastermarket.cache;

import android.text.TextUtils;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.cache.entity.Area;
import com.valrono.mastermarket.cache.entity.Game;
import com.valrono.mastermarket.cache.entity.Hero;
import com.valrono.mastermarket.cache.entity.HeroCategory;
import com.valrono.mastermarket.cache.entity.Position;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.utlis.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GameInfoCache
{
    /**
     * Created lazily by getInstance on its first call; the creation takes no lock.
     */
    private static GameInfoCache cache = null;

    /**
     * LinkedHashMap keeps games in the order of the bean's list, so iterating getGames matches
     * gameList.
     */
    private static Map<String, Game> gameData = new LinkedHashMap<>();

    /**
     * Null until initCache is called; isEmpty reports exactly this.
     */
    private GamesBean gameInfo;
    
    private static List<Game> gameList = new ArrayList<>();
    
    /**
     * gameId to a map of heroId to Hero.
     */
    private static Map<String, Map<String, Hero>> heroData = new HashMap<>();

    private static Map<String, List<HeroCategory>> heroCategory = new HashMap<>();

    private static Map<String, Map<String, Position>> positionData = new HashMap<>();

    /**
     * positionData serves id lookups, while this list keeps the bean's order for display; areaData
     * and areaDataList split the same way.
     */
    private static Map<String, List<Position>> positionDataList = new HashMap<>();

    private static Map<String, List<Area>> areaDataList = new HashMap<>();

    private static Map<String, Map<String, Area>> areaData = new HashMap<>();

    private GameInfoCache() {}

    public static GameInfoCache getInstance() {
        if (cache == null) {
            cache = new GameInfoCache();
        }
        return cache;
    }

    public GamesBean getGameInfo() {
        return gameInfo;
    }

    /**
     * With upDateCache true the bean is written to preferences before the rebuild; pass false to
     * rebuild only in memory.
     */
    public void initCache(final GamesBean gameInfo, final boolean upDateCache) {
        this.gameInfo = gameInfo;
        if (upDateCache) {
            PreferenceUtils.setGameInfo(MasterMarketApp.INSATNCE, gameInfo);
        }
        initData();
    }
    
    /**
     * Synchronized so that two rebuilds cannot interleave their clearing and refilling of the
     * shared static tables. A null bean leaves the old tables in place, but isEmpty still returns
     * true.
     */
    private synchronized void initData() {
        if (null != gameInfo) {
            initGameData();
            System.gc();
        }
    }
    
    private void initGameData() {
        // Clearing first means a game dropped from the new bean leaves no stale entries behind.
        clear();
        List<GamesBean.GameData> games = gameInfo.getGames();
        for (final GamesBean.GameData game : games) {
            String gameId = game.getGameId();
            Game newGame = new Game(game);
            gameData.put(gameId, newGame);
            gameList.add(newGame);

            // Each game's map and list are registered before they are filled, so a game with no
            // entries still yields an empty collection rather than null.
            Map<String, Hero> heroMap = new HashMap<>();
            List<HeroCategory> categoryList = new ArrayList<>();
            heroData.put(gameId, heroMap);
            heroCategory.put(gameId, categoryList);
            List<GamesBean.HeroData> heroList = game.getAttrs().getHeros();
            List<GamesBean.HeroGroupData> heros = game.getAttrs().getHeroGroups();
            // Heroes are added inside initHeroData, so a game with no hero groups gets no Hero
            // entries even if its hero list is non-empty.
            for (final GamesBean.HeroGroupData heroGroup : heros) {
                initHeroData(gameId, heroMap, categoryList, heroGroup, heroList);
            }

            Map<String, Position> positionMap = new HashMap<>();
            List<Position> positionList = new ArrayList<>();
            positionData.put(gameId, positionMap);
            positionDataList.put(gameId, positionList);

            List<GamesBean.PositionsData> positions = game.getAttrs().getPositions();
            for (final GamesBean.PositionsData position : positions) {
                initPositionData(gameId, positionMap, positionList, position);
            }

            Map<String, Area> areaMap = new HashMap<>();
            List<Area> areaList = new ArrayList<>();
            areaDataList.put(gameId, areaList);
            areaData.put(gameId, areaMap);

            List<GamesBean.AreasData> areas = game.getAttrs().getAreas();
            for (final GamesBean.AreasData area : areas) {
                initAreaData(gameId, areaMap, areaList, area);
            }
        }
    }
    
    /**
     * Empties the existing collections instead of replacing them, so references returned earlier
     * by the getters see each rebuild.
     */
    private void clear() {
        gameData.clear();
        gameList.clear();
        heroData.clear();
        heroCategory.clear();
        positionData.clear();
        positionDataList.clear();
        areaDataList.clear();
        areaData.clear();
    }

    /**
     * On a duplicate areaId the map keeps the last Area, but the list keeps both.
     */
    private void initAreaData(String gameId, Map<String, Area> areaMap, List<Area> areaList, GamesBean.AreasData area) {
        Area newArea = new Area(gameId, area);
        areaMap.put(newArea.getAreaId(), newArea);
        areaList.add(newArea);
    }

    /**
     * Puts every hero of the game into heroMap, with an equal heroId overwriting the earlier one,
     * then adds one category for this group.
     */
    private void initHeroData(String gameId, Map<String, Hero> heroMap, List<HeroCategory> categoryList, GamesBean.HeroGroupData heroGroup, List<GamesBean.HeroData> heros) {
        for (GamesBean.HeroData hero : heros) {
            Hero newHero = new Hero(gameId, hero);
            heroMap.put(newHero.getHeroId(), newHero);
        }

        HeroCategory newCategory = new HeroCategory(gameId, heroGroup);
        categoryList.add(newCategory);
    }

    private void initPositionData(String gameId, Map<String, Position> positionMap, List<Position> positionList, GamesBean.PositionsData position) {
        Position newPosition = new Position(gameId, position);
        positionMap.put(newPosition.getPositionId(), newPosition);
        positionList.add(newPosition);
    }

    public Map<String, Game> getGames() {
        return gameData;
    }

    public Game getGame(String gameId) {
        return gameData.get(gameId);
    }

    /**
     * An unknown gameId makes the first get return null and the second call throw
     * NullPointerException; an unknown heroId just returns null. getPosition and getArea behave
     * the same way.
     */
    public Hero getHero(String gameId, String heroId) {
        return heroData.get(gameId).get(heroId);
    }

    public Position getPosition(String gameId, String positionId) {
        return positionData.get(gameId).get(positionId);
    }

    public Area getArea(String gameId, String areaId) {
        return areaData.get(gameId).get(areaId);
    }
    
    public List<Game> getGameList() {
        return gameList;
    }

    public List<HeroCategory> getHeroCategory(String gameId) {
        return heroCategory.get(gameId);
    }

    public List<Position> getPositionList(String gameId) {
        return positionDataList.get(gameId);
    }

    public List<Area> getAreaList(String gameId) {
        return areaDataList.get(gameId);
    }

    /**
     * Scans the raw bean linearly; TextUtils.equals treats two nulls as equal. Returns null when
     * nothing matches, and it needs gameInfo to be set.
     */
    public GamesBean.GameData getGames(String gameId)
    {
        List<GamesBean.GameData> games = gameInfo.getGames();
        for (GamesBean.GameData data : games)
        {
            if (TextUtils.equals(data.getGameId(), gameId))
            {
                return data;
            }
        }
        return null;
    }

    /**
     * Errors are only printed, so a failed fetch leaves the current tables and bean untouched.
     */
    public void loadCommonData() {
        getCommonDataLoader().subscribe(new Subscriber<GamesBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(GamesBean gamesBean) {
                GameInfoCache.getInstance().initCache(gamesBean, true);
            }
        });
    }

    /**
     * Nothing is fetched until a caller subscribes.
     */
    public Observable<GamesBean> getCommonDataLoader() {
        return NetWork.getGameApi().getCommonData()
                .map(new HttpResultFunc<GamesBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * True only when no bean has been given; a bean with zero games counts as not empty.
     */
    public boolean isEmpty() {
        return null == gameInfo;
    }
}
