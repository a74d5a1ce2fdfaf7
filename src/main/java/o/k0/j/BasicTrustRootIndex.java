/*
 * Indexes trusted CA certificates by subject name so that a certificate's issuer can be matched to
 * the CA that signed it. The constructor groups the given certificates into an insertion-ordered
 * map from subject principal to a set of certificates. A lookup reads that map by the
 * certificate's issuer principal, then confirms the match by verifying the signature. Equality and
 * hash code follow the map.
 */
package o.k0.j;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import n.m.c.g_2;
import okhttp3.internal.tls.TrustRootIndex;

public final class BasicTrustRootIndex implements TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts;

    public BasicTrustRootIndex(X509Certificate... certificates) {
        if (certificates == null) {
            g_2.f("caCerts");
            throw null;
        }
        // Several CAs may share one subject, each with its own key, so every subject keeps a set;
        // an equal certificate given twice is stored once.
        Map linkedHashMap = new LinkedHashMap();
        for (X509Certificate certificate : certificates) {
            Set set;
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            g_2.b(subjectX500Principal, "caCert.subjectX500Principal");
            Set existing = (Set) linkedHashMap.get(subjectX500Principal);
            if (existing == null) {
                Set linkedHashSet = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, linkedHashSet);
                set = linkedHashSet;
            } else {
                set = existing;
            }
            set.add(certificate);
        }
        this.subjectToCaCerts = linkedHashMap;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        // A name match alone is not proof. With two CAs A and B under one subject where only B
        // signed the certificate, verify fails for A and B is returned. An issuer with no entry
        // gives null at once.
        Iterable<X509Certificate> iterable = (Set) this.subjectToCaCerts.get(certificate.getIssuerX500Principal());
        if (iterable == null) {
            return null;
        }
        for (X509Certificate candidate : iterable) {
            try {
                certificate.verify(candidate.getPublicKey());
                return candidate;
            } catch (Exception e) {
                // not signed by this candidate, try the next one
            }
        }
        return null;
    }

    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicTrustRootIndex) && g_2.a(((BasicTrustRootIndex) obj).subjectToCaCerts, this.subjectToCaCerts));
    }

    public int hashCode() {
        return this.subjectToCaCerts.hashCode();
    }
}
