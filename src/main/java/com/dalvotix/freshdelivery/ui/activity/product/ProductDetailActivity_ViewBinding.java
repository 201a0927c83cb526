/*
 * Binds ten views of the product detail screen to fields of ProductDetailActivity by view id, and
 * clears those fields again in unbind. The one-argument constructor searches the activity's whole
 * window, and the two-argument one searches any given root view. Each lookup is required and
 * typed, so a missing id or a view of the wrong class fails at bind time rather than leaving a
 * null field. After the first unbind, a second call throws.
 */
package com.dalvotix.freshdelivery.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null on unbind, which marks the
   * bindings as cleared.
   */
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // The field named back is bound to the view id back_to_category, not to an id of the same name
    // as the other fields are.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_to_category, "field 'back'", QMUIAlphaImageButton.class);
    target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tvCartNumber, "field 'tvCartNumber'", QMUIRoundButton.class);
    target.detail_subtract = Utils.findRequiredViewAsType(source, R.id.details_subtract, "field 'detail_subtract'", QMUIAlphaImageButton.class);
    target.detail_add = Utils.findRequiredViewAsType(source, R.id.details_add, "field 'detail_add'", QMUIAlphaImageButton.class);
    target.details_product_num = Utils.findRequiredViewAsType(source, R.id.details_product_num, "field 'details_product_num'", TextView.class);
    target.bottom_views_container = Utils.findRequiredViewAsType(source, R.id.bottom_views_container, "field 'bottom_views_container'", RelativeLayout.class);
    target.add_substract_container = Utils.findRequiredViewAsType(source, R.id.add_substract_container, "field 'add_substract_container'", LinearLayout.class);
    target.add_text = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'add_text'", QMUIAlphaTextView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", QMUIAlphaImageButton.class);
    target.btnCart = Utils.findRequiredViewAsType(source, R.id.btnCart, "field 'btnCart'", QMUIAlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly run unbind cannot be repeated.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views after unbind.
    target.back = null;
    target.tvCartNumber = null;
    target.detail_subtract = null;
    target.detail_add = null;
    target.details_product_num = null;
    target.bottom_views_container = null;
    target.add_substract_container = null;
    target.add_text = null;
    target.collection = null;
    target.btnCart = null;
  }
}
