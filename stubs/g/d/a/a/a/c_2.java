// Stands in for ReactiveNetwork's ConnectivityPredicate.hasType: passes a connectivity of one of the types.
package g.d.a.a.a;

import rx.functions.Func1;

public class c_2 implements Func1<a, Boolean> {

    public final int[] types;

    public c_2(int[] types) {
        this.types = types;
    }

    @Override
    public Boolean call(a connectivity) {
        for (int type : types) {
            if (type == connectivity.type) {
                return true;
            }
        }
        return false;
    }
}
