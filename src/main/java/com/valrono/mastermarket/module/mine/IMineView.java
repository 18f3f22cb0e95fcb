/*
 * Callbacks the mine presenter uses to push loaded page data, the account balance, the new-badge
 * state or a connection failure to the view.
 */
package com.valrono.mastermarket.module.mine;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.AccountBean;
import com.valrono.mastermarket.bean.MinePageBean;

/**
 * function：Mine view
 */

public interface IMineView extends BaseView {

    void initView(MinePageBean minePageBean);

    void netError();

    void setSum(AccountBean accountBean);

    void setIsShowNewManito(boolean isShowNewManito);

}
