/*
 * Binds MineDataActivity's annotated fields with ButterKnife: the constructor looks up each view
 * by id in the given root and stores it in the activity's field, and unbind clears them again.
 * Utils.findRequiredViewAsType throws when a view is missing or of the wrong type, so the layout
 * must contain every id used here.
 */
package com.valrono.mastermarket.module.mine.MineData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.mine.widget.Flowlayout;
import com.valrono.mastermarket.module.mine.widget.MineDataItem;

public class MineDataActivity_ViewBinding implements Unbinder {
  private MineDataActivity target;

  @UiThread
  public MineDataActivity_ViewBinding(MineDataActivity target) {
    // With no explicit root the window's decor view is searched, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDataActivity_ViewBinding(MineDataActivity target, View source) {
    this.target = target;

    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
    target.nameItem = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameItem'", MineDataItem.class);
    target.genderItem = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'genderItem'", MineDataItem.class);
    target.ageItem = Utils.findRequiredViewAsType(source, R.id.item_age, "field 'ageItem'", MineDataItem.class);
    target.constellationItem = Utils.findRequiredViewAsType(source, R.id.item_constellation, "field 'constellationItem'", MineDataItem.class);
    target.autographItem = Utils.findRequiredViewAsType(source, R.id.item_autograph, "field 'autographItem'", MineDataItem.class);
    target.professionItem = Utils.findRequiredViewAsType(source, R.id.item_profession, "field 'professionItem'", MineDataItem.class);
    target.addressItem = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addressItem'", MineDataItem.class);
    target.LabelLayout = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'LabelLayout'", Flowlayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.rlHeadPhoto = Utils.findRequiredViewAsType(source, R.id.rl_head_photo, "field 'rlHeadPhoto'", RelativeLayout.class);
    // The layer is bound as a plain View, so no type is checked for it.
    target.layer = Utils.findRequiredView(source, R.id.v_layer, "field 'layer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDataActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivHeadPhoto = null;
    target.nameItem = null;
    target.genderItem = null;
    target.ageItem = null;
    target.constellationItem = null;
    target.autographItem = null;
    target.professionItem = null;
    target.addressItem = null;
    target.LabelLayout = null;
    target.back = null;
    target.title = null;
    target.rlTag = null;
    target.rlHeadPhoto = null;
    target.layer = null;
  }
}
