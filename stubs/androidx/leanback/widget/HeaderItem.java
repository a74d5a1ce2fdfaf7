// Stands in for Leanback's HeaderItem: a row's id and name.
package androidx.leanback.widget;

public class HeaderItem {
    public final long a;
    public final String name;

    public HeaderItem(long id, String name) {
        a = id;
        this.name = name;
    }
}
