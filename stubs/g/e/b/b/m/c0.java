// Stands in for Play services' Task implementation: completes once, then calls its queued
// listeners; b is the listener queue and n() flushes it when the task is already complete.
package g.e.b.b.m;

import java.util.concurrent.Executor;

public class c0<TResult> extends h_2<TResult> {

    public final ListenerQueue<TResult> b = new ListenerQueue<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public static <T> c0<T> forResult(T result) {
        c0<T> task = new c0<>();
        task.setResult(result);
        return task;
    }

    public static <T> c0<T> forException(Exception e) {
        c0<T> task = new c0<>();
        task.setException(e);
        return task;
    }

    public void setResult(TResult value) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        b.a(this);
    }

    public void setException(Exception e) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        b.a(this);
    }

    /** Flushes the listener queue if the task has completed. */
    public void n() {
        synchronized (this) {
            if (!complete) return;
        }
        b.a(this);
    }

    @Override
    public synchronized boolean i() {
        return complete && exception == null;
    }

    @Override
    public synchronized TResult getResult() {
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    private void listen(Executor executor, c_2<TResult> listener) {
        b.b(new r_2<>(executor, listener));
        n();
    }

    /** addOnFailureListener: calls the listener on the executor if the task fails. */
    public h_2<TResult> b(Executor executor, final d_2 listener) {
        listen(executor, task -> {
            if (!task.i()) listener.d(task.getException());
        });
        return this;
    }

    @Override
    public <R> h_2<R> e(Executor executor, final Continuation<TResult, h_2<R>> continuation) {
        final c0<R> next = new c0<>();
        listen(executor, task -> {
            try {
                next.completeWith(continuation.a(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    @Override
    public <R> h_2<R> c(Executor executor, final Continuation<TResult, R> continuation) {
        final c0<R> next = new c0<>();
        listen(executor, task -> {
            try {
                next.setResult(continuation.a(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** onSuccessTask: runs the continuation with the result; a failure passes on unchanged. */
    public <R> h_2<R> j(Executor executor, final SuccessContinuation<TResult, R> continuation) {
        final c0<R> next = new c0<>();
        listen(executor, task -> {
            if (!task.i()) {
                next.setException(task.getException());
                return;
            }
            try {
                next.completeWith(continuation.a(task.getResult()));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** Completes this task the same way as the given one, once it completes. */
    private void completeWith(h_2<TResult> source) {
        ((c0<TResult>) source).listen(Runnable::run, task -> {
            if (task.i()) setResult(task.getResult());
            else setException(task.getException());
        });
    }
}
