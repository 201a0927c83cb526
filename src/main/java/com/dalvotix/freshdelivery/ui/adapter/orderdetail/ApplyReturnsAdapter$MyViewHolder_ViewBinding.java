/*
 * Links an ApplyReturnsAdapter.MyViewHolder to its row view. The constructor looks up ten views by
 * ID in the source view and assigns them to the holder: the select, icon, minus, plus and divider
 * ImageViews, the name, spec, price and count TextViews, and the container RelativeLayout. unbind
 * releases them all. Each lookup checks the view's type, and a missing or wrongly typed view makes
 * construction fail.
 */
package com.dalvotix.freshdelivery.ui.adapter.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.freshdelivery.R;

public class ApplyReturnsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ApplyReturnsAdapter.MyViewHolder target;

  @UiThread
  public ApplyReturnsAdapter$MyViewHolder_ViewBinding(
      ApplyReturnsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error message that findRequiredViewAsType
    // produces when a lookup fails.
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'jian'", ImageView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyReturnsAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelect = null;
    target.goodsIcon = null;
    target.goodsName = null;
    target.goodsSpec = null;
    target.goodsPrice = null;
    target.jian = null;
    target.count = null;
    target.add = null;
    target.line = null;
    target.container = null;
  }
}
