// Stands in for the drag-and-drop library's left and right edge effect decoration.
package g.f.a.a.a.b;

import androidx.recyclerview.widget.RecyclerView;

public class l_2 extends b {
    public l_2(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int h(int index) {
        return index == 0 ? 0 : 2;
    }
}
