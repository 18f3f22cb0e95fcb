package com.valrono.mastermarket.bean;

/**
 * Reply to /alipay/orderPrepay: the signed order string handed to the Alipay SDK.
 */
public class AlipayOrderBean {

    private String result;

    public String getResult() {
        return result;
    }
}
