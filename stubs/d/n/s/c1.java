// Stands in for Leanback's PresenterSelector: the presenter for an item, and all it may give.
package d.n.s;

public abstract class c1 {
    public abstract b1 a(Object item);

    public abstract b1[] b();
}
