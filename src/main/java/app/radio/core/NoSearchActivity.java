/*
 * Activity base that reports every search request as handled, so no search UI is opened.
 */
package app.radio.core;

import androidx.fragment.app.FragmentActivity;

public abstract class NoSearchActivity extends FragmentActivity {

    @Override
    public boolean onSearchRequested() {
        return true;
    }

}
