// Stands in for the support LruCache: android.util.LruCache.
package d.f;

import android.util.LruCache;

public class h_2<K, V> extends LruCache<K, V> {

    public h_2(int maxSize) {
        super(maxSize);
    }

    // get
    public V a(K key) {
        return get(key);
    }

    // put
    public V b(K key, V value) {
        return put(key, value);
    }
}
