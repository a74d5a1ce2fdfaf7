// Stands in for Leanback's ListRow: a row of items from an adapter.
package d.n.s;

public class n0 extends f1 {
    public final r0 adapter;

    public n0(d0 header, r0 adapter) {
        super(header);
        this.adapter = adapter;
    }
}
