// Stands in for the drag-and-drop library's top and bottom edge effect decoration.
package g.f.a.a.a.b;

import androidx.recyclerview.widget.RecyclerView;

public class o_2 extends b {
    public o_2(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int h(int index) {
        return index == 0 ? 1 : 3;
    }
}
