package com.huawei.cms.verify.bc;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.provider.AnnotatedException;

/**
 * The CRLNode Class, the class CRLNode will use the CRl Data
 * 
 */
class CRLNode {
    private static final int TWO = 2;

    private static final String MESSAGE = "CRL has not been checked!";

    private final List<X509CRL> crlList = new ArrayList<X509CRL>();

    private final List<X509Certificate> certList = new ArrayList<X509Certificate>();

    /**
     * The roots become trust anchors without name constraints.
     */
    private final Set<TrustAnchor> crts = new HashSet<TrustAnchor>();

    /**
     * A null crlMap marks the node as unchecked. Only checkCRLs assigns it, and most queries throw
     * while it is null.
     */
    private Map<X500Principal, X509CRL> crlMap = null;

    /**
     * Keyed by subject name. In checkCRLs a later certificate with the same subject replaces an
     * earlier one, and roots come first in certList.
     */
    private Map<X500Principal, X509Certificate> certMap = null;

    private final List<X509Certificate> rootCerts = new ArrayList<X509Certificate>();

    /**
     * Filled only by issuerCertVerify, so this stays empty when CA checking is off.
     */
    private final List<X509CRL> rootCRLs = new ArrayList<X509CRL>();

    /**
     * Set when a second CRL from the same issuer arrives. The first CRL stays in crlMap.
     */
    private boolean hasDuplicateCrlIssuer = false;

    private boolean isContainCa = true;

    CRLNode() {
        this(true);
    }

    /**
     * construction function
     * 
     * @param: isCACert
     *             the flag whether the crl data contains ca-cert
     */
    CRLNode(boolean isCACert) {
        isContainCa = isCACert;
        crlMap = null;
        certMap = null;
        hasDuplicateCrlIssuer = false;
    }

    /**
     * get crl file's CRL list
     */
    List<X509CRL> getCRLList() {
        return crlList;
    }

    /**
     * get crl file's Cert list
     */
    List<X509Certificate> getCertList() {
        return certList;
    }

    /**
     * update the crl list by the crls
     * 
     * @param: crls the new updated crl list
     */
    void addCRLList(List<X509CRL> crls) {
        if (null != crls) {
            for (X509CRL crl : crls) {
                crlList.add(crl);
            }
        }
    }

    /**
     * update the cert list by the certs
     * 
     * @param: certs the new updated cert list
     */
    void addCertList(List<X509Certificate> certs) {
        if (null != certs) {
            for (X509Certificate cert : certs) {
                certList.add(cert);
            }
        }
    }

    /**
     * get all the CRLs and certificates in one list
     */
    private List<Object> getCRLAndCerts() {
        List<Object> certAndCRLs = new ArrayList<Object>();
        // CRLs and certificates go to the path checker as one collection.
        certAndCRLs.addAll(crlList);
        certAndCRLs.addAll(certList);
        return certAndCRLs;
    }

    /**
     * each root cert is added to the root list, the certList and the trust
     * anchors
     * 
     * @param: root the certificate to add
     */
    void setRoot(List<X509Certificate> root) {
        // Roots also go into certList, so a CRL signed by a root finds its signer in certMap.
        for (X509Certificate cert : root) {
            rootCerts.add(cert);
            certList.add(cert);
            crts.add(new TrustAnchor(cert, null));
        }
    }

    /**
     * get the date from the CRL founed by the CRLIssuer
     * 
     * @param: x500 the cert owner
     */
    Date getDate(X500Principal x500) throws AnnotatedException {
        if (isUnChecked()) {
            throw new AnnotatedException(MESSAGE);
        }
        X509CRL crl = crlMap.get(x500);
        // Null when this node has no CRL from that issuer.
        return null == crl ? null : crl.getThisUpdate();
    }

    /**
     * check whether thie first parameter is in the CRL's list
     * 
     * @param: issuer a certificate need to be set status
     */
    boolean lackCRLIssuer(X500Principal issuer) throws AnnotatedException {
        if (isUnChecked()) {
            throw new AnnotatedException(MESSAGE);
        }
        return !crlMap.containsKey(issuer);
    }

    /**
     * The check time is the midpoint between the CRL's dates, or the current
     * time if it is earlier
     * 
     * @param: thisUpDate the CRL's own date
     * @param: nextUpDate the CRL's next update date
     */
    Date getCheckTime(Date thisUpDate, Date nextUpDate) {
        // Example: thisUpdate 0 ms and nextUpdate 86,400,000 ms give a midpoint of 43,200,000 ms.
        // Integer division drops any odd millisecond.
        Date midDate = new Date(thisUpDate.getTime() + (nextUpDate.getTime() - thisUpDate.getTime()) / TWO);
        Date currentDate = new Date(System.currentTimeMillis());

        // The path is checked at the earlier of now and the midpoint, never later than now.
        return currentDate.before(midDate)? currentDate : midDate;
    }

    /**
     * CRL checking by the certificate's issuer
     * 
     * @param: crl the crl that need to be checked
     * @throws GeneralSecurityException
     *             If runtime generic like NoSuchAlgorithmException will happen
     * @throws AnnotatedException
     * @see AnnotatedException If assert value is false
     */
    private void crlVerify(X509CRL crl) throws GeneralSecurityException, AnnotatedException {
        boolean find = false;
        // The signer is the certificate whose subject equals the CRL issuer. verify throws if that
        // key did not sign the CRL.
        for (Map.Entry<X500Principal, X509Certificate> entry : certMap.entrySet()) {
            if (entry.getKey().equals(crl.getIssuerX500Principal())) {
                crl.verify(entry.getValue().getPublicKey());
                find = true;
                break;
            }
        }

        if (!find) {
            throw new AnnotatedException("CRL iusser not found!");
        }
    }

    /**
     * Add Crl to CrlMap
     * 
     * @param crl
     *            the crl need to add
     */
    private void addCrlToCrlMap(X509CRL crl) {
        X500Principal crlIssuerX500Principal = crl.getIssuerX500Principal();
        // The first CRL per issuer is kept; later ones only raise the flag.
        if (crlMap.containsKey(crlIssuerX500Principal)) {
            hasDuplicateCrlIssuer = true;
        } else {
            crlMap.put(crlIssuerX500Principal, crl);
        }
    }

    /**
     * Verify issuer certificate
     * 
     * @param crl
     *            the crl that need to be checked
     * @throws GeneralSecurityException
     *             If runtime generic like NoSuchAlgorithmException will happen
     * @throws AnnotatedException
     */
    private PKIXCertPathBuilderResult issuerCertVerify(X509CRL crl) throws AnnotatedException, GeneralSecurityException {
        X509Certificate endCert = certMap.get(crl.getIssuerX500Principal());

        if (endCert == null) {
            throw new AnnotatedException("CRL publisher not found!");
        }

        // Root CRLs are recorded before the path is built.
        addRootCrl(crl);

        List<Object> certAndCrls = getCRLAndCerts();
        Date thisUpDate = crl.getThisUpdate();
        Date nextUpDate = crl.getNextUpdate();
        // The path is built from this CRL's issuer certificate at getCheckTime's date, not at the
        // current time.
        CertPathCheckerCtx checker = new CertPathCheckerCtx(endCert, getCheckTime(thisUpDate, nextUpDate),
                "1.3.6.1.5.5.7.3.8", true);

        checker.setCertAndCRLs(certAndCrls);
        checker.setCrts(crts);
        return checker.checkCertPath();
    }

    /**
     * check CRLs issued and cert issued
     * 
     * @throws GeneralSecurityException
     *             If runtime generic like NoSuchAlgorithmException will happen
     * @throws AnnotatedException
     */
    void checkCRLs() throws GeneralSecurityException, AnnotatedException {
        // Both maps are rebuilt on each call from the current lists.
        certMap = new HashMap<X500Principal, X509Certificate>();
        crlMap = new HashMap<X500Principal, X509CRL>();

        for (X509Certificate cert : certList) {
            certMap.put(cert.getSubjectX500Principal(), cert);
        }

        for (X509CRL crl : crlList) {
            if (isContainCa) {
                // With CA checking, a CRL is mapped only after its issuer's path is built. Its
                // signature is then verified, and a failure aborts the whole check.
                if (null != issuerCertVerify(crl)) {
                    addCrlToCrlMap(crl);
                }
                crlVerify(crl);
            } else {
                // Without CA checking, CRLs are mapped with no signature or path check.
                addCrlToCrlMap(crl);
            }
        }
    }

    /**
     * Adds the crl to rootCRLs if it is issued by one of the root certificates
     * 
     * @param:crl update or device crl
     */
    private void addRootCrl(X509CRL crl) {
        for (X509Certificate cert : rootCerts) {
            if (crl.getIssuerX500Principal().equals(cert.getSubjectX500Principal())) {
                rootCRLs.add(crl);
                break;
            }
        }
    }

    /**
     * Is the issuer unrevoked by every root CRL
     * 
     * @param:serialNumber
     *            the issuer certificate's serial number
     */
    boolean unrevokeIssuerByRootCRL(BigInteger serialNumber) {
        // No root CRLs means the issuer cannot be shown unrevoked, so this returns false.
        if (rootCRLs.isEmpty()) {
            return false;
        }

        for (X509CRL crl : rootCRLs) {
            // The lookup is by serial number only, in each root CRL.
            if (null != crl.getRevokedCertificate(serialNumber)) {
                return false;
            }
        }
        return true;
    }

    /*
     * Is the crl chain has been checked for check the CRL's base information
     * can used or not
     */
    boolean isUnChecked() {
        return null == crlMap;
    }

    /**
     * Is there more than one CRL from the same issuer
     * 
     */
    boolean isHasDuplicateCrlIssuer() throws AnnotatedException {
        // With CA checking off, the flag can be read before checkCRLs.
        if (isContainCa && isUnChecked()) {
            throw new AnnotatedException(MESSAGE);
        }
        return hasDuplicateCrlIssuer;
    }

    /**
     * Compare update time between the compareCRL
     * 
     * @param:compareCRL
     *            the edivce node
     */
    int compareUpdateTime(CRLNode compareCRL) throws AnnotatedException {
        if (isUnChecked() || compareCRL.isUnChecked()) {
            throw new AnnotatedException("Comparing CRLs have not been checked.");
        }

        int status = CRLCompare.CRL_SAME;
        // Issuers missing from compareCRL and equal thisUpdate times are skipped. The first
        // difference sets the status; an opposite one gives CRL_MIX and stops. For example, issuer
        // A newer and issuer B older gives CRL_MIX.
        for (Map.Entry<X500Principal, X509CRL> entry : crlMap.entrySet()) {
            int res = CRLCompare.CRL_SAME;
            Date data1 = entry.getValue().getThisUpdate();
            Date data2 = compareCRL.getDate(entry.getKey());

            if (null != data2) {
                if (data1.before(data2)) {
                    res = CRLCompare.CRL_OLD;
                } else if (data1.after(data2)) {
                    res = CRLCompare.CRL_NEW;
                } else {
                    continue;
                }
                if (status != res) {
                    status = CRLCompare.CRL_SAME == status ? res : CRLCompare.CRL_MIX;
                }
            }
            if (CRLCompare.CRL_MIX == status) {
                break;
            }
        }
        return status;
    }

    /**
     * Check the CRL's issuer
     * 
     * @param:compareCRL
     *            the node that need to be compared
     */
    boolean checkCRLIssuer(CRLNode compareCRL) throws AnnotatedException {
        if (isUnChecked() || compareCRL.isUnChecked()) {
            throw new AnnotatedException(MESSAGE);
        }
        for (X500Principal issuer : crlMap.keySet()) {
            // A missing issuer counts against the result only if compareCRL's root CRLs do not
            // revoke that issuer's certificate. certMap has every crlMap key when CA checking was
            // on.
            if (compareCRL.lackCRLIssuer(issuer)
                    && compareCRL.unrevokeIssuerByRootCRL(certMap.get(issuer).getSerialNumber())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Update crl data
     * 
     * @param:crl
     *            the crl data need to be updated
     * @throws CRLException
     * @throws AnnotatedException
     */
    void updateCrl(X509CRL crl) throws CRLException, AnnotatedException {
        if (isUnChecked()) {
            throw new AnnotatedException(MESSAGE);
        }

        X500Principal crlIssuerX500Principal = crl.getIssuerX500Principal();
        if (!crlMap.containsKey(crlIssuerX500Principal)) {
            crlMap.put(crlIssuerX500Principal, crl);
        } else {
            X509CRL localCrl = crlMap.get(crlIssuerX500Principal);

            if (CommonUtil.crlCompare(crl, localCrl) >= 0) {
                crlMap.remove(crlIssuerX500Principal);
                crlMap.put(crlIssuerX500Principal, crl);
            }
        }
    }

    /**
     * Get the update crl list that contains the CRL data
     * 
     * @param:certLists cert file data
     * @throws CRLException
     * @throws CertificateEncodingException
     * @throws AnnotatedException
     */
    List<byte[]> getUpdateCrlList(List<X509Certificate> certLists)
            throws CRLException, CertificateEncodingException, AnnotatedException {
        if (isUnChecked()) {
            throw new AnnotatedException(MESSAGE);
        }
        List<byte[]> updateCrlList = new ArrayList<byte[]>();

        // One CRL per issuer, in HashMap order, so the output order is not fixed.
        for (X509CRL crl : crlMap.values()) {
            updateCrlList.add(crl.getEncoded());
        }

        if (isContainCa) {
            // This node's CA certificates, roots included, because setRoot adds them to certList.
            for (X509Certificate cert : certMap.values()) {
                if (CommonUtil.isCaCert(cert)) {
                    updateCrlList.add(cert.getEncoded());
                }
            }

            for (X509Certificate cert : certLists) {
                // Certificates from the other list are added only when their subject is not
                // already present, which avoids writing one subject twice.
                if (!certMap.containsKey(cert.getSubjectX500Principal()) && CommonUtil.isCaCert(cert)) {
                    updateCrlList.add(cert.getEncoded());
                }
            }
        }

        return updateCrlList;
    }
}
