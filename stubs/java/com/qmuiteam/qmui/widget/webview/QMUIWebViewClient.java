// Stand-in for QMUI's QMUIWebViewClient (com.qmuiteam.qmui.widget.webview): a plain WebViewClient (pages load
// in the same WebView); the safe-area inset is handled by QMUIWebViewContainer, so the flags change nothing.
package com.qmuiteam.qmui.widget.webview;

import android.webkit.WebViewClient;

public class QMUIWebViewClient extends WebViewClient {

    public QMUIWebViewClient(boolean needDispatchSafeAreaInset, boolean needDispatchInOnPageFinished) {
    }
}
