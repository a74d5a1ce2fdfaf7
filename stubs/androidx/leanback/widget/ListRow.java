// Stands in for Leanback's ListRow: a row of items from an adapter.
package androidx.leanback.widget;

public class ListRow extends Row {
    public final ObjectAdapter adapter;

    public ListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header);
        this.adapter = adapter;
    }
}
