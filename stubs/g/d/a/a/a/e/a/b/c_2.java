// Stands in for ReactiveNetwork's network observing strategy for API 23 and later: a NetworkCallback.
package g.d.a.a.a.e.a.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class c_2 implements g.d.a.a.a.e.a.a {

    @Override
    public Observable<g.d.a.a.a.a> a(final Context context) {
        return Observable.create(new Action1<Emitter<g.d.a.a.a.a>>() {
            @Override
            public void call(final Emitter<g.d.a.a.a.a> emitter) {
                final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        emitter.onNext(new g.d.a.a.a.a(context));
                    }

                    @Override
                    public void onLost(Network network) {
                        emitter.onNext(new g.d.a.a.a.a(context));
                    }
                };
                emitter.onNext(new g.d.a.a.a.a(context));
                // Only a network callback is registered here. ReactiveNetwork's API 23 strategy
                // also listens for device idle-mode changes and emits on them.
                manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
                emitter.setCancellation(() -> manager.unregisterNetworkCallback(callback));
            }
        }, Emitter.BackpressureMode.LATEST);
    }
}
