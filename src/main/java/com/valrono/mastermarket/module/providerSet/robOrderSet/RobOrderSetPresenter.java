/*
 * Presenter for the rank picker; it only passes the context and view to BasePresenter and adds no
 * logic.
 */
package com.valrono.mastermarket.module.providerSet.robOrderSet;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class RobOrderSetPresenter extends BasePresenter<IRobOrderSet> {
    public RobOrderSetPresenter(Context context, IRobOrderSet iRobOrderSet) {
        super(context, iRobOrderSet);
    }
}
