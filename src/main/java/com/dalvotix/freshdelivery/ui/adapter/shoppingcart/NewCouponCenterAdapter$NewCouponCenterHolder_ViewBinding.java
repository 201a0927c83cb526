/*
 * Looks up the eight views of a coupon row, including its nested horizontal product list, and
 * places them in the holder's fields. unbind clears them and may run only once. Several fields
 * differ in name from their ids, such as btnLookProduct bound to tv_check_commodity and
 * qmuiLinearLayout bound to qmui_ll, so search by id when editing the layout.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.widget.HorizontalRecyclerView;

public class NewCouponCenterAdapter$NewCouponCenterHolder_ViewBinding implements Unbinder {
  private NewCouponCenterAdapter.NewCouponCenterHolder target;

  @UiThread
  public NewCouponCenterAdapter$NewCouponCenterHolder_ViewBinding(
      NewCouponCenterAdapter.NewCouponCenterHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, with the quoted field name in the error.
    target.qmuiLinearLayout = Utils.findRequiredViewAsType(source, R.id.qmui_ll, "field 'qmuiLinearLayout'",
        QMUILinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
        TextView.class);
    target.tvPriceSuitable = Utils.findRequiredViewAsType(source, R.id.tv_price_suitable, "field 'tvPriceSuitable'",
        TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'",
        TextView.class);
    target.btnLookProduct = Utils.findRequiredViewAsType(source, R.id.tv_check_commodity, "field 'btnLookProduct'",
        TextView.class);
    target.tvAchieveCoupon = Utils.findRequiredViewAsType(source, R.id.tv_achieve_coupon, "field 'tvAchieveCoupon'",
        TextView.class);
    target.imgCouponAchieveStatus = Utils.findRequiredViewAsType(source, R.id.img_coupon_achieve_status, "field 'imgCouponAchieveStatus'",
        ImageView.class);
    // The product list must be a HorizontalRecyclerView, not a plain RecyclerView, or this lookup
    // fails.
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_horizontal, "field 'horizontalRecyclerView'",
        HorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCouponCenterAdapter.NewCouponCenterHolder target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views held by the holder.
    target.qmuiLinearLayout = null;
    target.tvPrice = null;
    target.tvPriceSuitable = null;
    target.tvCouponTitle = null;
    target.btnLookProduct = null;
    target.tvAchieveCoupon = null;
    target.imgCouponAchieveStatus = null;
    target.horizontalRecyclerView = null;
  }
}
