/*
 * Holds the API host, which each API interface copies into its URL constant when it initializes,
 * so later reassignments of HOST miss interfaces already loaded.
 */
package com.valrono.mastermarket.network;

/**
 * 域名封装
 */
public class CommonUrl {

    private static final String DEFAULT_HOST = "https://api.market.example";
    private static final String DEFAULT_DEBUG_HOST = "https://api.test.market.example/";
    public static String HOST = DEFAULT_HOST;

}
