/*
 * Delegating X509TrustManager that forwards client checks and accepted issuers to the wrapped
 * manager. Server checks are forwarded only while peer authentication is on. It starts on, and
 * only subclasses or same-package code can switch it off through setAuthPeer.
 */
package com.huawei.nce.collector.necomm.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class X509TrustManagerWrapper implements X509TrustManager {
    private final X509TrustManager trustManager;
    /**
     * Defaults to true, so server chains are checked unless this is switched off.
     */
    private boolean bAuthPeer = true;

    public X509TrustManagerWrapper(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] cerChain, final String string)
            throws CertificateException {
        trustManager.checkClientTrusted(cerChain, string);
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] cerChain, final String string)
            throws CertificateException {
        // When off, every server chain is accepted without being checked.
        if (!authPeer()) {
            return;
        }
        trustManager.checkServerTrusted(cerChain, string);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }

    /**
     * Auth peer boolean.
     *
     * @return the boolean
     */
    public boolean authPeer() {
        return bAuthPeer;
    }

    /**
     * Sets auth peer.
     *
     * @param authPeer the auth peer
     */
    protected void setAuthPeer(final boolean authPeer) {
        bAuthPeer = authPeer;
    }
}
