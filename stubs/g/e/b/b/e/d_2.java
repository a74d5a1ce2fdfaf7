// Stands in for Google Play services' availability base class (GoogleApiAvailabilityLight):
// the services version the app was built against.
package g.e.b.b.e;

public class d_2 {
    public static final int a_4 = 12451000;
}
