// Stands in for the ButterKnife runtime's Unbinder: what bind returns (the generated bindings
// implement it).
package butterknife;

public interface Unbinder {
}
