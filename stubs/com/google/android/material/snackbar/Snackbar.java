// Stands in for Material's Snackbar: a bar with a message and an action at the bottom of the
// view's window, shown one at a time by the manager i_2 and dismissed after its duration.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import g.e.b.c.u.i_2;

public class Snackbar {
    final FrameLayout parent;
    public final Context b_3;
    // The bar; its first child is the SnackbarContentLayout.
    public final FrameLayout c;
    // Duration in ms, or -1 short, 0 long, -2 until dismissed.
    public int e;
    public final AccessibilityManager j;
    // Whether the action is shown.
    public boolean k;

    // What the manager shows and dismisses.
    public final i_2.b g_3 = new i_2.b() {
        public void show() {
            parent.addView(c);
            i_2.b().onShown(this);
        }

        public void dismiss(int event) {
            parent.removeView(c);
            i_2.b().onDismissed(this);
        }
    };

    Snackbar(FrameLayout parent) {
        this.parent = parent;
        b_3 = parent.getContext();
        j = (AccessibilityManager) b_3.getSystemService(Context.ACCESSIBILITY_SERVICE);
        c = new FrameLayout(b_3);
        c.setBackgroundColor(0xFF323232);
        c.setElevation(6 * b_3.getResources().getDisplayMetrics().density);
        c.setClickable(true);
        c.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        c.addView(new SnackbarContentLayout(b_3));
    }

    // A snackbar for view's window with the message resId, shown for duration.
    public static Snackbar g(View view, int resId, int duration) {
        Snackbar snackbar = new Snackbar(findParent(view));
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(resId);
        snackbar.e = duration;
        return snackbar;
    }

    // The window's content frame above view, else the outermost frame layout.
    static FrameLayout findParent(View view) {
        FrameLayout frame = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                frame = (FrameLayout) view;
                if (view.getId() == android.R.id.content) {
                    break;
                }
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return frame;
    }
}
