/*
 * Fills the seven view fields of a SelectPhotosActivity from its layout and empties them again.
 * The one-argument constructor searches the activity window's decor view, so it finds the views
 * only once the content view is set. The other constructor searches any given root. unbind() first
 * drops the link to the activity, so a second call throws, and then nulls each field it filled.
 */
package com.valrono.mastermarket.module.mine.SelectPhotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds SelectPhotosActivity's annotated views. unbind() releases them.
 */
public class SelectPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind is caught.
   */
  private SelectPhotosActivity target;

  @UiThread
  public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting its field text, when the id is missing under source or the view
    // is not of the named class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.albumCatalog = Utils.findRequiredViewAsType(source, R.id.rl_album_catalog, "field 'albumCatalog'", RelativeLayout.class);
    target.modeImage = Utils.findRequiredViewAsType(source, R.id.mode_image, "field 'modeImage'", ImageView.class);
    target.title_mode = Utils.findRequiredViewAsType(source, R.id.title_mode, "field 'title_mode'", RelativeLayout.class);
    target.albumCatalogList = Utils.findRequiredViewAsType(source, R.id.lv_album_catalog, "field 'albumCatalogList'", ListView.class);
    target.fragmentRoot = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'fragmentRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleView = null;
    target.albumCatalog = null;
    target.modeImage = null;
    target.title_mode = null;
    target.albumCatalogList = null;
    target.fragmentRoot = null;
  }
}
