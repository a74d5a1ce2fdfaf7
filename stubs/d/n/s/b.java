// Stands in for Leanback's ArrayObjectAdapter: an ObjectAdapter over a list.
package d.n.s;

import java.util.ArrayList;

public class b extends r0 {
    public final ArrayList<Object> c = new ArrayList<>();

    public b(b1 presenter) {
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

    public void f(Object item) {
        c.add(item);
        a_4.c(c.size() - 1, 1);
    }

    public void g() {
        c.clear();
        a_4.notifyChanged();
    }
}
