/*
 * Checks, during PKIX path building, that a certificate carries the extended key usage OID given
 * at construction. The builder calls check on each certificate along with the critical extensions
 * it has not yet resolved. On a match, the extended key usage OID is removed from that set; on a
 * miss, the path is rejected. The checker keeps no state between certificates, so init has nothing
 * to reset.
 */
package com.huawei.cms.verify.bc;

import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.PKIXCertPathChecker;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * certpath When checking the certificate, the check the ext certificate property
 */
public class ExtendedKeyUsagePropertyChecker extends PKIXCertPathChecker {

    /**
     * The constant TIMESTAMPING_OID.
     */
    public static final String TIMESTAMPING_OID = "1.3.6.1.5.5.7.3.8";
    /**
     * The constant CODESIGNING_OID.
     */
    public static final String CODESIGNING_OID = "1.3.6.1.5.5.7.3.3";
    /**
     * The constant RELEASESIGNATURE_OID.
     */
    public static final String RELEASESIGNATURE_OID = "1.3.6.1.4.1.2011.201.1.3.1";
    /**
     * The constant DIGITALSIGNATURE.
     */
    public static final int DIGITALSIGNATURE = 0;

    /**
     * constant value define of KEY_CERT_SIGN use
     */
    public static final int KEY_CERT_SIGN = 5;

    /**
     * constant value define of CRL_SIGN use
     */
    public static final int CRL_SIGN = 6;

    private static final String EXTENDED_KEY_USAGE_OID = "2.5.29.37";

    private final String keyUsageOID;

    /**
     * Instantiates a new Extended key usage property checker.
     * @param keyUsageOID Key Usage
     */
    public ExtendedKeyUsagePropertyChecker(String keyUsageOID) {
        this.keyUsageOID = keyUsageOID;
    }

    public String getkeyUsageOID() {
        return this.keyUsageOID;
    }

    @Override
    public void init(boolean forward) throws CertPathValidatorException {
    }

    /**
     * Returning false means the builder runs this checker only in reverse order, from the trust
     * anchor toward the target certificate.
     */
    @Override
    public boolean isForwardCheckingSupported() {
        return false;
    }

    /**
     * The check is skipped only when extended key usage is not an unresolved critical extension
     * and the key usage lacks digitalSignature (bit 0) or is absent.
     */
    @Override
    public void check(Certificate cert, Collection<String> unresolvedCritExts) throws CertPathValidatorException {
        //not have extend key usage
        if (!unresolvedCritExts.contains(EXTENDED_KEY_USAGE_OID) &&
            (((X509Certificate) cert).getKeyUsage() == null || !((X509Certificate) cert).getKeyUsage()[DIGITALSIGNATURE])) {
            return;
        }
        try {
            // Clearing the OID tells the builder that this critical extension has been processed,
            // so the path is not rejected for it.
            if (cert instanceof X509Certificate && ((X509Certificate) cert).getExtendedKeyUsage() != null
                && ((X509Certificate) cert).getExtendedKeyUsage().contains(keyUsageOID)) {
                unresolvedCritExts.remove(EXTENDED_KEY_USAGE_OID);
                return;
            }

        } catch (CertificateParsingException e) {
            throw new CertPathValidatorException("Can't parse certificate ExtendedKeyUsage.", e);
        }

        // Reached when the extended key usage list is absent or lacks the configured OID.
        throw new CertPathValidatorException("Certificate doesn't have " +
            "ExtendedKeyUsage.");
    }

    /**
     * Builds a new set holding only the configured usage OID on each call.
     */
    @Override
    public Set<String> getSupportedExtensions() {
        Set<String> supportedExtensionSet = new HashSet<>();
        supportedExtensionSet.add(this.keyUsageOID);

        return supportedExtensionSet;
    }
}
