/*
 * Builds the spinner data for an order form (game, service area, model, rank, price, quantity)
 * from cached game info and submits the chosen order. The constructor groups the first game's
 * ranks by model. Later game, model and rank selections change the shared indices and lists, then
 * ask the view to refresh. Each query…Adapter call refills one list, and clickSubmitOrder reads
 * pricelist and numlist by position, so the positions it gets must match the lists as last filled.
 * A successful submit hands the new order id and display names to the view.
 */
package com.valrono.mastermarket.module.order.OrderInfoInput;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.GamesBean;
import com.valrono.mastermarket.bean.QuickCreateBean;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpResultFunc;
import com.valrono.mastermarket.network.NetWork;
import com.valrono.mastermarket.network.retrofit.RxSubscriber;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderInfoInputPresenter extends BasePresenter<IOrderInfoInputView> {

    /**
     * Each list is cleared and refilled in place by its query method. Positions chosen by the user
     * index these lists.
     */
    private List<String> gamelist = new ArrayList<>();
    private List<String> serviceArealist = new ArrayList<>();
    private List<String> modelslist = new ArrayList<>();
    private List<String> rankslist = new ArrayList<>();
    private List<String> pricelist = new ArrayList<>();
    private List<String> numlist = new ArrayList<>();
    /**
     * Holds one inner list per model of the current game, in the same order as the models. Each
     * inner list holds the ranks whose modelCode equals that model's code.
     */
    private List<List<GamesBean.RanksData>> modelContentList = new ArrayList<>();
    /**
     * Indexes modelContentList; selectRank indexes the inner list at this position.
     */
    private int selectModel = 0;//记录选中第几个model
    private int selectRank = 0;//记录选中第几个rank

    private GamesBean gamesBean;
    /**
     * The game whose areas, models and ranks feed the adapters; initSelect sets it to the first
     * game.
     */
    private GamesBean.GameData gameData;


    public OrderInfoInputPresenter(Context context, IOrderInfoInputView iView) {
        super(context, iView);
        // gamesBean must be set before initSelect, which reads it. An empty games list makes
        // initSelect fail on get(0).
        this.gamesBean = GameInfoCache.getInstance().getGameInfo();
        initSelect();//初始化选择;
    }

    public ArrayAdapter queryGamesAdapter() {
        gamelist.clear();
        for (int i = 0; i < gamesBean.getGames().size(); i++) {
            gamelist.add(gamesBean.getGames().get(i).getName());
        }
        ArrayAdapter gameAdapter =  new ArrayAdapter(context, R.layout.simple_spinner_item, gamelist);
        gameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return gameAdapter;
    }
    public ArrayAdapter queryAreasAdapter() {
        serviceArealist.clear();
        // Reads areas from gameData, the current game, not from any position passed in.
        for (int j = 0; j < gameData.getAttrs().getAreas().size() ; j++) {
            serviceArealist.add(gameData.getAttrs().getAreas().get(j).getAreaName());
        }
        ArrayAdapter serviceAreaAdapter =  new ArrayAdapter(context, R.layout.simple_spinner_item, serviceArealist);
        serviceAreaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return serviceAreaAdapter;
    }
    public ArrayAdapter queryModelsAdapter() {
        modelslist.clear();
        for (int k = 0; k < gameData.getAttrs().getModels().size(); k++){
            modelslist.add(gameData.getAttrs().getModels().get(k).getModelName());
        }
        ArrayAdapter modelsAdapter = new ArrayAdapter(context, R.layout.simple_spinner_item, modelslist);
        modelsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return modelsAdapter;
    }
    public ArrayAdapter queryRanksAdapter() {
        rankslist.clear();
        // If the selected model has no matching ranks, the list and adapter are empty.
        for (int x = 0; x < modelContentList.get(selectModel).size(); x++) {
            rankslist.add(modelContentList.get(selectModel).get(x).getName());
        }
        ArrayAdapter ranksAdapter = new ArrayAdapter(context, R.layout.simple_spinner_item, rankslist);
        ranksAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return ranksAdapter;
    }
    public ArrayAdapter queryPriceAdapter() {
        pricelist.clear();

        // Both bounds are parsed as whole numbers; a non-integer string throws
        // NumberFormatException. For example, min "10" and max "13" give "10", "11", "12", "13",
        // and min above max gives an empty list. The selected model needs at least one rank, or
        // get(selectRank) fails.
        int minPrice = Integer.parseInt(modelContentList.get(selectModel).get(selectRank).getMinPrice());
        int maxPrice = Integer.parseInt(modelContentList.get(selectModel).get(selectRank).getMaxPrice());
        for (int i = minPrice; i <= maxPrice; i++) {
            pricelist.add(i + "");//将int转为String
        }

        ArrayAdapter priceAdapter =  new ArrayAdapter(context, R.layout.spinner_text_have_money, pricelist);
        priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return priceAdapter;
    }
    public ArrayAdapter queryNumAdapter() {
        numlist.clear();
        // Fixed quantities 1 to 9, so numPosition 0 maps to "1".
        numlist.add("1");
        numlist.add("2");
        numlist.add("3");
        numlist.add("4");
        numlist.add("5");
        numlist.add("6");
        numlist.add("7");
        numlist.add("8");
        numlist.add("9");

        ArrayAdapter numAdapter = new ArrayAdapter(context, R.layout.simple_spinner_item, numlist);
        numAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return numAdapter;
    }
    /**
     * Groups ranks under models by comparing modelCode values. For example, models A and B with
     * ranks (A), (B), (A) give [[r0, r2], [r1]]. A rank matching no model is left out. A model's
     * own null code would throw on equals.
     */
    public void initSelect() {

        modelContentList.clear();
        gameData = gamesBean.getGames().get(0);
        for (int i = 0; i < gameData.getAttrs().getModels().size(); i++) {
            List<GamesBean.RanksData> ranksList = new ArrayList<>();
            for (int s = 0; s < gameData.getAttrs().getRanks().size(); s++) {
                if (gameData.getAttrs().getModels().get(i)
                        .getModelCode()
                        .equals(gameData.getAttrs().getRanks().get(s).getModelCode())) {
                    ranksList.add( gameData.getAttrs().getRanks().get(s));
                }
            }
            modelContentList.add(ranksList);
        }
    }
    /**
     * Rebuilds the model-to-rank grouping for the chosen game before notifying the view, so the
     * refresh sees the new game's data.
     */
    public void gameSelectPositon(int position) {//当游戏选择改变是  各个可选信息改变
        modelContentList.clear();
        // Both indices are reset because the old ones may be out of range for the new game's
        // models and ranks.
        selectModel = 0;
        selectRank = 0;
        gameData = gamesBean.getGames().get(position);
        for (int i = 0; i < gameData.getAttrs().getModels().size(); i++) {
            List<GamesBean.RanksData> ranksList = new ArrayList<>();
            for (int s = 0; s < gameData.getAttrs().getRanks().size(); s++) {
                if (gameData.getAttrs().getModels().get(i)
                        .getModelCode()
                        .equals(gameData.getAttrs().getRanks().get(s).getModelCode())) {
                    ranksList.add( gameData.getAttrs().getRanks().get(s));
                }
            }
            modelContentList.add(ranksList);
        }

        iView.updateOrderContent();
    }
    public void modelsSelectPosition(int position) {
        selectModel = position;
        // The new model's rank list may be shorter, so the rank goes back to the first entry.
        selectRank = 0;
        iView.updateModelContent();
    }

    public void ranksSelectPosition(int position) {
        selectRank = position;
        // The price range depends on the rank, so only the price content is refreshed.
        iView.updatePriceContent();
    }
    
   /**
    * Area and model positions index gameData, so gamePosition should be the game last passed to
    * gameSelectPositon. rankPosition is looked up in the ranks of selectModel.
    */
   public void clickSubmitOrder(int gamePosition, int areaPosition, int modePosition, int rankPosition, int numPosition, int pricePosition) {

       String userId = UserInfoCache.getInstance().getUserInfo().getUserId();//用户Id
       String gameId = gamesBean.getGames().get(gamePosition).getGameId();//游戏id
       String gameName = gamesBean.getGames().get(gamePosition).getName();//游戏名称用于页面跳转
       String areaId = gameData.getAttrs().getAreas().get(areaPosition).getAreaId();//服务区id
       String areaName = gameData.getAttrs().getAreas().get(areaPosition).getAreaName();
       String rankId = modelContentList.get(selectModel).get(rankPosition).getId();//段位id
       String rankName = modelContentList.get(selectModel).get(rankPosition).getName();
       String modelsName = gameData.getAttrs().getModels().get(modePosition).getModelName();
       String roundPrice = pricelist.get(pricePosition);//服务价格
       String productNum = numlist.get(numPosition);//服务数量
       //下单总额
       BigDecimal price = new BigDecimal(String.valueOf(roundPrice));
       // For example, price "30" and quantity "3" give 90, scaled to 90.00 and sent as "90.0".
       // CEILING only changes results that have more than two decimals.
       String total = String.valueOf(price.multiply(new BigDecimal(String.valueOf(productNum)))
               .setScale(2,  RoundingMode.CEILING)
               .doubleValue());
       // The request runs on the io scheduler and results arrive on the main thread, so the toast
       // and the view call touch the UI safely.
       Subscription subscription = NetWork.getOrderApi()
               .getServiceOrder(userId, gameId, areaId, areaName, rankId, rankName, roundPrice, productNum, total, modelsName)
               .map(new HttpResultFunc<QuickCreateBean>())
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new RxSubscriber<QuickCreateBean>() {
                   @Override
                   protected void onBusinessError(int errorCode, String msg) {
                       Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   protected void onConnectError() {

                   }

                   @Override
                   public void onNext(QuickCreateBean quickCreateBean) {
                       // Passes the same total string that was sent in the request, along with the
                       // display names kept from this submit.
                       iView.toOrderPay(quickCreateBean.getOrderId(), gameName, areaName, rankName, modelsName, total);
                   }
               });
       // The subscription is kept in mSubscriptions, inherited from BasePresenter.
       mSubscriptions.add(subscription);
   }
}
