// Stands in for the browse screen's row presenter selector: page rows get the invisible presenter,
// other rows the adapter's own.
package d.n.n;

import d.n.s.b1;
import d.n.s.c1;
import d.n.s.x0;

public class i_2 extends c1 {
    private final c1 selector;
    private final b1 pageRowPresenter;
    private final b1[] presenters;

    public i_2(h_2 fragment, c1 selector, b1 pageRowPresenter, b1[] presenters) {
        this.selector = selector;
        this.pageRowPresenter = pageRowPresenter;
        this.presenters = presenters;
    }

    @Override
    public b1 a(Object item) {
        return item instanceof x0 ? pageRowPresenter : selector.a(item);
    }

    @Override
    public b1[] b() {
        return presenters;
    }
}
