// Stands in for Leanback's ObjectAdapter: items with a presenter selector, and observers told of
// every change.
package d.n.s;

import java.util.ArrayList;
import java.util.List;

public abstract class r0 {

    /** The adapter's observers. */
    public static class Observable {
        private final List<Runnable> observers = new ArrayList<>();

        public void register(Runnable observer) {
            observers.add(observer);
        }

        public void unregister(Runnable observer) {
            observers.remove(observer);
        }

        public void notifyChanged() {
            for (Runnable observer : new ArrayList<>(observers)) {
                observer.run();
            }
        }

        /** Items inserted at start. */
        public void c(int start, int count) {
            notifyChanged();
        }
    }

    public final Observable a_4 = new Observable();
    public c1 b;

    public r0(final b1 presenter) {
        b = new c1() {
            @Override
            public b1 a(Object item) {
                return presenter;
            }

            @Override
            public b1[] b() {
                return new b1[]{presenter};
            }
        };
    }

    public abstract Object a(int position);

    public abstract int e();

    public void d(c1 presenterSelector) {
        b = presenterSelector;
        a_4.notifyChanged();
    }
}
