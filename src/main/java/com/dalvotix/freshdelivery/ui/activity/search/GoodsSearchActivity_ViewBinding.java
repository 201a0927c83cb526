/*
 * Binds the search screen's views to fields of a GoodsSearchActivity and routes clicks on five of
 * them to that activity's onClicks method, then undoes all of it on unbind. The constructor looks
 * up each view by id under a root view, casts it to the field's type and stores it in the
 * activity. Clickable views are also kept here so that unbind can detach their listeners. unbind
 * must run at most once after construction.
 */
package com.dalvotix.freshdelivery.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.dalvotix.freshdelivery.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private GoodsSearchActivity target;

  /**
   * The clickable views are held here because unbind needs them to remove the listeners after the
   * activity's fields have been nulled.
   */
  private View btnBackView;
  private View btnClearView;
  private View ivRankingView;
  private View tvSearchView;
  private View tvClearHistoryView;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // With no root given, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClicks'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", QMUIAlphaImageButton.class);
    btnBackView = view;
    // Each anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears it. The debouncing base class drops a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Finds and casts in one step for views that take no click handler.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", QMUILinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClicks'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", QMUIAlphaImageButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'onClicks'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    ivRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.llSearchHistory, "field 'llSearchHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClicks'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", QMUIAlphaTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onClicks'");
    target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", QMUIAlphaTextView.class);
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.historyFlowLayout, "field 'historyFlowLayout'", TagFlowLayout.class);
    // The field name and the layout id differ here: llHotSearch is bound to llHotSearchHistory.
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.llHotSearchHistory, "field 'llHotSearch'", LinearLayout.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.hotHistoryFlowLayout, "field 'hotFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.llSearch = null;
    target.etSearch = null;
    target.btnClear = null;
    target.ivRanking = null;
    target.llSearchHistory = null;
    target.tvSearch = null;
    target.tvClearHistory = null;
    target.historyFlowLayout = null;
    target.llHotSearch = null;
    target.hotFlowLayout = null;

    // Removing the listeners drops each view's reference to the activity held through the captured
    // target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    ivRankingView.setOnClickListener(null);
    ivRankingView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
  }
}
