package app.radio.core;

public abstract class NoSearchActivity extends d.l.a.d_2 {

    /**
     * Reports the search key as handled without opening any search UI.
     */
    @Override
    public boolean onSearchRequested() {
        return true;
    }

}
