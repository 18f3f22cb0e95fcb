/*
 * Contract for views that set themselves up and show or hide a loading state.
 */
package com.valrono.mastermarket.base;

public interface BaseView {
    void init();
    void showLoading();
    void dismissLoading();
}
