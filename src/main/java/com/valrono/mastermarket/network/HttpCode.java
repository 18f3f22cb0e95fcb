/*
 * Translates the three provider-related business error codes into display messages and tells
 * callers which codes should end the provider flow.
 */
package com.valrono.mastermarket.network;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络异常错误码转换
 */
public class HttpCode {

    private static final int PROVIDER_NOT_EXISTS = 4300;        //大神不存在
    private static final int PROVIDER_IS_FAIL = 4301;           //无效大神
    private static final int PROVIDER_BASE_NOT_EXISTS = 4305;   //大神技能不存在

    private static Map<Integer, String> map = new HashMap<>();

    static {
        map.put(PROVIDER_NOT_EXISTS, "大神不存在");
        map.put(PROVIDER_IS_FAIL, "无效大神");
        map.put(PROVIDER_BASE_NOT_EXISTS, "大神技能不存在");
    }

    /**
     * Unknown codes give an empty string rather than null, e.g. getMsg(4302) returns "".
     */
    public static String getMsg(int code) {
        String msg = map.get(code);
        if (msg == null) {
            msg = "";
        }
        return msg;
    }

    /**
     * True only for 4300, 4301 and 4305, the same codes the map holds.
     */
    public static boolean shouldFinishProvider(int code) {
        return PROVIDER_NOT_EXISTS == code || PROVIDER_IS_FAIL == code || PROVIDER_BASE_NOT_EXISTS == code;
    }
}
