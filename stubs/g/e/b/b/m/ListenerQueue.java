// Stands in for Play services Tasks' listener queue: entries wait until the task completes, then each
// is called once.
package g.e.b.b.m;

import java.util.ArrayDeque;

public class ListenerQueue<TResult> {

    private final ArrayDeque<r_2<TResult>> entries = new ArrayDeque<>();

    public synchronized void b(r_2<TResult> entry) {
        entries.add(entry);
    }

    /** Calls and removes every waiting entry. */
    public void a(h_2<TResult> task) {
        while (true) {
            r_2<TResult> entry;
            synchronized (this) {
                entry = entries.poll();
            }
            if (entry == null) {
                return;
            }
            entry.a(task);
        }
    }
}
