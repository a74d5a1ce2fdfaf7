// Stands in for ExoPlayer's TransferListener: P counts the bytes a data source transferred.
package g.e.b.a.d1;

public interface v {

    void G(g_2 source, j_2 dataSpec, boolean isNetwork);

    void R(g_2 source, j_2 dataSpec, boolean isNetwork);

    void W(g_2 source, j_2 dataSpec, boolean isNetwork);

    void P(g_2 source, j_2 dataSpec, boolean isNetwork, int bytesTransferred);
}
