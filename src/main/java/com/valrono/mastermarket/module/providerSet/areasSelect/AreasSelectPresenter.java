/*
 * Presenter for the area picker. It passes the context and view to BasePresenter and sends no
 * requests.
 */
package com.valrono.mastermarket.module.providerSet.areasSelect;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class AreasSelectPresenter extends BasePresenter<IAreasSelect> {
  public AreasSelectPresenter(Context context, IAreasSelect iView) {
    super(context, iView);
  }
}
