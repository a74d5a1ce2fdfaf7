// Stands in for the drag-and-drop library's draggable item view holder.
package g.f.a.a.a.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a extends RecyclerView.z {
    public a(View itemView) {
        super(itemView);
    }
}
