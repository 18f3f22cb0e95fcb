/*
 * Presenter for the album fragment that only passes the context and view to BasePresenter.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos.AlbumFragment;

import android.content.Context;

import com.valrono.mastermarket.base.BasePresenter;

public class AlbumPresenter extends BasePresenter<IAlbumFragment> {

    public AlbumPresenter(Context context, IAlbumFragment iView) {
        super(context, iView);
    }
}
