/*
 * Tests three separate pieces under Robolectric: a trust root index that finds the CA for a
 * certificate, a seek bar listener that takes its thumb offset from a panel, and the cast options
 * the app hands to the cast framework. The two static helpers build fresh EC key pairs and X.509
 * certificates in memory, so the trust root tests need no certificate files. A CA is made
 * self-signed by passing the same name and the same KeyPair as both subject and issuer. A leaf is
 * tied to that CA by reusing the CA's KeyPair as the issuer keys. The seek bar and cast tests work
 * on RadioApplication.instance.
 */
package org.peltanor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import app.doorbell.SeekBarState;
import app.doorbell.ThumbOffsetListener;
import o.k0.j.BasicTrustRootIndex;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * Each call returns a new, unrelated 256-bit EC key pair. A certificate and the CA that signs
     * it must therefore share one KeyPair object rather than two calls.
     */
    static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    /** An X.509 certificate for subject's key, signed with the issuer's key. */
    static X509Certificate certificate(String subject, KeyPair subjectKeys, String issuer, KeyPair issuerKeys) throws Exception {
        // One identifier, ECDSA with SHA-256, goes both into the signed body and beside the
        // signature. It has to agree with the "SHA256withECDSA" signer below, or checking the
        // signature against the stated algorithm fails.
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        // The serial is taken from System.nanoTime, so certificates built one after another in a
        // test normally get different serials.
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(System.nanoTime())));
        tbs.setSignature(algorithm);
        tbs.setIssuer(new X500Name("CN=" + issuer));
        tbs.setSubject(new X500Name("CN=" + subject));
        // The validity runs from one minute before now to one hour after, so the certificate is
        // current whenever a test inspects it.
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 60_000)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 3_600_000)));
        // For a public key, getEncoded gives the SubjectPublicKeyInfo DER encoding, so it can be
        // parsed straight into that structure.
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(subjectKeys.getPublic().getEncoded()));
        TBSCertificate body = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        // Signing the DER body with the issuer's private key is what lets the issuer's public key
        // verify this certificate. Passing the subject's own keys here yields a self-signed
        // certificate.
        signer.initSign(issuerKeys.getPrivate());
        signer.update(body.getEncoded());
        // A certificate is the DER SEQUENCE of body, signature algorithm and signature bit string,
        // in that order. CertificateFactory then parses those bytes into an X509Certificate.
        ASN1EncodableVector certificate = new ASN1EncodableVector();
        certificate.add(body);
        certificate.add(algorithm);
        certificate.add(new DERBitString(signer.sign()));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(new DERSequence(certificate).getEncoded()));
    }

    @Test
    public void trustRootIndexFindsTheCaThatSignedTheCertificate() throws Exception {
        KeyPair caKeys = keys();
        X509Certificate otherCa = certificate("Other CA", keys(), "Other CA", keys());
        X509Certificate ca = certificate("Radio CA", caKeys, "Radio CA", caKeys);
        X509Certificate leaf = certificate("radio.example", keys(), "Radio CA", caKeys);

        assertSame(ca, new BasicTrustRootIndex(otherCa, ca).findByIssuerAndSignature(leaf));
    }

    @Test
    public void trustRootIndexNeedsTheSubjectAndTheKey() throws Exception {
        KeyPair caKeys = keys();
        KeyPair impostorKeys = keys();
        X509Certificate ca = certificate("Radio CA", caKeys, "Radio CA", caKeys);
        X509Certificate impostor = certificate("Radio CA", impostorKeys, "Radio CA", impostorKeys);
        X509Certificate leaf = certificate("radio.example", keys(), "Radio CA", caKeys);
        X509Certificate stranger = certificate("radio.example", keys(), "Unknown CA", keys());

        assertNull(new BasicTrustRootIndex(ca).findByIssuerAndSignature(stranger));
        assertNull(new BasicTrustRootIndex(impostor).findByIssuerAndSignature(leaf));
        assertSame(ca, new BasicTrustRootIndex(impostor, ca).findByIssuerAndSignature(leaf));
    }

    @Test
    public void seekBarDragAppliesThePanelsThumbOffset() {
        SeekBar seekBar = new SeekBar(RadioApplication.instance);
        // The bar is laid out 400 by 40 pixels, so the touch at (100, 20) falls inside it and
        // starts tracking.
        seekBar.layout(0, 0, 400, 40);
        SeekBarState panel = new SeekBarState();
        panel.seekBar = seekBar;
        // With the listener built on this panel, starting a touch is expected to copy thumbOffset
        // 17 onto the bar and set the panel's isTracking.
        panel.thumbOffset = 17;
        seekBar.setOnSeekBarChangeListener(new ThumbOffsetListener(panel));

        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        assertEquals(17, seekBar.getThumbOffset());
        assertTrue(panel.isTracking);
    }

    @Test
    public void castFrameworkGetsNotificationDrawablesAndTheLogoPicker() {
        // Reads the CastOptions built for the application and takes the notification options out
        // of its cast media options.
        CastOptions options = g.e.b.b.d.g.b.e(RadioApplication.instance).options;
        NotificationOptions notification = options.castMediaOptions.notificationOptions;
        int[] drawables = {notification.pauseDrawableResId, notification.playDrawableResId, notification.skipNextDrawableResId,
                notification.skipPrevDrawableResId, notification.forwardDrawableResId, notification.forward10DrawableResId,
                notification.forward30DrawableResId, notification.rewindDrawableResId, notification.rewind10DrawableResId,
                notification.rewind30DrawableResId, notification.disconnectDrawableResId};
        // Each action id must name a resource of type drawable that actually loads. A zero or
        // dangling id fails here.
        for (int id : drawables) {
            assertEquals("drawable", RadioApplication.instance.getResources().getResourceTypeName(id));
            assertNotNull(RadioApplication.instance.getDrawable(id));
        }
        assertEquals(R.drawable.cast_ic_notification_pause, notification.pauseDrawableResId);
        assertEquals(R.drawable.cast_ic_notification_disconnect, notification.disconnectDrawableResId);
        // The notification image size must resolve to a positive pixel size, and the casting label
        // must read "Casting to device".
        assertTrue(RadioApplication.instance.getResources().getDimensionPixelSize(notification.imageSizeDimenResId) > 0);
        assertEquals("Casting to device", RadioApplication.instance.getString(notification.castingToDeviceStringResId));

        // The metadata carries one cover image, but the picker is asserted to return the same URL
        // for it with 0 as for null metadata with 4. Its path is /cast/logo.webp, not the
        // metadata's cover.png.
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        metadata.b.add(new WebImage(Uri.parse("http://127.0.0.1/cover.png")));
        WebImage picked = options.castMediaOptions.imagePicker.onPickImage(metadata, 0);
        assertEquals(picked.url, options.castMediaOptions.imagePicker.onPickImage(null, 4).url);
        assertEquals("/cast/logo.webp", picked.url.getPath());
    }
}
