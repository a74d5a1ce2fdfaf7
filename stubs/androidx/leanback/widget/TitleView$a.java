// Stands in for Leanback's TitleView's TitleViewAdapter: this$0 is the title view it adapts.
package androidx.leanback.widget;

public class TitleView$a extends TitleViewAdapter {
    public final TitleView this$0;

    public TitleView$a(TitleView titleView) {
        this$0 = titleView;
    }
}
