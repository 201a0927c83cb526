/*
 * Butter Knife view binding for CouponCenterAdapter.RcyViewHolder, in the form its annotation
 * processor emits. The constructor looks up each annotated view in the item view and stores it
 * into the holder's matching field. unbind later clears those fields and the stored target. It may
 * run only once per binding.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.dalvotix.freshdelivery.R;

/**
 * Keeps the holder it filled so that unbind can clear the same object. The field is null once
 * unbind has run.
 */
public class CouponCenterAdapter$RcyViewHolder_ViewBinding implements Unbinder {
  private CouponCenterAdapter.RcyViewHolder target;

  /**
   * Each findRequiredView call throws if the id is absent from source. The quoted field name only
   * feeds that error message, so the bound layout must contain every id listed here.
   */
  @UiThread
  public CouponCenterAdapter$RcyViewHolder_ViewBinding(CouponCenterAdapter.RcyViewHolder target,
      View source) {
    this.target = target;

    target.llCouponCenter = Utils.findRequiredViewAsType(source, R.id.ll_coupon_center, "field 'llCouponCenter'", LinearLayout.class);
    target.couponLimit = Utils.findRequiredViewAsType(source, R.id.coupon_limit, "field 'couponLimit'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.couponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'couponTime'", TextView.class);
    target.btnTakeCoupon = Utils.findRequiredViewAsType(source, R.id.btn_take_coupon, "field 'btnTakeCoupon'", QMUIAlphaButton.class);
    // couponStateText and iconArrowSign are declared as plain View, so they are looked up without
    // a type cast.
    target.couponStateText = Utils.findRequiredView(source, R.id.coupon_state_text, "field 'couponStateText'");
    target.tvStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", TextView.class);
    target.tvSaleChannel = Utils.findRequiredViewAsType(source, R.id.tv_sale_channel, "field 'tvSaleChannel'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.iconArrowSign = Utils.findRequiredView(source, R.id.icon_arrow_sign, "field 'iconArrowSign'");
    target.llDesBlock = Utils.findRequiredViewAsType(source, R.id.ll_des_block, "field 'llDesBlock'", ConstraintLayout.class);
    target.llArrowCon = Utils.findRequiredViewAsType(source, R.id.ll_arrow_con, "field 'llArrowCon'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterAdapter.RcyViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer refers to the holder, even
    // if the later writes are interrupted.
    this.target = null;

    target.llCouponCenter = null;
    target.couponLimit = null;
    target.amount = null;
    target.couponType = null;
    target.layout = null;
    target.tvProductDesc = null;
    target.couponTime = null;
    target.btnTakeCoupon = null;
    target.couponStateText = null;
    target.tvStoreDesc = null;
    target.tvSaleChannel = null;
    target.tvRemark = null;
    target.iconArrowSign = null;
    target.llDesBlock = null;
    target.llArrowCon = null;
  }
}
