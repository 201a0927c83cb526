// Stand-in for QMUI's QMUIWebViewContainer (com.qmuiteam.qmui.widget.webview): a FrameLayout that holds one
// QMUIWebView filling it, padded for the system bars (window insets) when asked to dispatch the safe area.
package com.qmuiteam.qmui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QMUIWebViewContainer extends FrameLayout {
    private QMUIWebView mWebView;

    public QMUIWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWebView(QMUIWebView webView, boolean needDispatchSafeAreaInset) {
        mWebView = webView;
        setFitsSystemWindows(needDispatchSafeAreaInset);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCustomOnScrollChangeListener(QMUIWebView.OnScrollChangeListener listener) {
        mWebView.mOnScrollChangeListener = listener;
    }
}
