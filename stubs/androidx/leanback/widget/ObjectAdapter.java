// Stands in for Leanback's ObjectAdapter: items with a presenter selector, and observers told of
// every change.
package androidx.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectAdapter {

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
            // Insertions reach observers only as a whole change; Leanback passes the range on to
            // onItemRangeInserted.
            notifyChanged();
        }
    }

    public final Observable a_4 = new Observable();
    public PresenterSelector mPresenterSelector;

    public ObjectAdapter(final Presenter presenter) {
        mPresenterSelector = new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                return presenter;
            }

            @Override
            public Presenter[] getPresenters() {
                return new Presenter[]{presenter};
            }
        };
    }

    public abstract Object a(int position);

    public abstract int e();

    public void d(PresenterSelector presenterSelector) {
        // A null selector is accepted here, where Leanback throws IllegalArgumentException.
        mPresenterSelector = presenterSelector;
        a_4.notifyChanged();
    }
}
