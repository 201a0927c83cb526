package com.qmuiteam.qmui.widget;
import android.content.Context;
import android.util.AttributeSet;
public class QMUIEmptyView extends android.widget.FrameLayout {
    public QMUIEmptyView(Context c) { super(c); }
    public QMUIEmptyView(Context c, AttributeSet a) { super(c, a); }
}
