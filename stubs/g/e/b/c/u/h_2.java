// Stands in for Material's snackbar action click: runs the action, then dismisses the snackbar.
package g.e.b.c.u;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class h_2 implements View.OnClickListener {
    final Snackbar snackbar;
    final View.OnClickListener listener;

    public h_2(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        i_2.b().dismiss(snackbar.g_3, 1);
    }
}
