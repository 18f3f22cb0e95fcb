/*
 * Converts a server order list into display rows, one OrderInfo for each Order, kept in the same
 * order. Besides copying ids and names, it marks whether the current user is the provider, formats
 * the time and the price text, resolves the avatar and looks up the game name in GameInfoCache. It
 * runs inside the presenter's Rx chain, after the reply has been unwrapped.
 */
package com.valrono.mastermarket.module.order.orderList.mapper;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Order;
import com.valrono.mastermarket.bean.OrderListData;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.module.order.orderList.model.OrderInfo;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.TimeUtil;
import com.valrono.mastermarket.utlis.UserManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class OrderListMapper implements Func1<OrderListData, List<OrderInfo>> {

    private Context context;

    public OrderListMapper(Context context) {
        this.context = context;
    }

    @Override
    public List<OrderInfo> call(OrderListData orderListData) {
        List<Order> dataList = orderListData.getOrders();
        // The result list is presized to the input, since exactly one row is added per order.
        List<OrderInfo> orderInfos = new ArrayList<>(dataList.size());
        GameInfoCache gameInfoCache = GameInfoCache.getInstance();
        for (Order order : dataList) {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setState(order.getState());
            orderInfo.setOrderId(order.getOrderId());
            orderInfo.setProviderId(order.getProviderId());
            orderInfo.setUserId(order.getUserId());
            // equals is called on the logged-in user's id, so a null provider id simply gives
            // false.
            orderInfo.setProvider(UserManager.getUserId().equals(order.getProviderId()));
            orderInfo.setModeName(order.getModelName());
            orderInfo.setRankName(order.getRankName());
            // The raw time is passed together with the pattern yyyyMMddHHmmss, which tells
            // TimeUtil how to parse it.
            orderInfo.setTime(TimeUtil.getOrderTime(order.getTime(), "yyyyMMddHHmmss"));
            String strPrice = "";
            // unit 1 is priced per round, anything else per hour
            if (order.getUnit() == 1) {
                // The quantity is cast to int and the fee always shows two decimals. For example,
                // 3.0 units and a fee of 25.5 are shown as 3 and 25.50.
                strPrice = context.getResources().getString(R.string.order_price_round_text2, (int) order.getProductNum(), new DecimalFormat("0.00").format(order.getTotalFee()));
            } else {
                strPrice = context.getResources().getString(R.string.order_price_hour_text2, (int) order.getProductNum(), new DecimalFormat("0.00").format(order.getTotalFee()));
            }
            orderInfo.setTotalText(strPrice);
            orderInfo.setHeadPhoto(OssUtil.getAvatar2(order.getHeaderImg()));
            orderInfo.setNickname(order.getNickName());
            // The game name lookup depends on GameInfoCache already holding an entry for this game
            // id.
            orderInfo.setGameName(gameInfoCache.getGame(order.getGameId()).getName());
            orderInfo.setGameId(order.getGameId());
            orderInfos.add(orderInfo);
        }
        return orderInfos;
    }
}
