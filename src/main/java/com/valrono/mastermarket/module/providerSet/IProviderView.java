/*
 * Callbacks a view implements to show loaded provider settings, flip the order-taking switch and
 * report a successful save.
 */
package com.valrono.mastermarket.module.providerSet;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.bean.ProviderUserConfig;

public interface IProviderView extends BaseView {

    void initPageContent(ProviderUserConfig userConfig );

    void updateOrdersSwitch(String receivingFlag);

    void saveSuccess();

}
