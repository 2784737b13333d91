/*
 * Stand-in for the common building block's NodeCertInfo (outside code): where a node's certificates
 * are (key store and trust store, relative to the SSL root) and its key store password (stored
 * encrypted, see AESTool).
 */
package com.misara.cbb.common.ssl.cert;

public class NodeCertInfo {
    private final String keyStorePath;

    private final String trustStorePath;

    private final String keyPassword;

    public NodeCertInfo(String keyStorePath, String trustStorePath, String keyPassword) {
        this.keyStorePath = keyStorePath;
        this.trustStorePath = trustStorePath;
        this.keyPassword = keyPassword;
    }

    public String getKeyStorePath() {
        return keyStorePath;
    }

    public String getTrustStorePath() {
        return trustStorePath;
    }

    public String getKeyPassword() {
        return keyPassword;
    }
}
