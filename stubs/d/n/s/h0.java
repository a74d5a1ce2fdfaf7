// Stands in for Leanback's InvisibleRowPresenter: rows it presents take no space.
package d.n.s;

import android.view.View;
import android.view.ViewGroup;

public class h0 extends i1 {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setVisibility(View.GONE);
        return new i1.b(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    }
}
