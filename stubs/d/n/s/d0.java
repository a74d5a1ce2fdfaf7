// Stands in for Leanback's HeaderItem: a row's id and name.
package d.n.s;

public class d0 {
    public final long a;
    public final String name;

    public d0(long id, String name) {
        a = id;
        this.name = name;
    }
}
