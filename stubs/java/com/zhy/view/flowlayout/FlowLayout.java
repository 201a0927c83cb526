package com.zhy.view.flowlayout;
import android.content.Context;
import android.util.AttributeSet;
public class FlowLayout extends android.view.ViewGroup {
    public FlowLayout(Context c) { super(c); }
    public FlowLayout(Context c, AttributeSet a) { super(c, a); }
}
