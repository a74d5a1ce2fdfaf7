// Stands in for the Cast session manager's service interface: B1 removes a listener registration.
package g.e.b.b.d.g;

import android.os.RemoteException;

public interface v0 {
    void B1(a0<?> registration) throws RemoteException;
}
