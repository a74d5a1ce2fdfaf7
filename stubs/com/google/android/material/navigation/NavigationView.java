package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

// Stands in for Material's NavigationView: a scrolling list of a menu's items; a tap on an item
// calls the item-selected listener.
public class NavigationView extends ScrollView {

    // The item-selected listener.
    public interface a {
        boolean handleMenuItem(MenuItem item);
    }

    final LinearLayout list;
    final Menu menu;
    final PopupMenu popup;
    a listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        // The framework's own menu, as a popup menu builds it.
        popup = new PopupMenu(context, this);
        menu = popup.getMenu();
    }

    public void inflateMenu(int menuRes) {
        popup.getMenuInflater().inflate(menuRes, menu);
        refresh();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setCheckedItem(int id) {
        menu.findItem(id).setChecked(true);
        refresh();
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    // One row per visible item, a submenu's items under its title; checked items highlighted.
    void refresh() {
        list.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                TextView title = row(item.getTitle());
                title.setAlpha(0.6f);
                list.addView(title);
                for (int j = 0; j < item.getSubMenu().size(); j++) {
                    addItem(item.getSubMenu().getItem(j));
                }
            } else {
                addItem(item);
            }
        }
    }

    void addItem(final MenuItem item) {
        if (!item.isVisible()) {
            return;
        }
        TextView row = row(item.getTitle());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setEnabled(item.isEnabled());
        if (item.isChecked()) {
            row.setBackgroundColor(0x1F000000);
        } else {
            TypedArray attrs = getContext().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
            row.setBackground(attrs.getDrawable(0));
            attrs.recycle();
        }
        row.setOnClickListener(v -> {
            if (listener != null && listener.handleMenuItem(item)) {
                refresh();
            }
        });
        list.addView(row);
    }

    TextView row(CharSequence text) {
        TextView row = new TextView(getContext());
        float density = getResources().getDisplayMetrics().density;
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight((int) (48 * density));
        row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        row.setCompoundDrawablePadding((int) (32 * density));
        return row;
    }
}
