// Stands in for ReactiveNetwork's NetworkObservingStrategy.
package g.d.a.a.a.e.a;

import android.content.Context;

import rx.Observable;

public interface a {

    // The current connectivity, then the connectivity after each change.
    Observable<g.d.a.a.a.a> a(Context context);
}
