/*
 * Converts a server order list into GrabOrder display rows. It copies the id and name fields,
 * builds a price line from string resources, and takes the game name from GameInfoCache. It runs
 * as an Rx map step inside GrabPresenter.getGrabs, on the IO thread.
 */
package com.valrono.mastermarket.module.grab.mapper;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Order;
import com.valrono.mastermarket.bean.OrderListData;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.module.grab.model.GrabOrder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class GrabOrderMapper implements Func1<OrderListData, List<GrabOrder>> {
    private Context context;

    public GrabOrderMapper(Context context) {
        this.context = context;
    }

    @Override
    public List<GrabOrder> call(OrderListData orderListData) {
        List<Order> dataList = orderListData.getOrders();
        // Sized to the input list; the output keeps the server's order, with one row per order.
        List<GrabOrder> grabOrders = new ArrayList<>(dataList.size());
        GameInfoCache cache = GameInfoCache.getInstance();
        for (Order order : dataList) {
            GrabOrder grabOrder = new GrabOrder();
            grabOrder.setOrderId(order.getOrderId());
            grabOrder.setUserId(order.getUserId());
            grabOrder.setAreaName(order.getAreaName());
            grabOrder.setModeName(order.getModelName());
            grabOrder.setRankName(order.getRankName());
            grabOrder.setNickname(order.getNickName());
            String strPrice;
            // Unit 1 picks the round price template, and any other unit value uses the hour
            // template. Both templates get the product count and the price formatted to two
            // decimals, so a price of 8 becomes "8.00" and 12.5 becomes "12.50".
            if (order.getUnit() == 1) {
                strPrice = context.getResources().getString(R.string.order_price_round_text2,
                        order.getProductNum(), (new DecimalFormat("0.00")).format(order.getPrice()));
            } else {
                strPrice = context.getResources().getString(R.string.order_price_hour_text2,
                        order.getProductNum(), (new DecimalFormat("0.00")).format(order.getPrice()));
            }
            grabOrder.setPriceText(strPrice);
            grabOrder.setHeadPhoto(order.getHeaderImg());
            // Reads the name from the object that the shared GameInfoCache instance returns for
            // the order's game id.
            grabOrder.setGameName(cache.getGame(order.getGameId()).getName());
            grabOrders.add(grabOrder);
        }
        return grabOrders;
    }
}
