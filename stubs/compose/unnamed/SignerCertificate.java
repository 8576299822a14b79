package unnamed;

import java.security.cert.X509Certificate;

/** apksig's GuaranteedEncodedFormX509Certificate: a certificate with the encoded form it was read from. */
public class SignerCertificate {
    public final X509Certificate certificate;

    public SignerCertificate(X509Certificate certificate, byte[] encoded) {
        this.certificate = certificate;
    }
}
