/*
 * A price bracket whose bounds are kept as strings and whose id is random. getShowName parses the
 * bounds to build a short label.
 */
package com.valrono.mastermarket.cache.entity;

import com.valrono.mastermarket.bean.GamesBean;

import java.util.UUID;

public class Price {
    private String min;

    private String max;

    private String id;

    public Price(GamesBean.PricesData pricesData) {
        this.min = pricesData.getMin();
        this.max = pricesData.getMax();
        this.id = UUID.randomUUID().toString();
    }

    public Price() {
        id = "";
        max = "";
        min = "";
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getId() {
        return id;
    }

    /**
     * For min "0" and max "100" it returns "<100"; for min "500" and max "0" it returns ">500".
     * Equal bounds, or a bound that does not parse as an int (including the empty strings from the
     * no-argument constructor), fall through to the fixed label.
     */
    public String getShowName() {
        try {
            int minNum = Integer.parseInt(min);
            int maxNum = Integer.parseInt(max);
            if (minNum < maxNum) {
                return "<" + maxNum;
            } else if (minNum > maxNum) {
                return ">" + minNum;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "全部";
    }
}
