/*
 * Callbacks through which the presenter hands the screen a loaded provider, an error message, or a
 * close request.
 */
package com.valrono.mastermarket.module.providerPage;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.providerPage.model.Provider;

public interface IProviderPageView extends BaseView {
    void setData(Provider provider);
    void showError(String msg);
    void finishActivity();
}
