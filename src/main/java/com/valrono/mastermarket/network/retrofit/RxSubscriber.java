/*
 * Base subscriber for network Observables that turns any error into one of three outcomes: a
 * connection callback plus a toast, a business-error callback with a message, or the app-wide
 * token-invalid handler. onCompleted does nothing, and onNext is left to subclasses.
 */
package com.valrono.mastermarket.network.retrofit;

import android.text.TextUtils;
import android.widget.Toast;

import com.valrono.mastermarket.AppUtil;
import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.network.HttpCode;
import com.valrono.mastermarket.network.exception.BusinessException;
import com.valrono.mastermarket.network.exception.TokenInvalidException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        parseError(e);
    }

    private void parseError(Throwable e) {
        // Exact class checks, not instanceof, keep TokenInvalidException out of the
        // BusinessException branch even though it extends it; other subclasses fall to the unknown
        // branch.
        if (e.getClass() == ConnectException.class || e.getClass() == UnknownHostException.class) {
            onConnectError();
            Toast.makeText(MasterMarketApp.INSATNCE, MasterMarketApp.INSATNCE.getResources().getString(R.string.network_error_toast), Toast.LENGTH_LONG).show();
        } else if (e.getClass() == BusinessException.class) {
            BusinessException businessException = (BusinessException) e;
            parseBusiness(businessException.getCode(), businessException.getMsg());
        } else if (e.getClass() == TokenInvalidException.class) {
            AppUtil.instence().tokenInvalid();
        } else {
            onBusinessError(-1, "未知错误");
        }
    }

    private void parseBusiness(int code, String msg) {
        // A non-empty local message for the code replaces the server text; otherwise msg is passed
        // on.
        String message = HttpCode.getMsg(code);
        if (TextUtils.isEmpty(message)) {
            onBusinessError(code, msg);
        } else {
            onBusinessError(code, message);
        }
    }


    protected abstract void onConnectError();

    protected abstract void onBusinessError(int code, String msg);
}
