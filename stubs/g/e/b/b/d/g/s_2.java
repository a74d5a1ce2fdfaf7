// Stands in for Cast's SessionManagerListener: h starting, a started, d start failed, i ending,
// e ended, c resuming, f resumed, g resume failed, b suspended.
package g.e.b.b.d.g;

public interface s_2<T extends q_2> {

    void a(T session, String sessionId);

    void b(T session, int reason);

    void c(T session, String sessionId);

    void d(T session, int error);

    void e(T session, int error);

    void f(T session, boolean wasSuspended);

    void g(T session, int error);

    void h(T session);

    void i(T session);
}
