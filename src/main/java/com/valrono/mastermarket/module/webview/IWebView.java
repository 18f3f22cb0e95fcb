/*
 * Empty view contract for the web view screen, adding nothing to BaseView.
 */
package com.valrono.mastermarket.module.webview;

import com.valrono.mastermarket.base.BaseView;

public interface IWebView extends BaseView {

}
