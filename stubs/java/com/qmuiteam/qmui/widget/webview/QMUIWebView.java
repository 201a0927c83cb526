// Stand-in for QMUI's QMUIWebView (com.qmuiteam.qmui.widget.webview): a WebView that reports its scrolling to
// a listener set by QMUIWebViewContainer.
package com.qmuiteam.qmui.widget.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class QMUIWebView extends WebView {
    OnScrollChangeListener mOnScrollChangeListener;

    public QMUIWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
