// Stand-in for the BJCA SDK's bundled BouncyCastle X.509 Certificate: hands on to BouncyCastle's
// org.bouncycastle.asn1.x509.Certificate for the members this project calls.
package cn.org.bjca.mssp.msspjce.asn1.x509;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Time;

/**
 * Unlike BouncyCastle's Certificate, this wrapper is not an ASN1Object and has only these getters,
 * with no encoding.
 */
public class Certificate {

    private final org.bouncycastle.asn1.x509.Certificate cert;

    private Certificate(org.bouncycastle.asn1.x509.Certificate cert) {
        this.cert = cert;
    }

    public static Certificate getInstance(Object obj) {
        org.bouncycastle.asn1.x509.Certificate cert = org.bouncycastle.asn1.x509.Certificate.getInstance(obj);
        return cert == null ? null : new Certificate(cert);
    }

    public ASN1Integer getVersion() {
        return cert.getVersion();
    }

    public ASN1Integer getSerialNumber() {
        return cert.getSerialNumber();
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return cert.getSignatureAlgorithm();
    }

    public X500Name getIssuer() {
        return cert.getIssuer();
    }

    public Time getStartDate() {
        return cert.getStartDate();
    }

    public Time getEndDate() {
        return cert.getEndDate();
    }

    public X500Name getSubject() {
        return cert.getSubject();
    }
}
