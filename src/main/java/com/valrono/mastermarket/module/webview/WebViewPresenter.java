/*
 * Presenter for the web view screen that hands its Context and view to BasePresenter and adds
 * nothing.
 */
package com.valrono.mastermarket.module.webview;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class WebViewPresenter extends BasePresenter<IWebView> {

    public WebViewPresenter(Context context, IWebView view) {
        super(context, view);
    }
}
