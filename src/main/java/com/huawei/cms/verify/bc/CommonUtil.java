package com.huawei.cms.verify.bc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.cert.CRLException;
import java.security.cert.CRLReason;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.DefaultCMSSignatureAlgorithmNameGenerator;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.bc.BcDigestCalculatorProvider;
import org.bouncycastle.util.CollectionStore;

/**
 * The Class CommonUtil. This class provide common function.
 */
public final class CommonUtil {
    /**
     * The default Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(CommonUtil.class.getName());

    /**
     * OID of the X.509 cRLNumber extension.
     */
    private static final String EXTENSION_CRLNUMBER_OID = "2.5.29.20";

    /**
     * Index of keyCertSign in the boolean array from getKeyUsage, following the RFC 5280 KeyUsage
     * bit order.
     */
    private static final int FIVE = 5;

    /**
     * Index of cRLSign in the same KeyUsage array.
     */
    private static final int SIX = 6;

    /**
     * Accepted OIDs. The set mixes signature and bare digest OIDs, so checkAlgAlgorithm passes
     * either kind. It is filled once in the static block.
     */
    private static Set<String> algNames = new HashSet<>();

    static {
        algNames.add(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId());
        algNames.add(PKCSObjectIdentifiers.sha384WithRSAEncryption.getId());
        algNames.add(PKCSObjectIdentifiers.sha512WithRSAEncryption.getId());
        algNames.add(NISTObjectIdentifiers.id_sha256.getId());
        algNames.add(NISTObjectIdentifiers.id_sha384.getId());
        algNames.add(NISTObjectIdentifiers.id_sha512.getId());
        algNames.add(PKCSObjectIdentifiers.id_RSASSA_PSS.getId());
        algNames.add(X9ObjectIdentifiers.ecdsa_with_SHA384.getId());
        algNames.add(X9ObjectIdentifiers.ecdsa_with_SHA256.getId());
        algNames.add(X9ObjectIdentifiers.ecdsa_with_SHA512.getId());
    }
    /**
     * hide default constructor.
     */
    private CommonUtil() {

    }

    /**
     * check inCrt's KeyUsage ensures that it contains the parameter value.
     * @param inCrt check the crt object
     * @param usage check the use value defined in Crt class
     * @throws AnnotatedException the annotated exception
     */
    public static void checkKeyUsage(X509Certificate inCrt, int usage)
        throws AnnotatedException {
        // getKeyUsage returns null when the extension is absent, which throws NullPointerException
        // here. An index past the array length throws ArrayIndexOutOfBoundsException.
        if (!inCrt.getKeyUsage()[usage]) {
            String errorMsg = "Certificate does not have correct keyUsage.";
            throw new AnnotatedException(errorMsg);
        }
    }

    /**
     * An issuer passes only if it has a KeyUsage extension with both keyCertSign and cRLSign set.
     * The null check must come first because getKeyUsage returns null when the extension is
     * absent.
     */
    public static void checkCAUsage(X509Certificate issuerCert)
        throws AnnotatedException {
        if (null == issuerCert.getKeyUsage()) {
            String errorMsg = "Key usage is null, certficcate subject:" + issuerCert.getSubjectX500Principal().getName() + ".";
            throw new AnnotatedException(errorMsg);
        }

        if (!issuerCert.getKeyUsage()[FIVE]) {
            String errorMsg = "Certficate have not certficate sign usage, certficcate subject:"
                + issuerCert.getSubjectX500Principal().getName() + ".";
            throw new AnnotatedException(errorMsg);
        }

        if (!issuerCert.getKeyUsage()[SIX]) {
            String errorMsg = "Certficate have not crl sign usage, certficcate subject:" + issuerCert.getSubjectX500Principal().getName() + ".";
            throw new AnnotatedException(errorMsg);
        }
    }

    /**
     * get the encoded data Object form the encode parameter byte[]
     * @param encode the encode
     * @return the ASN 1 primitive object will be return
     * @throws AnnotatedException the annotated exception
     */
    public static ASN1Primitive readASN1Primitive(byte[] encode) throws AnnotatedException {
        // null input yields null instead of an exception.
        ASN1Primitive asn1Object = null;

        if (null != encode) {
            ASN1InputStream aIn = new ASN1InputStream(encode);
            try {
                asn1Object = aIn.readObject();
            } catch (IOException e) {
                throw new AnnotatedException("exception processing extension " + Extension.basicConstraints.getId(), e);
            } finally {
                try {
                    aIn.close();
                } catch (IOException e) {
                    LOGGER.log(Level.WARNING, "Close byte array failed.");
                }
            }
        }

        return asn1Object;
    }

    /**
     * get extension value form inCrt with parameter oid
     * @param inCrt incrt
     * @param oid the oid parameter
     * @return extension object will be return
     * @throws AnnotatedException the annotated exception
     */
    public static ASN1Primitive getExtensionValue(X509Certificate inCrt, String oid) throws AnnotatedException {
        // getExtensionValue returns the DER OCTET STRING that wraps the extension value. That
        // needs two decodes: first the outer octet string, then its contents. The method returns
        // null when the extension is absent.
        byte[] bytes = inCrt.getExtensionValue(oid);
        ASN1Primitive asn1Obj = null;

        if (null != bytes) {
            ASN1Primitive obj = CommonUtil.readASN1Primitive(bytes);
            if (!(obj instanceof ASN1OctetString)) {
                throw new AnnotatedException("get ASN1OctetString failed!");
            }

            asn1Obj = CommonUtil.readASN1Primitive(((ASN1OctetString) obj).getOctets());
        }

        return asn1Obj;
    }

    /**
     * Check incrt is CAcert. If incrt is ca, do nothing; If incrt is not ca, throw an exception.
     * @param incrt incrt
     * @throws AnnotatedException the annotated exception
     */
    public static void checkBasicConstraints(X509Certificate incrt) throws AnnotatedException {
        ASN1Primitive constraints = CommonUtil.getExtensionValue(incrt,
            Extension.basicConstraints.getId());

        // A certificate without BasicConstraints is treated as not a CA.
        if (null == constraints) {
            throw new AnnotatedException("Certificate is not a CA certificate.");
        }

        BasicConstraints basicConstraints = BasicConstraints.getInstance(constraints);

        if (null == basicConstraints || !basicConstraints.isCA()) {
            throw new AnnotatedException("Certificate is not a CA certificate.");
        }
    }

    /**
     * Exact match on the dotted OID string. Any OID outside algNames is rejected.
     */
    public static void checkAlgAlgorithm(String algOID) throws AnnotatedException {
        if (!algNames.contains(algOID)) {
            throw new AnnotatedException("Algorithm is not support.");
        }
    }

    public static void checkCertHaveKeyUsage(X509Certificate cert) throws AnnotatedException {
        if (null == cert.getKeyUsage()) {
            throw new AnnotatedException("Certificate does not have keyUsage.");
        }
    }

    /**
     * convert X509CertificateHolder to X509Certificate
     * @param certificateHolder the X509CertificateHolder object will be converted
     * @return X509Certificate will be return.
     * @throws GeneralSecurityException the general security exception
     */
    public static X509Certificate coverte(X509CertificateHolder certificateHolder) throws GeneralSecurityException {
        // Always converts with the BC provider, whatever FileToX509 reports as current.
        return new JcaX509CertificateConverter().setProvider("BC").getCertificate(certificateHolder);
    }

    /**
     * convert X509CRLHolder to X509CRL
     * @param crlHolder the X509CRLHolder object will be converted
     * @return X509CRL will be converted
     * @throws GeneralSecurityException the general security exception
     */
    public static X509CRL coverte(X509CRLHolder crlHolder) throws GeneralSecurityException {
        return new JcaX509CRLConverter().setProvider("BC").getCRL(crlHolder);
    }

    /**
     * return true if the certificate is self issued or false.
     * @param cert the incoming Certificate parameter
     * @return the boolean flag of is or not
     */
    public static boolean isSelfIssued(X509Certificate cert) {
        return cert.getSubjectDN().equals(cert.getIssuerDN());
    }

    public static SignerInformationVerifier genVerifier(X509CertificateHolder holder) throws OperatorCreationException {
        return new CMSProvider(
            new DefaultCMSSignatureAlgorithmNameGenerator(),
            new DefaultSignatureAlgorithmIdentifierFinder(),
            new DefaultDigestAlgorithmIdentifierFinder(),
            new BcDigestCalculatorProvider()
        ).build(holder);
    }

    /**
     * Only these three revocation reasons are tolerated. Any other reason, null included, is
     * treated as revoked.
     */
    public static void checkRevokeReason(CRLReason reson) throws AnnotatedException {
        if (reson == CRLReason.AFFILIATION_CHANGED
            || reson == CRLReason.SUPERSEDED
            || reson == CRLReason.CESSATION_OF_OPERATION) {
            return;
        }
        throw new AnnotatedException("Certificate has revoked");
    }

    /**
     * In certs, find x500Principal certificate. If it is not found, find it in CertMap.
     * If it is not found in the map, return null.
     * @param certs certs
     * @param x500Principal principal
     * @param certMap the trusted certificate map for lookup
     * @return X509Certificate certificate
     * @throws GeneralSecurityException the general security exception
     */
    public static X509Certificate getSignCert(CollectionStore<X509CertificateHolder> certs,
                                              X500Principal x500Principal,
                                              Map<BigInteger, X509Certificate> certMap)
        throws GeneralSecurityException {
        // Certificates from the message are searched before certMap, and the first subject match
        // wins. Matching uses the subject name only. Which map entry is found first depends on the
        // map's iteration order.
        Iterator<X509CertificateHolder> iter = certs.iterator();
        while (iter.hasNext()) {
            X509CertificateHolder x509CertHolder = iter.next();
            X509Certificate x509Cert = CommonUtil.coverte(x509CertHolder);
            if (x509Cert != null && x509Cert.getSubjectX500Principal().equals(x500Principal)) {
                return x509Cert;
            }
        }

        Iterator<Map.Entry<BigInteger, X509Certificate>> mapIter = certMap.entrySet().iterator();
        while (mapIter.hasNext()) {
            X509Certificate x509Cert = mapIter.next().getValue();
            if (x509Cert.getSubjectX500Principal().equals(x500Principal)) {
                return x509Cert;
            }
        }
        return null;
    }

    /**
     * Check the size of the file. If the file is empty, return true.
     * If the file is not empty, return false.
     * @param filePath the filePath
     * @return Whether the file is an empty file
     */
    public static boolean fileIsEmpty(String filePath) {
        File file = new File(filePath);
        // A missing file returns false, the same as a non-empty file.
        if (file.exists() && file.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * crl compare the number extension value.
     * throw exception cause:
     * either crl has no number extension.
     * the number is greater than or equal and thisUpdate is earlier.
     * the number is less than or equal and thisUpdate is later.
     * the numbers differ but thisUpdate is the same.
     * @param crlNew the crl
     * @param crlOld the currentCrl
     * @return compare result
     * @throws CRLException the crl exception
     */
    public static int crlCompare(X509CRL crlNew, X509CRL crlOld)
        throws CRLException {
        // Worked examples, numbers given as new vs old. 5 vs 4 with a later new thisUpdate returns
        // a positive value. 5 vs 4 with an earlier new thisUpdate throws. 5 vs 4 with the same
        // thisUpdate throws. 4 vs 4 with the same thisUpdate returns 0.
        BigInteger crlNewValue = getCrlNumber(crlNew);
        BigInteger crlOldValue = getCrlNumber(crlOld);
        if (crlNewValue == null || crlOldValue == null) {
            throw new CRLException("crl has't crlnumber extension.");
        }
        int compareTo = crlNewValue.compareTo(crlOldValue);
        boolean beforeRes = crlNew.getThisUpdate().before(crlOld.getThisUpdate());
        boolean afterRes = crlNew.getThisUpdate().after(crlOld.getThisUpdate());
        if (checkCRLNumber(compareTo, beforeRes, afterRes)) {
            throw new CRLException("crl has't Invalid CRLNumber.");
        }
        return compareTo;
    }

    /**
     * Returns true when the CRL number order contradicts the thisUpdate order.
     */
    private static boolean checkCRLNumber(int compareTo, boolean beforeRes, boolean afterRes) {
        if (compareTo >= 0 && beforeRes) {
            return true;
        } else if (compareTo <= 0 && afterRes) {
            return true;
        } else if (compareTo != 0 && beforeRes == afterRes) {
            // beforeRes and afterRes cannot both be true, so equality here means the two
            // thisUpdate times are the same instant.
            return true;
        }
        return false;
    }

    private static BigInteger getCrlNumber(X509CRL crl) {
        byte[] crlNumberExtension = crl.getExtensionValue(new ASN1ObjectIdentifier(EXTENSION_CRLNUMBER_OID).getId());
        if (crlNumberExtension == null) {
            return null;
        }
        // The extension bytes are an OCTET STRING wrapping a DER INTEGER, which holds the CRL
        // number.
        return ASN1Integer.getInstance(ASN1OctetString.getInstance(crlNumberExtension).getOctets()).getValue();
    }

    /**
     * Write certs or crl to the file, replacing its previous content.
     * @param file the file which include certs or crl.
     * @param updateData the update data of byte type list
     * @throws AnnotatedException the annotated exception
     */
    public static void updateFile(String file, List<byte[]> updateData) throws AnnotatedException {
        // Files.newOutputStream by default creates the file or truncates it. The entries are
        // written back to back with no separator. An empty list leaves an empty file.
        try (OutputStream fos = Files.newOutputStream(Paths.get(file))) {
            for (byte[] data : updateData) {
                fos.write(data);
            }
        } catch (FileNotFoundException e) {
            throw new AnnotatedException("The file to be updated is not found.");
        } catch (IOException e) {
            throw new AnnotatedException("An exception occurred when updating the file.");
        }
    }

    public static boolean isCaCert(X509Certificate cert) {
        // getBasicConstraints returns -1 for a non-CA. A self-issued certificate, whose subject
        // equals its issuer, also returns false, so roots are not counted here.
        if (cert.getBasicConstraints() == -1 || cert.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
            return false;
        }
        return true;
    }
}
