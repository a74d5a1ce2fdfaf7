// Stands in for Leanback's OnItemViewSelectedListener.
package d.n.s;

public interface w0 {
    void a(b1.a itemViewHolder, Object item, i1.b rowViewHolder, Object row);
}
