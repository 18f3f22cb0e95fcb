/*
 * Converts the order-detail response into an OrderInfo whose strings are ready to display. It
 * copies the order's ids and names and looks up the game name in GameInfoCache by gameId. It
 * formats counts and money with DecimalFormat and string resources from the stored Context. It
 * also decides, through UserManager, whether the logged-in user is the order's provider. Fields
 * about the other user are filled only when the response includes one.
 */
package com.valrono.mastermarket.module.orderDetail.mapper;

import android.content.Context;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Order;
import com.valrono.mastermarket.bean.OrderDetialData;
import com.valrono.mastermarket.cache.GameInfoCache;
import com.valrono.mastermarket.cache.entity.Game;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.TimeUtil;
import com.valrono.mastermarket.utlis.UserManager;

import java.text.DecimalFormat;

import rx.functions.Func1;

public class OrderMapper implements Func1<OrderDetialData, OrderInfo> {


    /**
     * Used only for getResources(), to build the match-count, order-number and price strings.
     */
    private Context context;

    public OrderMapper(Context context) {
        this.context = context;
    }

    @Override
    public OrderInfo call(OrderDetialData data) {
        GameInfoCache gameInfoCache = GameInfoCache.getInstance();
        OrderInfo orderInfo = new OrderInfo();
        Order order = data.getOrder();
        OrderDetialData.OtherUser otherUser = data.getOtherUser();

        orderInfo.setState(order.getState());
        String gameId = order.getGameId();
        Game game = gameInfoCache.getGame(gameId);
        orderInfo.setOrderId(order.getOrderId());
        orderInfo.setProviderId(order.getProviderId());
        orderInfo.setUserId(order.getUserId());
        // True when the logged-in user's id equals providerId. Because equals is called on the
        // UserManager id, a null providerId simply gives false.
        orderInfo.setProvider(UserManager.getUserId().equals(order.getProviderId()));
        orderInfo.setTime(TimeUtil.getLongTime(order.getTime()));
        int matchCount = order.getMatchCount();
        String matchCountText = "";
        // A positive count becomes coloured markup followed by 位, e.g. 3 gives <font
        // color='#daa847'>3</font>位. Zero or less leaves the empty string, so the resource is
        // formatted with nothing in its slot.
        if (matchCount > 0) {
            matchCountText = "<font color='#daa847'>" + matchCount + "</font>" + "位";
        }
        orderInfo.setMatchCount(context.getResources().getString(R.string.match_count_text, matchCountText));
        orderInfo.setOrderNumText(context.getResources().getString(R.string.order_num_text, order.getOrderId()));
        orderInfo.setGameName(game.getName());
        orderInfo.setGameId(gameId);
        orderInfo.setAreaName(order.getAreaName());
        orderInfo.setModeName(order.getModelName());
        orderInfo.setRankName(order.getRankName());
        // Always two decimals: 12.5 becomes 12.50 and 0.456 becomes 0.46.
        orderInfo.setTotalText(new DecimalFormat("0.00").format(order.getTotalFee()));
        String priceText;
        // Unit 1 picks the per-round resource. Every other unit value, including 0, falls to the
        // per-hour one. Both take the product count and the two-decimal price.
        if (order.getUnit() == 1) {
            priceText = context.getResources().getString(R.string.order_price_round_text,
                    order.getProductNum(), new DecimalFormat("0.00").format(order.getPrice()));
        } else {
            priceText = context.getResources().getString(R.string.order_price_hour_text,
                    order.getProductNum(), new DecimalFormat("0.00").format(order.getPrice()));
        }

        orderInfo.setPriceText(priceText);

        // Without otherUser these fields stay at their defaults: null strings, gender 0 and
        // otherIsProvider false.
        if (otherUser != null) {
            orderInfo.setOrtherUserId(otherUser.getUserId());
            orderInfo.setGender(otherUser.getGender());
            orderInfo.setHeadPhoto(OssUtil.getAvatar1(otherUser.getHeaderImg()));
            orderInfo.setNickname(otherUser.getNickName());
            orderInfo.setHxId(otherUser.getAccountName());
            // One decimal, e.g. 4.86 becomes 4.9. The two counts are turned into strings by
            // concatenation.
            orderInfo.setScroe(new DecimalFormat("0.0").format(otherUser.getScore()));
            orderInfo.setOrderCount(otherUser.getOrderCount() + "");
            orderInfo.setCommentCount(otherUser.getCommentCount() + "");
            // 1大神
            orderInfo.setOtherIsProvider("1".equals(otherUser.getType()));
        }

        return orderInfo;
    }
}
