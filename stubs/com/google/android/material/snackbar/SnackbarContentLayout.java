// Stands in for Material's SnackbarContentLayout: the snackbar's message and action button in a row.
package com.google.android.material.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Material's class inflates its views from a layout, animates its content, and stacks the action
 * under a long message; this stub builds one fixed row in code.
 */
public class SnackbarContentLayout extends LinearLayout {
    final TextView messageView;
    final Button actionView;

    public SnackbarContentLayout(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding((int) (16 * density), (int) (6 * density), (int) (8 * density), (int) (6 * density));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionView = new Button(context, null, android.R.attr.borderlessButtonStyle);
        TypedArray attrs = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        actionView.setTextColor(attrs.getColor(0, Color.YELLOW));
        attrs.recycle();
        actionView.setVisibility(GONE);
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }
}
