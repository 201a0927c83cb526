/*
 * A WebView for in-app pages that enables JavaScript and DOM storage and decodes pages that
 * declare no charset as UTF-8.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.webkit.WebSettings;

import com.qmuiteam.qmui.widget.webview.QMUIWebView;

/**
 * 应用内网页使用的WebView：打开JS和本地存储，页面按UTF-8解码
 */
public class QDWebView extends QMUIWebView {

    public QDWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
