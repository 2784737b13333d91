/*
 * Stand-in for the common building block's CertificateConfigMgr (outside code): the certificate
 * configuration of this node, read from settings: nce.ssl.server.keystore (PKCS12 key store),
 * nce.ssl.server.truststore (certificate file), both relative to the SSL root, and
 * nce.ssl.server.keypassword (the key store password, encrypted as AESTool reads it). getServer is
 * null while any of them is unset.
 */
package com.misara.cbb.common.ssl.cert;

import com.huawei.bsp.deploy.util.SystemUtil;

public final class CertificateConfigMgr {
    private static final CertificateConfigMgr INSTANCE = new CertificateConfigMgr();

    private CertificateConfigMgr() {
    }

    public static CertificateConfigMgr getInstance() {
        return INSTANCE;
    }

    public NodeCertInfo getServer() {
        String keyStore = SystemUtil.getSetting("nce.ssl.server.keystore", "NCE_SSL_SERVER_KEYSTORE", null);
        String trustStore = SystemUtil.getSetting("nce.ssl.server.truststore", "NCE_SSL_SERVER_TRUSTSTORE", null);
        String password = SystemUtil.getSetting("nce.ssl.server.keypassword", "NCE_SSL_SERVER_KEYPASSWORD", null);
        if (keyStore == null || trustStore == null || password == null) {
            return null;
        }
        return new NodeCertInfo(keyStore, trustStore, password);
    }
}
