// Stands in for the support library's Fragment: Glide 3's with(...) names it; nothing here is one.
package android.support.v4.app;

public class Fragment {
}
