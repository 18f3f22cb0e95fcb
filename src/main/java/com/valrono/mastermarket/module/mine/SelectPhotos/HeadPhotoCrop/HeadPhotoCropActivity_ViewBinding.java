package com.valrono.mastermarket.module.mine.SelectPhotos.HeadPhotoCrop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.CropImageView;

/**
 * Binds HeadPhotoCropActivity's annotated views. unbind() releases them.
 */
public class HeadPhotoCropActivity_ViewBinding implements Unbinder {
  private HeadPhotoCropActivity target;

  @UiThread
  public HeadPhotoCropActivity_ViewBinding(HeadPhotoCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPhotoCropActivity_ViewBinding(HeadPhotoCropActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadPhotoCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleView = null;
    target.save = null;
    target.cropImageView = null;
  }
}
