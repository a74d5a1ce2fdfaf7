// Stands in for the drag-and-drop library's item range: the positions from a to b (inclusive)
// an item may be dragged to.
package g.f.a.a.a.b;

public class k_2 {
    public final int a;
    public final int b;

    public k_2(int start, int end) {
        this.a = start;
        this.b = end;
    }
}
