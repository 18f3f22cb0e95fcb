/*
 * Callbacks the login presenter uses to drive its screen: show hints, leave for the main page, and
 * run the code countdown.
 */
package com.valrono.mastermarket.module.login;

import com.valrono.mastermarket.base.BaseView;

public interface ILoginView extends BaseView{

    /**
     * 提示信息
     * @param massage
     */
    void toastHint(String massage);

    /**
     * 跳到主页面
     */
    void ToMainActivity();
    /**
     * 显示验证码倒计时
     * @param time
     */
    void setCodeTime(String time);
    void setQueryCode();
}
