/*
 * Shows the settings screen. It installs the toolbar as the action bar with an up arrow that
 * behaves like back, then puts a SettingsFragment into the settingsContent container.
 */
package org.peltanor.radio;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.radio.core.BaseActivity;
import app.radio.core.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon is routed to onBackPressed, so up and back close the screen the same
        // way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // replace swaps out any fragment restored after recreation, so fragments do not stack up.
        getFragmentManager().beginTransaction().replace(R.id.settingsContent, new SettingsFragment()).commit();
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        return false;
    }
}
