// Stands in for Leanback's TitleViewAdapter (androidx.leanback.widget.TitleView$a is the title view's).
package androidx.leanback.widget;

public abstract class TitleViewAdapter {
}
