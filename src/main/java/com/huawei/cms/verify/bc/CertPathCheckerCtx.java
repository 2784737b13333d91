package com.huawei.cms.verify.bc;

import java.security.GeneralSecurityException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertStore;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.PKIXCertPathChecker;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.bouncycastle.jce.provider.AnnotatedException;

/**
 * Holds the inputs for one PKIX path build to the certificate in cert. crts and certAndCRLs are
 * not set by the constructor, so both setters must be called before checkCertPath.
 */
public class CertPathCheckerCtx {
    private static final String PROVIDER_NAME = "BC";

    /**
    * Certificate, issuer is to be check
    */
    private X509Certificate cert;

    /**
     * certpath chain validate time.
     */
    private Date date;

    /**
     * Trust store CA certificates
     */
    private Set<TrustAnchor> crts;

    /**
     * certs and crls
     */
    private List<Object> certAndCRLs;

    /**
     * KeyUsage process field
     */
    private String keyOID;

    /**
     * check crl or not
     */
    private boolean checkCRL;

    /**
     * Form object
     * @param cert certificate
     * @param date chain validate time
     * @param keyOID KeyUsage process field
     * @param checkCRL check crl or not
     */
    public CertPathCheckerCtx(X509Certificate cert, Date date, String keyOID, boolean checkCRL) {
        this.cert = cert;
        // Copies the Date so later changes to the caller's object cannot shift the validation
        // time. A null date throws NullPointerException here.
        this.date = (Date) date.clone();
        this.keyOID = keyOID;
        this.checkCRL = checkCRL;
    }

    public X509Certificate getCert() {
        return cert;
    }

    public void setCert(X509Certificate cert) {
        this.cert = cert;
    }

    public Date getDate() throws AnnotatedException {
        // clone() is typed as Object, so the result is type-checked. Callers get a copy and cannot
        // change the stored time through it.
        Object obj = this.date.clone();
        if (obj instanceof Date) {
            return (Date) obj;
        } else {
            throw new AnnotatedException("Type conversion error!");
        }
    }

    public void setDate(Date date) throws AnnotatedException {
        Object obj = date.clone();
        if (obj instanceof Date) {
            this.date = (Date) obj;
        } else {
            throw new AnnotatedException("Type conversion error!");
        }
    }

    public Set<TrustAnchor> getCrts() {
        return crts;
    }

    public void setCrts(Set<TrustAnchor> crts) {
        this.crts = crts;
    }

    public List<Object> getCertAndCRLs() {
        return certAndCRLs;
    }

    public void setCertAndCRLs(List<Object> certAndCRLs) {
        this.certAndCRLs = certAndCRLs;
    }

    public String getKeyOID() {
        return keyOID;
    }

    public void setKeyOID(String keyOID) {
        this.keyOID = keyOID;
    }

    public boolean isCheckCRL() {
        return checkCRL;
    }

    public void setCheckCRL(boolean checkCRL) {
        this.checkCRL = checkCRL;
    }

    /**
     * Check the certificate chain. This method is used to check the whole certificate chain
     * can be traced back to the trust store root certificate
     * @return the validation results
     * @throws AnnotatedException the annotated exception
     * @throws GeneralSecurityException the general security exception
     */
    public PKIXCertPathBuilderResult checkCertPath() throws AnnotatedException, GeneralSecurityException {
        //1.Check certificate key usage. If not, the certificate chain can not to be create
        CommonUtil.checkCertHaveKeyUsage(this.getCert());

        //2.initialization CertPathBuilder
        X509CertSelector endConstraints = new X509CertSelector();
        // The selector pins the end of the path to exactly this certificate, not just any
        // certificate with a matching subject.
        endConstraints.setCertificate(this.getCert());
        PKIXBuilderParameters buildParams = new PKIXBuilderParameters(this.getCrts(), endConstraints);
        // The bound is the count of every entry in certAndCRLs, CRLs included. For example, two
        // certificates plus one CRL give a maximum path length of 3.
        buildParams.setMaxPathLength(this.getCertAndCRLs().size());

        //3.add other certs and cert crl to builder
        CollectionCertStoreParameters params = new CollectionCertStoreParameters(this.getCertAndCRLs());
        CertStore certStore = null;
        // The BC store is only requested by name when BC is the current provider. Otherwise the
        // default provider order chooses the Collection store.
        if (FileToX509.getCurrentProvider().equals(PROVIDER_NAME)) {
            certStore = CertStore.getInstance("Collection", params, PROVIDER_NAME);
        } else {
            certStore = CertStore.getInstance("Collection", params);
        }
        buildParams.addCertStore(certStore);

        //4.Add customize check extension
        PKIXCertPathChecker checker = new ExtendedKeyUsagePropertyChecker(this.getKeyOID());
        // The checker is called for each certificate in the built path and enforces keyOID through
        // the ExtendedKeyUsage extension.
        buildParams.addCertPathChecker(checker);

        //5.check crl
        buildParams.setRevocationEnabled(isCheckCRL());

        //6.set build ca chain validate time
        buildParams.setDate(this.getDate());

        //7.build ca chain
        CertPathBuilder builder = CertPathBuilder.getInstance("PKIX", PROVIDER_NAME);
        // Throws CertPathBuilderException when no path from cert to one of the trust anchors can
        // be found.
        CertPathBuilderResult result = builder.build(buildParams);

        if (result instanceof PKIXCertPathBuilderResult) {
            return (PKIXCertPathBuilderResult) result;
        } else {
            throw new AnnotatedException("get CertPathBuilderResult failed!");
        }
    }
}
