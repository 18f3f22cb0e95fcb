/*
 * Unwraps a CommonBean response in an Rx map step: code 0 yields the data, and any other code
 * becomes a BusinessException that carries the server's code and message.
 */
package com.valrono.mastermarket.network;

import com.valrono.mastermarket.bean.CommonBean;
import com.valrono.mastermarket.network.exception.BusinessException;

import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<CommonBean<T>, T> {

    @Override
    public T call(CommonBean<T> httpResult) {
        int code = httpResult.getCode();
        if (code != 0) {
            throw new BusinessException(code, httpResult.getMessage());
        }
        return httpResult.getData();
    }
}
