package com.valrono.mastermarket.bean;

/*
 * 空请求参数
 */

public class NullBean {
}
