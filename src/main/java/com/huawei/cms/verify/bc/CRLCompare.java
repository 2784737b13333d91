package com.huawei.cms.verify.bc;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * The CRLCompare Class
 * 
 */
public class CRLCompare {
    static {
        // Registering on class load makes the BouncyCastle provider available. Adding it again
        // when already installed leaves the provider list unchanged.
        Security.addProvider(new BouncyCastleProvider());
    }

    // the update CRLs and the original CRLs are the same
    public static final int CRL_SAME = 0;
    // the update CRLs are newer
    public static final int CRL_NEW = 1;
    // the update CRLs are older
    public static final int CRL_OLD = 2;
    // the CRLs are mixed or their issuers do not match
    public static final int CRL_MIX = 3;
    /**
     * These are the root certificate sources. loadRoot reads all files first, then all byte
     * arrays.
     */
    private final List<String> crtFiles = new ArrayList<String>();
    private final List<byte[]> crtDatas = new ArrayList<byte[]>();

    public CRLCompare() {

    }

    /**
     * construction function
     * 
     * @param data
     *            the crt data add to the datas list
     */
    public CRLCompare(byte[] data) {
        // The array is copied here. addCrtData stores the caller's array itself, and only this
        // constructor accepts an empty array.
        crtDatas.add(data.clone());
    }

    /**
     * construction function
     * 
     * @param crtFile
     *            the crt file add to the files list
     */
    public CRLCompare(String crtFile) {
        if (null != crtFile) {
            crtFiles.add(crtFile);
        }
    }

    /**
     * add the crt file to the files list
     * 
     * @param crtFile
     *            the crt file need to add to the list
     */
    public void addCrtFile(String crtFile) {
        if (null != crtFile) {
            crtFiles.add(crtFile);
        }
    }

    /**
     * add the crt data to the list
     * 
     * @param crtData
     *            the crt data need to be added
     */
    public void addCrtData(byte[] crtData) {
        // Null and empty arrays are ignored silently.
        if (null != crtData && 0 != crtData.length) {
            crtDatas.add(crtData);
        }
    }

    /**
     * Load the root certificate(s)
     * 
     * @return the root cert list
     * @throws GeneralSecurityException
     *             If runtime generic like NoSuchAlgorithmException will happen
     * @throws AnnotatedException
     * @see AnnotatedException If assert value is false
     */
    private List<X509Certificate> loadRoot() throws GeneralSecurityException, AnnotatedException {

        // At least one root source is required before any CRL can be checked.
        if (crtFiles.isEmpty() && crtDatas.isEmpty()) {
            throw new AnnotatedException("Certificate setting has conflict.");
        }

        List<X509Certificate> certs = new ArrayList<X509Certificate>();
        Iterator<String> iterator = crtFiles.iterator();
        while (iterator.hasNext()) {
            // Every root must pass isRootCert. The first one that fails aborts loading with its
            // exception.
            X509Certificate cert = FileToX509.readCert(iterator.next());
            isRootCert(cert);
            certs.add(cert);
        }

        Iterator<byte[]> iter = crtDatas.iterator();
        while (iter.hasNext()) {
            X509Certificate cert = FileToX509.readCertBuf(iter.next());
            isRootCert(cert);
            certs.add(cert);
        }

        return certs;
    }

    /**
     * whether the certification is root CA or not
     * 
     * @param cert
     *            the certification need to be decided the status
     * @throws AnnotatedException
     */
    private void isRootCert(X509Certificate cert) throws AnnotatedException {
        if (CommonUtil.isSelfIssued(cert)) {
            // 检查证书的签名算法
            CommonUtil.checkAlgAlgorithm(cert.getSigAlgOID());
            CommonUtil.checkCertHaveKeyUsage(cert);
            // 检查证书的密钥用法
            CommonUtil.checkKeyUsage(cert, 5);
            // 检查基本约束字段是否正确
            CommonUtil.checkBasicConstraints(cert);
        } else {
            throw new AnnotatedException("Certificate is not selfissued.");
        }
    }

    /**
     * Create node by update or local
     * 
     * @param crlFile
     *            the file be used to generate the crl
     * @param root
     *            the root cert generate by the crl file
     * @param isContainCa
     *            the flag of containing CA certification
     * @return the CRLNode the node generated by the crl file
     * @throws GeneralSecurityException
     *             If runtime generic like NoSuchAlgorithmException will happen
     * @throws AnnotatedException
     * @see AnnotatedException If assert value is false
     */
    private CRLNode createAndVerifyNode(String crlFile, List<X509Certificate> root, boolean isContainCa)
            throws GeneralSecurityException, AnnotatedException {
        // setRoot must run before checkCRLs, which builds its maps from the roots plus the file's
        // certificates. Every node query throws until checkCRLs has run.
        List<X509CRL> updateCRLList = new ArrayList<X509CRL>();
        List<X509Certificate> updateCertList = new ArrayList<X509Certificate>();
        FileToX509.readCRLs(crlFile, updateCRLList, updateCertList);
        CRLNode crlNode = new CRLNode(isContainCa);

        crlNode.setRoot(root);
        crlNode.addCRLList(updateCRLList);
        crlNode.addCertList(updateCertList);
        crlNode.checkCRLs();
        return crlNode;
    }

    /**
     * compared the update and device's local crl data
     * 
     * @param updateCRLFile
     *            the update crl file generated by the crl data
     * @param originalCRLFile
     *            the device's local crl file generated by the crl data
     * @return the status of updateCRLFile
     * @throws GeneralSecurityException
     *             If runtime generic like NoSuchAlgorithmException will happen
     * @throws AnnotatedException
     * @see AnnotatedException If assert value is false
     */

    public int compare(String updateCRLFile, String originalCRLFile)
            throws AnnotatedException, GeneralSecurityException {
        // Both files are verified against the same roots, with CA checking always on.
        List<X509Certificate> root = loadRoot();
        CRLNode updateCRL = createAndVerifyNode(updateCRLFile, root, true);
        CRLNode originalCRL = createAndVerifyNode(originalCRLFile, root, true);

        int status = CRL_SAME;
        // Duplicate issuers on either side make the result CRL_MIX at once; no times are compared.
        if (updateCRL.isHasDuplicateCrlIssuer() || originalCRL.isHasDuplicateCrlIssuer()) {
            status = CRL_MIX;
        } else {
            // Only issuers present on both sides are compared by thisUpdate. If they all agree,
            // the CRL counts decide. For example, 3 update CRLs against 2 original ones gives
            // CRL_NEW.
            status = updateCRL.compareUpdateTime(originalCRL);
            if (CRL_SAME == status) {
                if (updateCRL.getCRLList().size() > originalCRL.getCRLList().size()) {
                    status = CRL_NEW;
                } else if (updateCRL.getCRLList().size() < originalCRL.getCRLList().size()) {
                    status = CRL_OLD;
                } else {
                    status = CRL_SAME;
                }
            }
            // The newer side must carry every issuer of the older side, unless its own root CRLs
            // show that issuer revoked. Otherwise the result becomes CRL_MIX.
            if (CRL_NEW == status) {
                if (!originalCRL.checkCRLIssuer(updateCRL)) {
                    status = CRL_MIX;
                }
            } else {
                if (!updateCRL.checkCRLIssuer(originalCRL)) {
                    status = CRL_MIX;
                }
            }
        }
        return status;
    }

    /*
     * update the local list by the update crl
     * 
     * @param certs the crl's cert array
     * 
     * @param crls the crl array data
     * 
     * @param: root the root crl array
     * 
     * @param: localCRLFile the device's local certificate data
     * 
     * @param: isSaveCa the flag of containing ca certificate
     * 
     * @return the encoded CRLs and CA certificates to be saved
     * 
     * @throws AnnotatedException
     */
    private List<byte[]> updateLocalList(List<X509Certificate> certs, List<X509CRL> crls, List<X509Certificate> root,
            String localCRLFile, boolean isSaveCa) throws GeneralSecurityException, AnnotatedException {
        // isSaveCa controls the local node. With false, checkCRLs maps the local CRLs without
        // signature or path checks.
        CRLNode localCrl = createAndVerifyNode(localCRLFile, root, isSaveCa);
        if (localCrl.isHasDuplicateCrlIssuer()) {
            throw new AnnotatedException("there are duplicate crls in the localCrl.");
        }

        // For each issuer, the incoming CRL replaces the local one when crlCompare is >= 0, so
        // ties take the incoming CRL. Unknown issuers are added.
        for (X509CRL crl : crls) {
            localCrl.updateCrl(crl);
        }

        // The update's certificates are passed so that CA certificates absent from the local node
        // are written too.
        return localCrl.getUpdateCrlList(certs);
    }

    /*
     * convert the CRLs and, if requested, the CA certificates into a list of encodings
     * 
     * @param: crls the list of updated CRL
     * 
     * @param: isContainCa the flag whether the crl contains ca-cert
     * 
     * @param: certs the list of certs
     * 
     * @return: the encoded CRLs and CA certificates
     */
    private List<byte[]> coverteBundleToList(List<X509Certificate> certs, List<X509CRL> crls, boolean isContainCa)
            throws CRLException, CertificateEncodingException {
        // CRLs come first, then, only when requested, the certificates that isCaCert accepts.
        List<byte[]> result = new ArrayList<byte[]>();
        for (X509CRL crl : crls) {
            result.add(crl.getEncoded());
        }
        if (isContainCa) {

            for (X509Certificate cert : certs) {
                if (CommonUtil.isCaCert(cert)) {
                    result.add(cert.getEncoded());
                }
            }
        }
        return result;
    }

    /*
     * update the local list by the update crl
     * 
     * @param certs the list of certs
     * 
     * @param crls the list of CRLs to apply
     * 
     * @param roots the root crl array
     * 
     * @param localCRLFile the file that will be updated
     * 
     * @param isSaveCa the flag whether the crl contains ca-cert
     * 
     * @throws GeneralSecurityException If runtime generic like
     * NoSuchAlgorithmException will happen
     * 
     * @throws AnnotatedException
     */
    private void updateLocalCrl(List<X509Certificate> certs, List<X509CRL> crls, List<X509Certificate> roots,
            String localCRLFile, boolean isSaveCa) throws GeneralSecurityException, AnnotatedException {
        List<byte[]> updateCrlList = null;
        // An empty local file is replaced by the verified update as is; the local file is not
        // read.
        if (CommonUtil.fileIsEmpty(localCRLFile)) {
            updateCrlList = coverteBundleToList(certs, crls, isSaveCa);
        } else {
            updateCrlList = updateLocalList(certs, crls, roots, localCRLFile, isSaveCa);
        }

        // The local file's content becomes exactly this list of encodings.
        CommonUtil.updateFile(localCRLFile, updateCrlList);
    }

    /**
     * update the local file by the update file's crl
     * 
     * @param updateCRLFile
     *            the file that used to update the local file
     * @param localCRLFile
     *            the device's local file
     * @param isSaveCa
     *            the flag whether the crl contains ca certificate
     * @throws GeneralSecurityException
     *             If runtime generic like NoSuchAlgorithmException will happen
     * @throws AnnotatedException
     * @see AnnotatedException If assert value is false
     */

    public void updateLocalCrlFile(String updateCRLFile, String localCRLFile, boolean isSaveCa)
            throws AnnotatedException, GeneralSecurityException {

            // Only the local file must already exist. Problems with the update file surface when
            // it is read.
            if (null == updateCRLFile || null == localCRLFile || !new File(localCRLFile).exists()) {
                throw new AnnotatedException("file is not exsit!");
            }

            List<X509Certificate> root = loadRoot();
            // The update is always verified with CA checking on. isSaveCa affects only the local
            // node and what gets written.
            CRLNode updateCRL = createAndVerifyNode(updateCRLFile, root, true); 
            // Here duplicate issuers are an error, while compare reports them as CRL_MIX.
            if (updateCRL.isHasDuplicateCrlIssuer()) {
                throw new AnnotatedException("there are duplicate crls in the updateCrl.");
            }
           
            updateLocalCrl(updateCRL.getCertList(), updateCRL.getCRLList(), root, localCRLFile, isSaveCa);

    }

}
