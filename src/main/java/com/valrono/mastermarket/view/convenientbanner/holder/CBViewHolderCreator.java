/*
 * Factory contract: createHolder supplies a value of the type parameter, which is named Holder and
 * hides the Holder interface here.
 */
package com.valrono.mastermarket.view.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
