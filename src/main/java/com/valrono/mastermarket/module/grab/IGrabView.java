/*
 * Callbacks that GrabPresenter uses to hand list results, grab outcomes and errors back to the
 * grab screen on the main thread.
 */
package com.valrono.mastermarket.module.grab;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.grab.model.GrabOrder;

import java.util.List;

public interface IGrabView extends BaseView {

    void setOrders(List<GrabOrder> grabOrders);

    void grabSuccess(String orderId);

    void netError();

    void grabError(String msg);

    void showError(String msg);
}
