// Stands in for Leanback's Presenter under its real name; the members are in d.n.s.b1.
package androidx.leanback.widget;

public abstract class Presenter extends d.n.s.b1 {
}
