// Stands in for ReactiveNetwork's network observing strategy before API 23: the connectivity broadcast.
package g.d.a.a.a.e.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class a implements g.d.a.a.a.e.a.a {

    @Override
    public Observable<g.d.a.a.a.a> a(final Context context) {
        return Observable.create(new Action1<Emitter<g.d.a.a.a.a>>() {
            @Override
            public void call(final Emitter<g.d.a.a.a.a> emitter) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        emitter.onNext(new g.d.a.a.a.a(context));
                    }
                };
                emitter.onNext(new g.d.a.a.a.a(context));
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                emitter.setCancellation(() -> context.unregisterReceiver(receiver));
            }
        }, Emitter.BackpressureMode.LATEST);
    }
}
