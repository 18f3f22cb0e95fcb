/*
 * Wrapper holding one SearchResult as providers, null until set.
 */
package com.valrono.mastermarket.bean;

public class SearchData {

    private SearchResult providers;

    public SearchResult getProviders() {
        return providers;
    }

    public void setProviders(SearchResult providers) {
        this.providers = providers;
    }

}
