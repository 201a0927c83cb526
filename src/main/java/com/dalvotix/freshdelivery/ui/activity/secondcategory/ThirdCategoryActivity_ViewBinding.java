/*
 * Fills twenty-six view fields of ThirdCategoryActivity from its layout, and unbind clears them
 * again. It attaches no listeners to the views, so it keeps no view references of its own, and
 * unbind only has to null the activity's fields. Every lookup is required and type-checked, so a
 * missing id or a mismatched class in the layout stops construction with an IllegalStateException.
 */
package com.dalvotix.freshdelivery.ui.activity.secondcategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.widget.MyScrollView;

/**
 * unbind may run at most once per instance, and the target field serves as the bound/unbound flag.
 */
public class ThirdCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a repeated unbind is detected.
   */
  private ThirdCategoryActivity target;

  @UiThread
  public ThirdCategoryActivity_ViewBinding(ThirdCategoryActivity target) {
    // Uses the window decor view, so the activity's content view must be set before this runs or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdCategoryActivity_ViewBinding(ThirdCategoryActivity target, View source) {
    this.target = target;

    // Each call throws on a missing id or wrong type; if one fails, the fields assigned before it
    // stay set and the later ones stay null.
    target.youhuo_container = Utils.findRequiredViewAsType(source, R.id.youhuo_container, "field 'youhuo_container'", LinearLayout.class);
    target.sort_saleprice_container = Utils.findRequiredViewAsType(source, R.id.sort_saleprice_container, "field 'sort_saleprice_container'", LinearLayout.class);
    target.zhezhaoceng = Utils.findRequiredViewAsType(source, R.id.zhezhaoceng, "field 'zhezhaoceng'", QMUIAlphaImageButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // Here the field name differs from the id: top_container is read from R.id.top_view_container,
    // and the description string in any error message names the field, not the id.
    target.top_container = Utils.findRequiredViewAsType(source, R.id.top_view_container, "field 'top_container'", LinearLayout.class);
    target.top_view_container_blew_line = Utils.findRequiredViewAsType(source, R.id.top_view_container_blew_line, "field 'top_view_container_blew_line'", TextView.class);
    target.ll_fixed_parent = Utils.findRequiredViewAsType(source, R.id.ll_fixed_parent, "field 'll_fixed_parent'", LinearLayout.class);
    target.horizontal_btns_container = Utils.findRequiredViewAsType(source, R.id.horizontal_btns_container, "field 'horizontal_btns_container'", LinearLayout.class);
    target.sort_container = Utils.findRequiredViewAsType(source, R.id.sort_container, "field 'sort_container'", RelativeLayout.class);
    target.youhuo = Utils.findRequiredViewAsType(source, R.id.youhuo, "field 'youhuo'", QMUIAlphaTextView.class);
    target.youhuo_indicator = Utils.findRequiredViewAsType(source, R.id.youhuo_indicator, "field 'youhuo_indicator'", ImageView.class);
    target.all_count = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'all_count'", TextView.class);
    target.sort_composite = Utils.findRequiredViewAsType(source, R.id.sort_composite, "field 'sort_composite'", QMUIAlphaTextView.class);
    target.sort_salecount = Utils.findRequiredViewAsType(source, R.id.sort_salecount, "field 'sort_salecount'", QMUIAlphaTextView.class);
    target.sort_saleprice = Utils.findRequiredViewAsType(source, R.id.sort_saleprice, "field 'sort_saleprice'", QMUIAlphaTextView.class);
    target.sort_saleprice_indicator = Utils.findRequiredViewAsType(source, R.id.sort_saleprice_indicator, "field 'sort_saleprice_indicator'", ImageView.class);
    // horizontalScrollView is bound to R.id.horizontal_srcoll, so the id and the field name have
    // to be kept in step by hand on this line.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_srcoll, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.scroll_container = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scroll_container'", LinearLayout.class);
    target.third_category_indicator = Utils.findRequiredViewAsType(source, R.id.third_category_indicator, "field 'third_category_indicator'", QMUIAlphaImageButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rightRv is read from R.id.right_rv, again a different spelling from the field.
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    target.no_msg = Utils.findRequiredViewAsType(source, R.id.no_msg, "field 'no_msg'", LinearLayout.class);
    // tvCartNumber only has to be a TextView here, so any TextView subclass in the layout passes
    // the check.
    target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tvCartNumber, "field 'tvCartNumber'", TextView.class);
    target.btnCart = Utils.findRequiredViewAsType(source, R.id.btnCart, "field 'btnCart'", QMUIAlphaImageButton.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // This binding attaches no click listener to do_payment, btnCart or any other view.
    target.do_payment = Utils.findRequiredViewAsType(source, R.id.do_payment, "field 'do_payment'", QMUIAlphaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field before anything else makes a repeated call see
    // null and throw.
    ThirdCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 26 fields in the order they were bound; with no listeners to remove, this
    // is all the teardown there is.
    target.youhuo_container = null;
    target.sort_saleprice_container = null;
    target.zhezhaoceng = null;
    target.scrollView = null;
    target.top_container = null;
    target.top_view_container_blew_line = null;
    target.ll_fixed_parent = null;
    target.horizontal_btns_container = null;
    target.sort_container = null;
    target.youhuo = null;
    target.youhuo_indicator = null;
    target.all_count = null;
    target.sort_composite = null;
    target.sort_salecount = null;
    target.sort_saleprice = null;
    target.sort_saleprice_indicator = null;
    target.horizontalScrollView = null;
    target.scroll_container = null;
    target.third_category_indicator = null;
    target.refreshLayout = null;
    target.rightRv = null;
    target.no_msg = null;
    target.tvCartNumber = null;
    target.btnCart = null;
    target.price = null;
    target.do_payment = null;
  }
}
