package com.qmuiteam.qmui.widget.webview;
public class QMUIWebViewClient extends android.webkit.WebViewClient {}
