// Stands in for Leanback's PageRow: a row shown as a whole page (a fragment) in the browse screen.
package d.n.s;

public class x0 extends f1 {
    public x0(d0 header) {
        super(header);
    }
}
