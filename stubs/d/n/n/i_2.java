// Stands in for the browse screen's row presenter selector: page rows get the invisible presenter,
// other rows the adapter's own.
package d.n.n;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

public class i_2 extends PresenterSelector {
    private final PresenterSelector selector;
    private final Presenter pageRowPresenter;
    private final Presenter[] presenters;

    public i_2(BrowseFragment fragment, PresenterSelector selector, Presenter pageRowPresenter, Presenter[] presenters) {
        this.selector = selector;
        this.pageRowPresenter = pageRowPresenter;
        this.presenters = presenters;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return item instanceof PageRow ? pageRowPresenter : selector.getPresenter(item);
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters;
    }
}
