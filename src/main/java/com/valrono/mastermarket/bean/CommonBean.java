package com.valrono.mastermarket.bean;

/**
 * Response wrapper of every call: code 0 means success, otherwise message says why.
 * data holds the call's payload and may be null.
 */
public class CommonBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
