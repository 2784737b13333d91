/*
 * Trust manager that first lets the wrapped manager accept a server chain, then checks each
 * certificate in the chain against the configured CRLs. For each certificate it keeps only the
 * CRLs from that certificate's issuer whose next update time is still ahead. If none remain, the
 * check fails with CRLInvalidException. If any kept CRL lists the certificate, it fails with
 * CertRevokedException. When no CRLs are set, whether never set, null or empty, only the base
 * validation runs.
 */
package com.huawei.nce.collector.necomm.ssl;

import java.io.IOException;
import java.security.cert.CRL;
import java.security.cert.CertificateException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class X509TrustManagerCRL extends X509TrustManagerWrapper {
    /**
     * The constant LOGGER.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(X509TrustManagerCRL.class);
    private CRL[] peerCRL;

    public X509TrustManagerCRL(X509TrustManager trustManager) {
        super(trustManager);
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] cerChain, final String authType)
            throws CertificateException {
        // With peer authentication off, the chain is accepted with no base or CRL check.
        if (!authPeer()) {
            return;
        }
        // Base chain validation runs first, so an untrusted chain is rejected before any CRL
        // lookup.
        super.checkServerTrusted(cerChain, authType);

        if (peerCRL == null) {
            return;
        }
        final int crlLen = peerCRL.length;

        if (crlLen <= 0) {
            return;
        }
        final int certLen = cerChain.length;
        final Collection<String> col = new ArrayList<>(certLen);
        // One selector is reused across the chain, so the issuer list is cleared on each pass and
        // holds only the current certificate's issuer.
        final X509CRLSelector crlsel = new X509CRLSelector();
        for (int i = 0; i < certLen; i++) {
            final String certIssuerName = cerChain[i].getIssuerX500Principal().getName();
            col.clear();
            col.add(certIssuerName);
            try {
                crlsel.setIssuerNames(col);
            } catch (IOException e) {
                LOGGER.error("io exception", e);
                final CRLInvalidException ex = new CRLInvalidException("No CRL is available. Pleaes update the CRL.");
                ex.initCause(e);
                throw ex;
            }
            CRL[] validCrls = filterCRL(crlsel);
            // Every certificate needs a current CRL from its issuer. For example, in a
            // two-certificate chain where the first issuer has a valid CRL but the second has
            // none, the check fails on the second certificate.
            if (validCrls == null || validCrls.length == 0) {
                throw new CRLInvalidException("No CRL is available. Pleaes update the CRL.");
            }
            // The certificate is checked against each matching CRL, so a listing in any one of
            // them revokes it.
            for (final CRL crl : validCrls) {
                validateCert(crl, cerChain[i]);
            }
        }
    }

    private void validateCert(CRL crl, final X509Certificate cerChain) throws CertRevokedException {
        final boolean isRevoked = crl.isRevoked(cerChain);
        if (isRevoked) {
            throw new CertRevokedException("Peer's certificate has revoked.");
        }
    }

    private CRL[] filterCRL(X509CRLSelector crlsel) {
        final int crlLen = peerCRL.length;
        final List<X509CRL> tempcrl = new ArrayList<>(crlLen);
        final Date currentDate = new Date(System.currentTimeMillis());
        for (int i = 0; i < crlLen; i++) {
            if (crlsel.match(peerCRL[i])) {
                final X509CRL xcrl = (X509CRL) peerCRL[i];
                // A CRL whose next update time has already passed is dropped. If only stale lists
                // remain, the check fails rather than relying on them.
                if (currentDate.before(xcrl.getNextUpdate())) {
                    tempcrl.add(xcrl);
                }
            }
        }
        return tempcrl.toArray(new CRL[]{});
    }

    /**
     * Sets peer crl.
     *
     * @param peerCRL the peer crl
     */
    public void setPeerCRL(final CRL[] peerCRL) {
        // Stores a copy of the array, so later changes to the caller's array do not change which
        // CRLs are checked. The CRL objects themselves are shared.
        this.peerCRL = (peerCRL == null) ? null : peerCRL.clone();
    }
}
