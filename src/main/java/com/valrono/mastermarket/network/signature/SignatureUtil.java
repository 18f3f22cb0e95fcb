package com.valrono.mastermarket.network.signature;

import com.valrono.mastermarket.utlis.MD5Utils;

/**
 * Signs a request for the Authorization header: an MD5 over nonce, token and timestamp. A missing
 * token (no user logged in) counts as empty.
 */
public class SignatureUtil {

    private SignatureUtil() {
    }

    public static String signature(long nonce, String token, long timestamp) {
        StringBuilder sb = new StringBuilder();
        sb.append(nonce).append(";");
        sb.append(token == null ? "" : token).append(";");
        sb.append(timestamp);
        return MD5Utils.getStringMD5(sb.toString());
    }
}
