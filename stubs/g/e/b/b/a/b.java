// Stands in for the ads library's AdListener: a() when an ad is closed, f() when one has loaded.
package g.e.b.b.a;

public abstract class b {

    public void a() {
    }

    public void f() {
    }
}
