// Stands in for the support library's FragmentActivity: Glide 3's with(...) and
// RequestManagerRetriever name it (compile and class loading); no activity here is one.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
