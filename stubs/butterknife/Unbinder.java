package butterknife;

// Stands in for the ButterKnife runtime's Unbinder: what bind returns (the generated bindings
// implement it).
public interface Unbinder {
}
