/*
 * Holds the order form's state for DirectionalOrderActivity: the provider bean, the text lists
 * behind the three spinners and the selected index of each. Adapters are built from the bean and
 * the current game index. Selection changes reset the dependent indexes and ask the view to
 * rebuild spinners, and initPrice derives the unit and total price and stores the total.
 * SubmitOrder sends the chosen game, model, count and stored total to the order API and, on
 * success, hands the new order id to the view for payment.
 */
package com.valrono.mastermarket.module.order.DirectionalOrder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.bean.DirenctionalOrderBean;
import com.valrono.mastermarket.bean.QuickCreateBean;
import com.valrono.mastermarket.cache.UserInfoCache;
import com.valrono.mastermarket.network.HttpCode;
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

public class DirectionalOrderPresenter extends BasePresenter<IDirectionalOrder> {
    private DirenctionalOrderBean bean;
    /**
     * The backing lists are reused: each query clears and refills its list before wrapping it in a
     * new adapter.
     */
    private List<String> gamelist = new ArrayList<>();
    private List<String> modellist = new ArrayList<>();
    private List<String> numlist = new ArrayList<>();
    /**
     * Indexes into the provider game list, the model list and numlist. Model index 0 means the
     * round price, and any other value means the hour price.
     */
    private int gameSelectTag = 0,modelSelectTag = 0,numSelectTag = 0;
    /**
     * Set by initPrice and read by SubmitOrder, so a price must have been computed before an order
     * is submitted.
     */
    private String total;
    public DirectionalOrderPresenter(Context context, IDirectionalOrder iView) {
        super(context, iView);
    }

    public void setBean(DirenctionalOrderBean bean) {
        this.bean = bean;
    }

    public ArrayAdapter queryGamesAdapter(){
        gamelist.clear();

        // Game names keep the bean's order, so a spinner position equals the index into
        // getProviderGames().
        for(int i=0;i<bean.getProviderGames().size();i++){
            gamelist.add(bean.getProviderGames().get(i).getGameName());
        }
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, gamelist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public ArrayAdapter queryModelAdapter(){
        modellist.clear();
        String price1 = String.valueOf(bean.getProviderGames().get(gameSelectTag).getRoundPrice());
        String price2 = String.valueOf(bean.getProviderGames().get(gameSelectTag).getHourPrice());
        if(!TextUtils.isEmpty(price1)){
            modellist.add(context.getResources().getString(R.string.ju_num));
        }
        if(!TextUtils.isEmpty(price2)){
            modellist.add(context.getResources().getString(R.string.hour));
        }
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, modellist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * The count list is always the strings "1" to "9", so position i holds i+1.
     */
    public ArrayAdapter queryNumAdapter(){
        numlist.clear();
        numlist.add("1");
        numlist.add("2");
        numlist.add("3");
        numlist.add("4");
        numlist.add("5");
        numlist.add("6");
        numlist.add("7");
        numlist.add("8");
        numlist.add("9");

        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, numlist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public void initPrice(){
        float price;
        if(modelSelectTag == 0){
            price = bean.getProviderGames().get(gameSelectTag).getRoundPrice();
        }else{
            price = bean.getProviderGames().get(gameSelectTag).getHourPrice();
        }
        // String.valueOf keeps the float's short decimal text, so 12.5f becomes exactly 12.5
        // rather than its full binary expansion.
        BigDecimal price1 = new BigDecimal(String.valueOf(price));
        BigDecimal price2 = new BigDecimal(String.valueOf(numlist.get(numSelectTag)));
        // Example: a round price of 12.5 with count index 2 ("3") gives 37.5, which is scaled to
        // 37.50 with ceiling rounding. doubleValue then turns it back into "37.5" for display and
        // submission.
        BigDecimal totals = price1.multiply(price2).setScale(2, RoundingMode.CEILING);
        total = String.valueOf(totals.doubleValue());
        iView.setPrice(String.valueOf(price),total);
    }

    /**
     * A new game invalidates the model and count choices, so both reset to 0 before the view
     * rebuilds their spinners.
     */
    public void selectGamePosition(int position){
        gameSelectTag = position;
        modelSelectTag = 0;
        numSelectTag = 0;
        iView.updateGame();
    }

    public void selectModelPosition(int position){
        modelSelectTag = position;
        numSelectTag = 0;
        iView.updateModel();
    }

    public void selectNumPosition(int position){
        numSelectTag = position;
        initPrice();
    }

    public void SubmitOrder(){
        String userId = UserInfoCache.getInstance().getUserInfo().getUserId();
        String providerId = bean.getProviderId();
        String gameId = bean.getProviderGames().get(gameSelectTag).getGameId();
        String gameName = bean.getProviderGames().get(gameSelectTag).getGameName();
        // Model index 0 becomes "1" and index 1 becomes "2".
        String intention = String.valueOf(modelSelectTag + 1);//意向
        String unitPrice;
        if(modelSelectTag == 0){
            unitPrice = String.valueOf(bean.getProviderGames().get(gameSelectTag).getRoundPrice());
        }else{
            unitPrice = String.valueOf(bean.getProviderGames().get(gameSelectTag).getHourPrice());
        }
        // Matches numlist.get(numSelectTag), because numlist position i holds i+1.
        String serviceAmount = String.valueOf(numSelectTag + 1);
        String orderTotal = total;
        // The request runs on an IO thread and its result arrives on the main thread, where the
        // view may be touched. The subscription is kept in the base presenter's mSubscriptions.
        Subscription subscription = NetWork.getOrderApi().getDirectionalOrder(userId,providerId,gameId,intention,unitPrice,serviceAmount,orderTotal)
                .map(new HttpResultFunc<QuickCreateBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<QuickCreateBean>() {
                    @Override
                    public void onNext(QuickCreateBean quickCreateBean) {
                        // num is sent as the count (1..9) and model as the intention value (1 or 2).
                        iView.toOrderPay(quickCreateBean.getOrderId(),serviceAmount,
                                intention,unitPrice,orderTotal,gameName);
                    }

                    @Override
                    protected void onConnectError() {

                    }

                    @Override
                    protected void onBusinessError(int errorCode, String msg) {
                        iView.showError(msg);
                        if(shouldFinish(errorCode)){
                            iView.finishActivity();
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    private boolean shouldFinish(int code){
        return HttpCode.shouldFinishProvider(code);
    }
}
