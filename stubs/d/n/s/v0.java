// Stands in for Leanback's OnItemViewClickedListener.
package d.n.s;

public interface v0 {
    void a(b1.a itemViewHolder, Object item, i1.b rowViewHolder, Object row);
}
