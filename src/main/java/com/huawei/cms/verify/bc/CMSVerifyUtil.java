package com.huawei.cms.verify.bc;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.SignerId;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.util.CollectionStore;

/**
 * CMSVerifyUtil class
 *
 */
public final class CMSVerifyUtil {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private CMSVerifyUtil() {

    }

    /**
     * check the CA issuer of crl
     * @param baseCheckCert the certificate begin to check
     * @param tspCerts the tsp certificate list 
     * @param date the date be used to checkCRL
     * @param certMap the certificate list 
     * @param crlMap the CRL list
     * @throws GeneralSecurityException If runtime generic like NoSuchAlgorithmException will happen
     * throw AnnotatedException if assert value is false
     */
    public static void checkCAOfCrl(X509Certificate baseCheckCert,
            CollectionStore<X509CertificateHolder> tspCerts, Date date, Map<BigInteger, X509Certificate> certMap,
            Map<X500Principal, X509CRL> crlMap) throws GeneralSecurityException, AnnotatedException {
        // Walks up the chain one issuer per round. The loop ends only when the CRL signer is
        // self-issued or a check throws.
        X509Certificate uncheckedCert = baseCheckCert;
        while (true) {
            // The CRL is picked by matching its issuer name with the certificate's issuer name.
            // The first match in map iteration order wins.
            X509CRL crl = getCRLFromCAIssuer(uncheckedCert, crlMap);
            if (null == crl) {
                throw new AnnotatedException(
                        "No crl issuered by " + uncheckedCert.getIssuerX500Principal().getName() + " is found.");
            }

            // The CRL signer is looked up by the CRL issuer name, which equals uncheckedCert's
            // issuer after the match above.
            X509Certificate issuerCert = CommonUtil.getSignCert(tspCerts, crl.getIssuerX500Principal(), certMap);
            if (issuerCert == null) {
                throw new AnnotatedException(
                        "No certificate named " + uncheckedCert.getIssuerX500Principal().getName() + " is found.");
            }

            CommonUtil.checkCAUsage(issuerCert);
            // verify throws on a bad signature, so the revocation data read below only ever comes
            // from a CRL signed by issuerCert.
            crl.verify(issuerCert.getPublicKey());
            // a certificate revoked by the issuer's CRL is only accepted
            // if it was revoked after the given date
            X509CRLEntry crlEntry = crl.getRevokedCertificate(uncheckedCert);
            if (crlEntry != null) {
                // The reason check runs before the date check, so a rejected reason fails even
                // when the revocation came after the date.
                CommonUtil.checkRevokeReason(crlEntry.getRevocationReason());
                if (crlEntry.getRevocationDate().before(date)) {
                    throw new AnnotatedException("CRL revoke date is before timestamp date");
                }
            }
            // Both bounds are inclusive: a thisUpdate equal to notBefore or notAfter passes.
            if (crl.getThisUpdate().before(issuerCert.getNotBefore())
                    || crl.getThisUpdate().after(issuerCert.getNotAfter())) {
                throw new AnnotatedException("CRL issue time is not in the period of validity of issuer.");
            }

            // The CRL must still be current at the given date. A nextUpdate equal to the date
            // passes, because before is strict.
            if (crl.getNextUpdate().before(date)) {
                throw new AnnotatedException("Crl issuerd by" + uncheckedCert.getIssuerX500Principal().getName()
                        + " is not valid.");
            }

            // The self-issued signer ends the walk, so no CRL for it is fetched.
            if (CommonUtil.isSelfIssued(issuerCert)) {
                break;
            }

            uncheckedCert = issuerCert;
        }
    }

    /**
     * get the right certificate along with signerID provided
     * @param certs the certificate list 
     * @param sID the signerId
     * @param certMap the certificate list 
     * @throws GeneralSecurityException If runtime generic like NoSuchAlgorithmException will happen
     * throw AnnotatedException if assert value is false
     * @return X509CertificateHolder, the certificate found 
     */
    public static X509CertificateHolder getSignCert(CollectionStore<X509CertificateHolder> certs, SignerId sID,
            Map<BigInteger, X509Certificate> certMap) throws GeneralSecurityException, AnnotatedException {
        // All holders are copied into a list before matching. The first holder that matches sID is
        // returned.
        Iterator<X509CertificateHolder> iter = certs.iterator();
        // find the certificate provided
        ArrayList<X509CertificateHolder> lists = new ArrayList<X509CertificateHolder>();
        while (iter.hasNext()) {
            lists.add(iter.next());
        }
        iter = lists.iterator();
        while (iter.hasNext()) {
            X509CertificateHolder holder = iter.next();
            if (sID.match(holder)) {
                return holder;
            }
        }
        // if not found, look it up in certMap by serial number
        X509Certificate signCert = certMap.get(sID.getSerialNumber());
        if (null == signCert) {
            throw new AnnotatedException("No certificate serial number is" + sID.getSerialNumber().toString());
        }
        try {
            X509CertificateHolder certHolder = new X509CertificateHolder(signCert.getEncoded());
            return certHolder;
        } catch (IOException e) {
            // An encoding failure is wrapped with a null message.
            throw new AnnotatedException(null, e);
        }
    }

    /**
     * get the CRL of the certificate 
     * @param cert the certificate 
     * @param crlMap the CRL list
     * @return X509CRL, the certificate of crl
     */
    private static X509CRL getCRLOfCert(X509Certificate cert, Map<X500Principal, X509CRL> crlMap) {
        // A null certificate yields null without looking at the map.
        if (null != cert) {
            // Returns the first CRL, in map iteration order, that has an entry for cert, whatever
            // its issuer key.
            for (Map.Entry<X500Principal, X509CRL> crlEntry : crlMap.entrySet()) {
                X509CRL crl = crlEntry.getValue();
                if (null != crl.getRevokedCertificate(cert)) {
                    return crl;
                }
            }
        }
        return null;
    }

    /**
     * get the crl issued by the CA of the certificate 
     * @param cert the certificate 
     * @param crlMap the CRL list
     * @return X509CRL, the certificate of crl
     */
    private static X509CRL getCRLFromCAIssuer(X509Certificate cert, Map<X500Principal, X509CRL> crlMap) {
        if (null == cert) {
            return null;
        }
        for (Map.Entry<X500Principal, X509CRL> crlEntry : crlMap.entrySet()) {
            X509CRL crl = crlEntry.getValue();
            X500Principal p1 = crl.getIssuerX500Principal();
            X500Principal p2 = cert.getIssuerX500Principal();

            if (p1.equals(p2)) {
                return crl;
            }
        }
        return null;
    }

    /**
     * Certpath check result check
     * @param result The certpath check result
     * @param crlMap the CRL list
     * throw AnnotatedException If assert value is false
     */
    public static void checkCertPathResult(PKIXCertPathBuilderResult result, Map<X500Principal, X509CRL> crlMap)
            throws AnnotatedException {
        // A non-X509 certificate gives null, which getCRLOfCert maps to null, so it is skipped.
        for (Certificate cert : result.getCertPath().getCertificates()) {
            X509Certificate x509cert = null;
            if (cert instanceof X509Certificate) {
                x509cert = (X509Certificate) cert;
            }
            X509CRL crl = getCRLOfCert(x509cert, crlMap);
            if (null == crl) {
                continue;
            }

            X509CRLEntry crlEnt = crl.getRevokedCertificate(x509cert);
            if (null == crlEnt) {
                continue;
            }

            // A revoked certificate in the path is judged only by its reason; no revocation date
            // is compared here.
            CommonUtil.checkRevokeReason(crlEnt.getRevocationReason());
        }
    }

    /**
     * Hashalgo check
     * @param algOID algorithm 
     * @param algoSet algorithm list
     * throw AnnotatedException If assert value is false
     */
    public static void checkHashAlgo(AlgorithmIdentifier algOID, Set<AlgorithmIdentifier> algoSet)
            throws AnnotatedException {
        // Two checks both apply: the OID must pass checkAlgAlgorithm, and the full identifier must
        // be in algoSet.
        CommonUtil.checkAlgAlgorithm(algOID.getAlgorithm().getId());
        // AlgorithmIdentifier equality compares the whole encoding, parameters included, so absent
        // and NULL parameters do not match.
        if (!algoSet.contains(algOID)) {
            throw new AnnotatedException("Algorithm is not in AlgorithmSet.");
        }
    }

    /**
     * Oid check
     * @param algOID algorithm Oid to check 
     * throw AnnotatedException If assert value is false
     */
    public static void checkSigneddataOid(String algOID) throws AnnotatedException {
        // An exact string comparison against the PKCS#7 signedData OID.
        if (!algOID.equals(PKCSObjectIdentifiers.signedData.getId())) {
            throw new AnnotatedException("signedData Oid error.");
        }
    }
}
