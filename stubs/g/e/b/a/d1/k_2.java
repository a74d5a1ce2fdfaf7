// Stands in for ExoPlayer's DefaultAllocator; the stand-in reads into its own buffer.
package g.e.b.a.d1;

public final class k_2 {

    public k_2(boolean trimOnReset, int individualAllocationSize) {
    }
}
