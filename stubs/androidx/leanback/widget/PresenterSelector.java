// Stands in for Leanback's PresenterSelector: the presenter for an item, and all it may give.
package androidx.leanback.widget;

public abstract class PresenterSelector {
    public abstract Presenter getPresenter(Object item);

    public abstract Presenter[] getPresenters();
}
