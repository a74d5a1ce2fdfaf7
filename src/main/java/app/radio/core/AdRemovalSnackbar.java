/*
 * Builds a snackbar suggesting ad removal, whose action button opens the upgrade dialog, and
 * queues it for display; after that it reloads the current channel and refreshes the favorite
 * button. All the work happens in a(); f() is left empty. The action view is set up inline, and
 * the snackbar is then queued through the manager object under its lock, with the display duration
 * chosen just before queueing.
 */
package app.radio.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import org.peltanor.radio.MainActivity;
import org.peltanor.radio.R;

public class AdRemovalSnackbar extends g.e.b.b.a.b {

    public final MainActivity activity;

    public AdRemovalSnackbar(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        // The snackbar is anchored to the activity's background view, and 7000 is passed as its
        // duration argument.
        final Snackbar snackbar = Snackbar.g(activity.background, R.string.ad_removal_text, 7000);

        View.OnClickListener adRemovalListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openUpgradeDialog(activity);
            }
        };
        CharSequence text = snackbar.b_3.getText(R.string.ad_removal_action);
        View.OnClickListener listener = adRemovalListener;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        TextView tv = contentLayout.getActionView();

        // With no text or no listener, the action view is hidden and unclickable, and k is
        // cleared. Here both are set, so the else branch runs and k becomes true, which is read
        // below when the duration is chosen.
        if (TextUtils.isEmpty(text) || listener == null) {
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
            snackbar.k = false;
        } else {
            snackbar.k = true;
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
            tv.setOnClickListener(new g.e.b.c.u.h_2(snackbar, listener));
        }

        // Show the snackbar; it stays indefinitely with an action while touch exploration is on
        g.e.b.c.u.i_2 manager = g.e.b.c.u.i_2.b();
        int duration;
        // The value -2 replaces the stored duration e only when k is true and touch exploration is
        // enabled; otherwise e is used unchanged.
        if (snackbar.k && snackbar.j.isTouchExplorationEnabled()) {
            duration = -2;
        } else {
            duration = snackbar.e;
        }
        g.e.b.c.u.i_2.b callback = snackbar.g_3;
        // All queue changes happen while holding manager.a. If c(callback) holds, the current
        // record gets the new duration, messages queued on handler b for that record are removed,
        // and g is called with it. Otherwise d is updated or created with the duration, and c is
        // cleared and h() run unless a(c, 4) returns true.
        synchronized (manager.a) {
            if (manager.c(callback)) {
                manager.c.b = duration;
                manager.b.removeCallbacksAndMessages(manager.c);
                manager.g(manager.c);
            } else {
                if (manager.d(callback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new g.e.b.c.u.i_2.c_2(duration, callback);
                }
                if (manager.c == null || !manager.a(manager.c, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }

        // This runs after the snackbar is queued, and the favorite button is refreshed for the
        // same index.
        MainActivity.loadChannel(activity, activity.currentChannelIndex);
        activity.updateFavoriteButton(activity.currentChannelIndex);
    }

    @Override
    public void f() {
    }

}
