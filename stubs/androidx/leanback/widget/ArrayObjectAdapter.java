// Stands in for Leanback's ArrayObjectAdapter: an ObjectAdapter over a list.
package androidx.leanback.widget;

import java.util.ArrayList;

public class ArrayObjectAdapter extends ObjectAdapter {
    public final ArrayList<Object> c = new ArrayList<>();

    public ArrayObjectAdapter(Presenter presenter) {
        super(presenter);
    }

    @Override
    public Object a(int position) {
        return c.get(position);
    }

    @Override
    public int e() {
        return c.size();
    }

    public void add(Object item) {
        c.add(item);
        a_4.c(c.size() - 1, 1);
    }

    public void clear() {
        c.clear();
        // This notifies even when the list was already empty; Leanback returns early then.
        a_4.notifyChanged();
    }
}
