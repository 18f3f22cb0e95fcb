package com.valrono.mastermarket.module.homepage;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.AppVsersionBean;

/**
 * 类名: IHomeView
 * 功能描述: 首页的数据显示接口IView
 */
public interface IHomeView extends BaseView {
    /**
     * app检测更新的UI
     */
    void showNewsVersion(AppVsersionBean.AppVersion appVersion);

    /**
     * app消息提醒数量刷新后UI
     */
    void setNewsNum();
}
