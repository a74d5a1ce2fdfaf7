/*
 * Holds a reference to the main activity and implements interface a without adding any behaviour
 * of its own.
 */
package app.radio.core;

import l.a.a.f.a;

import org.peltanor.radio.MainActivity;

public class MainActivityHolder implements a {

    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

}
