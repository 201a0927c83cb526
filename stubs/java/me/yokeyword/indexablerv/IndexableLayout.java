package me.yokeyword.indexablerv;
import android.content.Context;
import android.util.AttributeSet;
public class IndexableLayout extends android.widget.FrameLayout {
    public IndexableLayout(Context c) { super(c); }
    public IndexableLayout(Context c, AttributeSet a) { super(c, a); }
}
