// Stands in for Material's NavigationView: a scrolling list of a menu's items; a tap on an item
// calls the item-selected listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Material's view is a frame layout with insets around its own list; this stub is a plain
 * ScrollView of text rows.
 */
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

    // One row per item; a submenu's items follow its title.
    public void inflateMenu(int menuRes) {
        popup.getMenuInflater().inflate(menuRes, menu);
        list.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.hasSubMenu()) {
                list.addView(row(item, false));
                for (int j = 0; j < item.getSubMenu().size(); j++) {
                    list.addView(row(item.getSubMenu().getItem(j), true));
                }
            } else {
                list.addView(row(item, true));
            }
        }
        sync();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setCheckedItem(int id) {
        // An id not in the menu makes findItem give null, which throws here, where Material's view
        // ignores it.
        menu.findItem(id).setChecked(true);
        sync();
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    // Each row shows its item as it is now: visible, enabled, checked, title.
    void sync() {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            MenuItem item = (MenuItem) row.getTag();
            row.setVisibility(item.isVisible() ? VISIBLE : GONE);
            row.setEnabled(item.isEnabled());
            row.setActivated(item.isChecked());
            if (!TextUtils.equals(row.getText(), item.getTitle())) {
                row.setText(item.getTitle());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        sync();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    TextView row(final MenuItem item, boolean clickable) {
        TextView row = new TextView(getContext());
        float density = getResources().getDisplayMetrics().density;
        row.setTag(item);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight((int) (48 * density));
        row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        if (!clickable) {
            row.setAlpha(0.6f);
            return row;
        }
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setCompoundDrawablePadding((int) (32 * density));
        // Checked items are shaded.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_activated}, new ColorDrawable(0x1F000000));
        TypedArray attrs = getContext().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        background.addState(new int[0], attrs.getDrawable(0));
        attrs.recycle();
        row.setBackground(background);
        row.setOnClickListener(v -> {
            if (listener != null) {
                // The listener's result is dropped and the tapped item is never checked here; in
                // Material's view a true result shows the item as selected.
                listener.handleMenuItem(item);
            }
            sync();
        });
        return row;
    }
}
