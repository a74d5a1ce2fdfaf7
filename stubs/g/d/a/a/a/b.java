// Stands in for ReactiveNetwork's ConnectivityPredicate.hasState: passes a connectivity in one of the states.
package g.d.a.a.a;

import android.net.NetworkInfo;

import java.util.Arrays;

import rx.functions.Func1;

public class b implements Func1<a, Boolean> {

    public final NetworkInfo.State[] states;

    public b(NetworkInfo.State[] states) {
        this.states = states;
    }

    @Override
    public Boolean call(a connectivity) {
        return Arrays.asList(states).contains(connectivity.state);
    }
}
