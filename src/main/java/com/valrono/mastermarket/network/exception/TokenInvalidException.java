/*
 * Business exception thrown on HTTP 401; RxSubscriber handles it separately.
 */
package com.valrono.mastermarket.network.exception;

public class TokenInvalidException extends BusinessException {

    public TokenInvalidException(int code, String msg) {
        super(code, msg);
    }
}
