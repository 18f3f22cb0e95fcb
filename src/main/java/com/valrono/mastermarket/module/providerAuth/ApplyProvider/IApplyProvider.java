/*
 * Callbacks the presenter uses to route the screen after a successful submission.
 */
package com.valrono.mastermarket.module.providerAuth.ApplyProvider;

import com.valrono.mastermarket.base.BaseView;

public interface IApplyProvider extends BaseView {


    void toBondExplain();

    void finishView();
}
