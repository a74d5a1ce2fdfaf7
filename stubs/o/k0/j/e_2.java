// Stands in for OkHttp's TrustRootIndex: finds the trusted CA that issued a certificate.
package o.k0.j;

import java.security.cert.X509Certificate;

public interface e_2 {

    // The CA whose key verifies the certificate, or null.
    X509Certificate a(X509Certificate certificate);
}
