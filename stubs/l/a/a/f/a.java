// Stands in for a library listener interface with no members.
package l.a.a.f;

public interface a {
}
