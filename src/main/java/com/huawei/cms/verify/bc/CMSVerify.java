/*
 * Verifies a detached CMS signature over a source file, and requires a timestamp token whose
 * generation time becomes the validation date for the signer's certificate path. Each verify call
 * rebuilds three shared stores from the configured files and byte arrays: certMap (certificates by
 * serial number), crlMap (one CRL per issuer) and crts (trust anchors from self-issued
 * certificates). Certificates and CRLs embedded in the signature and in the timestamp token are
 * then merged into the same stores. The timestamp is checked first, inside getDate; then the
 * signer's path is built with CertPathCheckerCtx, and only after that is the CMS signature value
 * itself verified.
 */
package com.huawei.cms.verify.bc;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.security.cert.CRLException;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSProcessableFile;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenInfo;
import org.bouncycastle.util.CollectionStore;
import org.bouncycastle.util.Store;

public class CMSVerify {
    private static final String VERSION = "Signature Verify CBB Library 21.0.0";

    /**
     * Holds the signature and source file names plus the certificate and CRL inputs, both as file
     * names and as raw bytes; loadVerityCtx reads from it on every verify call.
     */
    private final CertCtx certCtx = new CertCtx();

    /**
     * Chooses the required extended key usage in getExKeyUsageOID; reSet restores
     * INTEGRITY_SIGNATURE.
     */
    private SignatureType signatureType = SignatureType.INTEGRITY_SIGNATURE;

    /**
     * Controls whether loadVerityCtx reads CRL inputs at all, and whether revocation is checked
     * for both the signer path and the timestamp path.
     */
    private boolean checkCRL = true;

    /**
     * Matters only while checkCRL is true; when it is false, the timestamp path is built without
     * CRL checking and only the TSA issuer is checked through
     * checkTimestampCertChainWithoutEndCrl.
     */
    private boolean checkTsaSignatureCrl = true;

    /**
     * Keyed by serial number alone, so two different certificates that share a serial number, even
     * from different issuers, make addCert throw.
     */
    private final Map<BigInteger, X509Certificate> certMap = new HashMap<>();

    /**
     * Holds at most one CRL per issuer name; addCRL decides which one is kept.
     */
    private final Map<X500Principal, X509CRL> crlMap = new HashMap<>();

    /**
     * Trust anchors for path building; only addCert fills it, and only with self-issued
     * certificates.
     */
    private final Set<TrustAnchor> crts = new HashSet<>();

    static {
        // Registers a BouncyCastle provider, then replaces it by name with a second instance that
        // also maps AlgorithmParameters lookups for SHA256/384/512WITHECDSA to EC. The provider
        // registered as BC, which loadVerityCtx selects, therefore carries those aliases.
        Security.addProvider(new BouncyCastleProvider());
        BouncyCastleProvider provider = new BouncyCastleProvider();
        provider.addAlgorithm("Alg.Alias.AlgorithmParameters.SHA256WITHECDSA", "EC");
        provider.addAlgorithm("Alg.Alias.AlgorithmParameters.SHA384WITHECDSA", "EC");
        provider.addAlgorithm("Alg.Alias.AlgorithmParameters.SHA512WITHECDSA", "EC");
        // Removal is by name, so any provider already registered as BC is dropped before the
        // customised one is appended.
        Security.removeProvider("BC");
        Security.addProvider(provider);
    }

    public CMSVerify() {
        // Delegates with all nulls, so nothing is configured until the setters or add methods are
        // called.
        this(null, null, null, null);
    }

    /**
     * create CMSVerify object with parameters
     *
     * @param sigFile signature file
     * @param srcFile source file
     * @param crtFiles certificate files
     * @param crlFiles CRL files
     */
    public CMSVerify(String sigFile, String srcFile, String[] crtFiles, String[] crlFiles) {
        certCtx.setSigFile(sigFile);
        certCtx.setSrcFile(srcFile);
        // A null array leaves that list untouched; otherwise each entry is passed to the list's
        // add.
        if (null != crtFiles) {
            List<String> crtList = Arrays.asList(crtFiles);
            Iterator<String> crtiterator = crtList.iterator();
            while (crtiterator.hasNext()) {
                certCtx.getCrtFiles().add(crtiterator.next());
            }
        }
        if (null != crlFiles) {
            List<String> crlList = Arrays.asList(crlFiles);
            Iterator<String> crliterator = crlList.iterator();
            while (crliterator.hasNext()) {
                certCtx.getCrlFiles().add(crliterator.next());
            }
        }
    }

    /**
     * return version
     *
     * @return version
     */
    public static String getVersion() {
        return VERSION;
    }

    /**
     *
     * set signature type
     *
     * @param signatureType signature type
     */
    public void setSignatureType(SignatureType signatureType) {
        this.signatureType = signatureType;
    }

    /**
     * return signature type
     *
     * @return signature type
     */
    public SignatureType getIntegritySignature() {
        // Returns whichever type setSignatureType last stored, not only the integrity type.
        return signatureType;
    }

    /**
     * check CRL or not
     *
     * @return boolean
     */
    public boolean isCheckCRL() {
        return checkCRL;
    }

    /**
     * check sign in time CRL.
     *
     * @param checkTsaEntryByCrl true- Check. false- Not check
     */
    public void setCheckTsaEndEntryByCrl(boolean checkTsaEntryByCrl) {
        // Read by checkTimeStamp; it has an effect only while checkCRL is true.
        this.checkTsaSignatureCrl = checkTsaEntryByCrl;
    }

    /**
     * restore setting to default status.
     */
    public void reSet() {
        // Clears the three stores and restores the three settings to their field defaults; file
        // and data inputs are cleared through certCtx.reset.
        certCtx.reset();
        certMap.clear();
        crlMap.clear();
        crts.clear();
        checkCRL = true;
        checkTsaSignatureCrl = true;
        signatureType = SignatureType.INTEGRITY_SIGNATURE;
    }

    /**
     * @return certificates and CRLs
     */
    private List<Object> getCertAndCRLs() {
        // Flattens both stores into one untyped list, certificates first, in the form
        // CertPathCheckerCtx.setCertAndCRLs takes. It is a snapshot, so later additions to the
        // maps do not appear in it.
        ArrayList<Object> certAndCRLs = new ArrayList<>();
        for (Map.Entry<BigInteger, X509Certificate> certEntry : certMap.entrySet()) {
            certAndCRLs.add(certEntry.getValue());
        }
        for (Map.Entry<X500Principal, X509CRL> crlEntry : crlMap.entrySet()) {
            certAndCRLs.add(crlEntry.getValue());
        }
        return certAndCRLs;
    }

    /**
     * get CRL files
     *
     * @return CRL files
     */
    public String[] getCrlFile() {
        // toArray returns a new array, so changes to the returned array do not affect the stored
        // list.
        return certCtx.getCrlFiles().toArray(new String[0]);
    }

    /**
     * get certificate files
     *
     * @return certificate files
     */
    public String[] getCrtFile() {
        return certCtx.getCrtFiles().toArray(new String[0]);
    }

    /**
     * get signature files
     *
     * @return signature files
     */
    public String getSigFile() {
        return certCtx.getSigFile();
    }

    /**
     * get source file
     * @return source file
     */
    public String getSrcFile() {
        return certCtx.getSrcFile();
    }

    /**
     * set source file
     *
     * @param srcFile source file
     */
    public void setSrcFile(String srcFile) {
        certCtx.setSrcFile(srcFile);
    }

    /**
     * add the file of CRL.
     *
     * @param crlFile the file of CRL
     */
    public void addCrlFile(String crlFile) {
        certCtx.getCrlFiles().add(crlFile);
    }

    /**
     * add the data of Ca root certificate.
     *
     * @param crtData the data of certificate
     */
    public void addCrtData(byte[] crtData) {
        // Cloning keeps later changes to the caller's array out of the stored certificate bytes; a
        // null argument throws NullPointerException.
        certCtx.getCrtDatas().add(crtData.clone());
    }

    /**
     * add the file of Ca root certificate.
     *
     * @param crtFile the file of certificate
     */
    public void addCrtFile(String crtFile) {
        certCtx.getCrtFiles().add(crtFile);
    }

    /**
     * add the data of CRL.
     *
     * @param crlData the data of CRL
     */
    public void addCrlData(byte[] crlData) {
        certCtx.getCrlDatas().add(crlData.clone());
    }

    /**
     * set signature files
     *
     * @param sigFile signature files
     */
    public void setSigFile(String sigFile) {
        certCtx.setSigFile(sigFile);
    }

    /**
     * add certificate to cert list
     *
     * @param cert certificate
     * @throws AnnotatedException internal error
     */
    private void addCert(X509Certificate cert) throws AnnotatedException {
        // The algorithm and key usage checks run before the duplicate check, so a repeated
        // certificate is still rejected if it fails them.
        CommonUtil.checkAlgAlgorithm(cert.getSigAlgOID());
        CommonUtil.checkCertHaveKeyUsage(cert);
        BigInteger serialNum = cert.getSerialNumber();
        // A second copy equal to the stored one is ignored; a different certificate with the same
        // serial number counts as a conflict.
        if (certMap.containsKey(serialNum)) {
            if (!certMap.get(serialNum).equals(cert)) {
                throw new AnnotatedException("Certificates has conflict.");
            }
        } else {
            certMap.put(serialNum, cert);
            // Only a certificate seen for the first time can become a trust anchor. It must first
            // pass the key usage check with index 5 and the basic constraints check; if either
            // throws, the certificate stays in certMap but never enters crts.
            if (CommonUtil.isSelfIssued(cert)) {
                CommonUtil.checkKeyUsage(cert, 5);
                CommonUtil.checkBasicConstraints(cert);
                crts.add(new TrustAnchor(cert, null));
            }
        }
    }

    /**
     * add CRL to CRL list
     *
     * @param crl certificate revocation list
     * @throws CRLException internal error
     */
    private void addCRL(X509CRL crl) throws CRLException {
        X500Principal principal = crl.getIssuerX500Principal();
        if (crlMap.containsKey(principal)) {
            X509CRL oldCRL = crlMap.get(principal);
            // The incoming CRL replaces the stored one when crlCompare returns zero or more, so
            // between CRLs that compare equal, the one added later wins; otherwise the incoming
            // CRL is dropped.
            if (CommonUtil.crlCompare(crl, oldCRL) >= 0) {
                crlMap.remove(principal);
                crlMap.put(principal, crl);
            }
        } else {
            crlMap.put(crl.getIssuerX500Principal(), crl);
        }
    }

    /**
     * return the extended key usage OID
     *
     * @return the extended key usage OID
     */
    private String getExKeyUsageOID() {
        String exkeyUsageOID;
        // RELEASE_SIGNATURE selects one fixed OID; every other type, including null, falls through
        // to the second OID.
        if (signatureType == SignatureType.RELEASE_SIGNATURE) {
            return "1.3.6.1.4.1.2011.201.1.3.1";
        }
        exkeyUsageOID = "1.3.6.1.5.5.7.3.3";
        return exkeyUsageOID;
    }

    /**
     * verify the pkcs7 signature
     *
     * @return boolean
     * @throws GeneralSecurityException a security exception has occurred.
     * @throws AnnotatedException internal error has occurred.
     * @throws CMSException cms signature type is not correct.
     * @throws OperatorCreationException operator creation exception.
     * @throws TSPException timestamp verification fails.
     */
    public boolean verify() throws GeneralSecurityException, AnnotatedException, CMSException,
        OperatorCreationException, TSPException {
        byte[] sigbuf = FileToX509.readSigFile(certCtx.getSigFile());
        // Clears and reloads all stores from the configured inputs, so certificates or CRLs merged
        // during an earlier verify call do not carry over.
        loadVerityCtx();
        // The source file is the detached content, streamed when signer.verify computes its
        // digest; new File(null) throws NullPointerException, so a source file must be set.
        File src = new File(certCtx.getSrcFile());
        CMSProcessableFile file = new CMSProcessableFile(src);
        CMSSignedData signed = new CMSSignedData(file, sigbuf);

        CMSVerifyUtil.checkSigneddataOid(signed.toASN1Structure().getContentType().getId());

        // Only the first signer is verified; any further SignerInfos are ignored.
        Iterator<SignerInformation> it = signed.getSignerInfos().iterator();
        if (!it.hasNext()) {
            throw new AnnotatedException("CMS signature does not have signer information.");
        }
        SignerInformation signer = it.next();
        // Embedded CRLs are merged before the path is built and compete with the configured CRLs
        // through addCRL.
        addCrlFromSignedData(signed);

        CMSVerifyUtil.checkHashAlgo(signer.getDigestAlgorithmID(), signed.getDigestAlgorithmIDs());

        Store<X509CertificateHolder> store = signed.getCertificates();
        // The cast below needs a CollectionStore so its iterator can be used; any other Store is
        // rejected.
        if (!(store instanceof CollectionStore)) {
            throw new AnnotatedException("Type conversion error!");
        }
        CollectionStore<X509CertificateHolder> certs = (CollectionStore<X509CertificateHolder>) store;
        Iterator<X509CertificateHolder> iterator = certs.iterator();
        while (iterator.hasNext()) {
            X509Certificate cert = CommonUtil.coverte(iterator.next());
            // Self-issued certificates carried in the signature are skipped, so they never become
            // trust anchors; anchors come only from loadVerityCtx's inputs.
            if (!CommonUtil.isSelfIssued(cert)) {
                addCert(cert);
            }
        }

        // Finds the signer's certificate by its SignerId, searching the embedded set and certMap.
        X509CertificateHolder signCertHold = CMSVerifyUtil.getSignCert(certs, signer.getSID(), certMap);
        // The list is taken before getDate runs, so certificates and CRLs that getDate merges from
        // the timestamp token are not part of it.
        List<Object> certAndCRLs = getCertAndCRLs();
        X509Certificate endCert = CommonUtil.coverte(signCertHold);
        // End certificates, both this one and the timestamp signer, are checked with index 0,
        // while trust anchors use index 5.
        CommonUtil.checkKeyUsage(endCert, 0);

        // The timestamp's generation time, not the current time, is the date at which the signer's
        // path is validated; a signature without a timestamp throws here.
        Date signDate = getDate(signer);

        CertPathCheckerCtx checker = new CertPathCheckerCtx(endCert, signDate, getExKeyUsageOID(), checkCRL);
        checker.setCrts(crts);
        checker.setCertAndCRLs(certAndCRLs);
        // Path validation comes before the signature check, so an invalid path throws instead of
        // returning false.
        checker.checkCertPath();
        SignerInformationVerifier verifier = CommonUtil.genVerifier(signCertHold);
        // A false result comes only from the signature value check; every earlier failure throws.
        return signer.verify(verifier);
    }

    /**
     * Shared by verify and checkTimeStamp to merge the CRLs of a SignedData into crlMap; a store
     * that is not a CollectionStore is rejected.
     */
    private void addCrlFromSignedData(CMSSignedData signedData) throws AnnotatedException, GeneralSecurityException {
        Store<X509CRLHolder> crlHolders = signedData.getCRLs();
        if (!(crlHolders instanceof CollectionStore)) {
            throw new AnnotatedException("Type conversion error!");
        }
        CollectionStore<X509CRLHolder> crls = (CollectionStore<X509CRLHolder>) crlHolders;
        for (X509CRLHolder crl : crls) {
            addCRL(CommonUtil.coverte(crl));
        }
    }

    /**
     * load cms data
     * @throws GeneralSecurityException certificate or CRL could not be loaded.
     * @throws AnnotatedException Other internal error
     */
    private void loadVerityCtx() throws GeneralSecurityException, AnnotatedException {
        // Clearing first means each verify starts only from the configured inputs.
        certMap.clear();
        crlMap.clear();
        crts.clear();
        // Selects the BC provider registered by the static block for the reads below.
        FileToX509.setCurrentProvider("BC");
        // Certificates from files are added before in-memory ones; a serial number conflict aborts
        // loading.
        for (String crtFile : certCtx.getCrtFiles()) {
            X509Certificate cert = FileToX509.readCert(crtFile);
            addCert(cert);
        }
        for (byte[] crtByte : certCtx.getCrtDatas()) {
            X509Certificate cert = FileToX509.readCertBuf(crtByte);
            addCert(cert);
        }
        // When checkCRL is false, CRL inputs are not read at all, and neither are any certificates
        // bundled with them.
        if (checkCRL) {
            ArrayList<X509CRL> crlList = new ArrayList<>();
            ArrayList<X509Certificate> certList = new ArrayList<>();
            // Both readers are given the shared lists, and their contents are added to the stores
            // only after every input has been read.
            for (String crlFile : certCtx.getCrlFiles()) {
                FileToX509.readCRLs(crlFile, crlList, certList);
            }
            for (byte[] crlByte : certCtx.getCrlDatas()) {
                FileToX509.readCRLBuf(crlByte, crlList, certList);
            }
            for (X509CRL crl : crlList) {
                addCRL(crl);
            }
            // Certificates found with the CRLs go through addCert, so a self-issued one can become
            // a trust anchor.
            for (X509Certificate cert : certList) {
                addCert(cert);
            }
        }
    }

    /**
     * Looks for the signature timestamp token among the unsigned attributes and uses only the
     * first value of that attribute. A missing table, attribute or value ends in the no time stamp
     * exception.
     */
    private Date getDate(SignerInformation signer)
        throws TSPException, CMSException, AnnotatedException, OperatorCreationException, GeneralSecurityException {
        Date signDate = null;
        AttributeTable uats = signer.getUnsignedAttributes();
        if (null != uats) {
            Attribute tsAttr = uats.get(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken);
            if (null != tsAttr) {
                ASN1Set uat = tsAttr.getAttrValues();
                if (null != uat) {
                    ASN1Encodable asn1 = uat.getObjectAt(0);
                    signDate = getSignDate(asn1, signer);
                }
            }
        }
        if (null == signDate) {
            throw new AnnotatedException("CMS signature does not have time stamp.");
        }
        return signDate;
    }

    /**
     * Parses the attribute value as a CMS SignedData timestamp token; an encoding failure is
     * wrapped in AnnotatedException.
     */
    private Date getSignDate(ASN1Encodable asn1, SignerInformation signer)
        throws CMSException, TSPException, AnnotatedException, GeneralSecurityException, OperatorCreationException {
        if (asn1 == null) {
            return null;
        }
        TimeStampToken tspToken;
        try {
            tspToken = new TimeStampToken(new CMSSignedData(asn1.toASN1Primitive().getEncoded()));
        } catch (IOException e) {
            throw new AnnotatedException(null, e);
        }
        // The timestamp covers the signer's signature value, so those bytes become the content
        // whose digest must equal the token's message imprint.
        CMSTypedData tspData = new CMSProcessableByteArray(signer.getSignature());
        return checkTimeStamp(tspData, tspToken);
    }

    /**
     * Validates the timestamp token the way verify validates the main signature, except that the
     * token's generation time is the validation date and a fixed OID is the required extended key
     * usage. Returns that generation time.
     */
    private Date checkTimeStamp(CMSTypedData content, TimeStampToken tspToken) throws AnnotatedException,
        OperatorCreationException, TSPException, GeneralSecurityException, CMSException {
        CMSVerifyUtil.checkSigneddataOid(tspToken.toCMSSignedData().toASN1Structure().getContentType().getId());

        // Token CRLs are merged into crlMap before the path check and before checkCertPathResult
        // reads crlMap.
        addCrlFromSignedData(tspToken.toCMSSignedData());

        Store<X509CertificateHolder> store = tspToken.toCMSSignedData().getCertificates();
        if (!(store instanceof CollectionStore)) {
            throw new AnnotatedException("time stamp has wrong type.");
        }
        TimeStampTokenInfo tspInfo = tspToken.getTimeStampInfo();

        // The token's imprint hash algorithm must pass checkAlgAlgorithm as well.
        CommonUtil.checkAlgAlgorithm(tspInfo.getHashAlgorithm().getAlgorithm().getId());

        Iterator<SignerInformation> iter = tspToken.toCMSSignedData().getSignerInfos().iterator();
        if (!iter.hasNext()) {
            throw new AnnotatedException("CMS Timestamp signature does not have signer information.");
        }
        // As in verify, only the first signer of the token is used.
        SignerInformation signer = iter.next();

        CMSVerifyUtil.checkHashAlgo(signer.getDigestAlgorithmID(), tspToken.toCMSSignedData().getDigestAlgorithmIDs());

        CollectionStore<X509CertificateHolder> tspCerts = (CollectionStore<X509CertificateHolder>) store;
        // Looks up the TSA certificate by the token's signer id in the token certificates and
        // certMap.
        X509CertificateHolder signCertHold = CMSVerifyUtil.getSignCert(tspCerts, tspToken.getSID(), certMap);
        Date date = tspInfo.getGenTime();

        Iterator<X509CertificateHolder> iterator = tspCerts.iterator();
        while (iterator.hasNext()) {
            X509Certificate cert = CommonUtil.coverte(iterator.next());
            // As in verify, self-issued certificates from the token are not added.
            if (!CommonUtil.isSelfIssued(cert)) {
                addCert(cert);
            }
        }

        List<Object> certAndCrls = getCertAndCRLs();
        X509Certificate endCert = CommonUtil.coverte(signCertHold);
        CommonUtil.checkKeyUsage(endCert, 0);
        // CRL checking during path building needs both flags; when checkTsaSignatureCrl is false,
        // the chain above the TSA certificate is checked separately below.
        CertPathCheckerCtx checker = new CertPathCheckerCtx(endCert, date,
            "1.3.6.1.5.5.7.3.8", (checkTsaSignatureCrl && checkCRL));
        checker.setCertAndCRLs(certAndCrls);
        checker.setCrts(crts);
        PKIXCertPathBuilderResult result = checker.checkCertPath();

        // Same holder as endCert, converted again for checkTimestampCertChainWithoutEndCrl.
        X509Certificate tsaEndCert = CommonUtil.coverte(signCertHold);
        // With checkCRL false, neither branch runs, and the checker above was also built without
        // CRL checking.
        if (checkCRL) {
            if (checkTsaSignatureCrl) {
                // The built path and crlMap are passed to checkCertPathResult.
                CMSVerifyUtil.checkCertPathResult(result, crlMap);
            } else {
                CMSVerifyTsUtil.checkTimestampCertChainWithoutEndCrl(tspCerts, date, tsaEndCert, certMap, crlMap);
            }
        }
        SignerInformationVerifier verifier = CommonUtil.genVerifier(signCertHold);
        // validate has no boolean result; it throws a TSPException when the token does not verify
        // against the TSA certificate.
        tspToken.validate(verifier);

        // Ties the token to this signature: the imprint must equal the digest of the signer's
        // signature bytes.
        CMSVerifyTsUtil.verifyTSPMatchCMS(verifier, content, tspToken);

        return date;
    }
}
