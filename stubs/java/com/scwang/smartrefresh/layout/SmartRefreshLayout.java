package com.scwang.smartrefresh.layout;
import android.content.Context;
import android.util.AttributeSet;
public class SmartRefreshLayout extends android.view.ViewGroup {
    public SmartRefreshLayout(Context c) { super(c); }
    public SmartRefreshLayout(Context c, AttributeSet a) { super(c, a); }
}
