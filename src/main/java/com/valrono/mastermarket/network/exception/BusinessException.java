package com.valrono.mastermarket.network.exception;

/**
 * A reply whose code is not 0 (HttpResultFunc), or a rejected session (TokenInvalidException).
 * Unchecked, so it can be thrown from Func1.call and from an OkHttp interceptor.
 */
public class BusinessException extends RuntimeException {
    private final int code;

    public BusinessException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return getMessage();
    }
}
