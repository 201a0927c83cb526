package com.qmuiteam.qmui.widget.webview;
import android.content.Context;
import android.util.AttributeSet;
public class QMUIWebViewContainer extends android.widget.FrameLayout {
    public QMUIWebViewContainer(Context c) { super(c); }
    public QMUIWebViewContainer(Context c, AttributeSet a) { super(c, a); }
}
