package com.valrono.mastermarket.module.providerlist;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.providerlist.model.Provider;

import java.util.List;

/**
 * View of a paged provider list: page 1 replaces the rows, later pages append.
 */
public interface IProviderListView extends BaseView {
    void setData(List<Provider> providers);

    void addData(List<Provider> providers);

    void netError();

    void showError(String errorMsg);
}
