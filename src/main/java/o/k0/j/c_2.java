/*
 * Declares one abstract method taking a certificate list and a string and returning a certificate
 * list.
 */
package o.k0.j;

import java.security.cert.Certificate;
import java.util.List;

public abstract class c_2 {
    public abstract List<Certificate> a(List<? extends Certificate> list, String str);
}
