/*
 * View contract for the album fragment, adding no members to BaseView.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos.AlbumFragment;

import com.valrono.mastermarket.base.BaseView;

public interface IAlbumFragment extends BaseView {
}
