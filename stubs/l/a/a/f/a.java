package l.a.a.f;

// Stands in for a library listener interface with no members.
public interface a {
}
