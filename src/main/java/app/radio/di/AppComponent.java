/*
 * Empty interface implemented by DaggerAppComponent, which exposes its providers as public fields.
 */
package app.radio.di;

public interface AppComponent {
}
