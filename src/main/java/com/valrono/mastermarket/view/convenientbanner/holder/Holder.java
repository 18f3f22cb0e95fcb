/*
 * createView builds a page view, and UpdateUI binds data of type T for a given position.
 */
package com.valrono.mastermarket.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
