// Stands in for Leanback's TitleViewAdapter (androidx.leanback.widget.TitleView$a is the title view's).
package d.n.s;

public abstract class y1 {
}
