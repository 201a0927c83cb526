package cn.wolfspider.autowraplinelayout;
import android.content.Context;
import android.util.AttributeSet;
public class AutoWrapLineLayout extends android.view.ViewGroup {
    public AutoWrapLineLayout(Context c) { super(c); }
    public AutoWrapLineLayout(Context c, AttributeSet a) { super(c, a); }
}
