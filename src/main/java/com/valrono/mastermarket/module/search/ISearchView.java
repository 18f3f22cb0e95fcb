/*
 * The callbacks SearchPresenter uses to hand a provider search page or a failure back to its view.
 */
package com.valrono.mastermarket.module.search;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.search.model.Provider;

import java.util.List;

public interface ISearchView extends BaseView {

    void setSearchData(List<Provider> data);

    void addSearchData(List<Provider> data);

    void netError();

    void showError(String msg);
}
