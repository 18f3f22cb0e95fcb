/*
 * A presenter for the contact-service screen; it passes its context and view to the base presenter
 * and adds nothing else.
 */
package com.valrono.mastermarket.module.mine.ContactService;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.module.mine.MineSet.AboutUs.IAboutUs;

public class ContactServicePresenter extends BasePresenter<IAboutUs> {
    public ContactServicePresenter(Context context, IAboutUs iView) {
        super(context, iView);
    }
}
