package com.zhy.view.flowlayout;
import android.content.Context;
import android.util.AttributeSet;
public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context c) { super(c); }
    public TagFlowLayout(Context c, AttributeSet a) { super(c, a); }
}
