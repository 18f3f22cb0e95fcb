/*
 * Callbacks the temple presenter drives on its screen: banner and recommendation data, a network
 * failure, and error messages.
 */
package com.valrono.mastermarket.module.temple;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.Banner;
import com.valrono.mastermarket.bean.Recommend;

import java.util.List;

public interface ITempleView extends BaseView {
    void setBanner(List<Banner> banners);
    void setRecommend(Recommend recommends);

    void netError();

    void showError(String msg);
}
