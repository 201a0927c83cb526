package com.qmuiteam.qmui.widget.webview;
import android.content.Context;
import android.util.AttributeSet;
public class QMUIWebView extends android.webkit.WebView {
    public QMUIWebView(Context c) { super(c); }
    public QMUIWebView(Context c, AttributeSet a) { super(c, a); }
}
