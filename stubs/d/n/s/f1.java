// Stands in for Leanback's Row: a row with its header.
package d.n.s;

public class f1 {
    public d0 a;

    public f1(d0 header) {
        a = header;
    }
}
