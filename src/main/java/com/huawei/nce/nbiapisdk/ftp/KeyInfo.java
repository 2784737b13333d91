/*
 * Mutable holder for an SSH private key, its password and known-hosts content. SFTPSafeInfo reads
 * it once, copying the key and password into its own final fields and the known-hosts value into
 * its settings.
 */
package com.huawei.nce.nbiapisdk.ftp;

public class KeyInfo {
    private String privateKey;
    private String privateKeyPw;
    private String knownHosts; // content of knownHosts

    public KeyInfo(String privateKey, String privateKeyPw, String knownHosts) {
        this.privateKey = privateKey;
        this.privateKeyPw = privateKeyPw;
        this.knownHosts = knownHosts;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPrivateKeyPw() {
        return privateKeyPw;
    }

    public String getKnownHosts() {
        return knownHosts;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPrivateKeyPw(String privateKeyPw) {
        this.privateKeyPw = privateKeyPw;
    }

    public void setKnownHosts(String knownHosts) {
        this.knownHosts = knownHosts;
    }
}
