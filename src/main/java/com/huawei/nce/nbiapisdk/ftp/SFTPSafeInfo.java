/*
 * Builds SFTP settings from a base FTPInfo and a KeyInfo. Host, port, user and password go through
 * SFTPInfo's four-argument constructor, then the key fields are fixed and authMode is forced to 1.
 */
package com.huawei.nce.nbiapisdk.ftp;

public class SFTPSafeInfo extends SFTPInfo {

    private final String privateKey;
    private final String privateKeyPw;

    public SFTPSafeInfo(FTPInfo ftpBaseInfo, KeyInfo keyInfo) {
        super(ftpBaseInfo.getHostIP(), ftpBaseInfo.getPort(), ftpBaseInfo.getUserName(), ftpBaseInfo.getPassWord());
        this.privateKey = keyInfo.getPrivateKey();
        this.privateKeyPw = keyInfo.getPrivateKeyPw();
        this.setKnownHosts(keyInfo.getKnownHosts());
        this.setAuthMode(1);    // 0:password only; 1: key only
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPrivateKeyPw() {
        return privateKeyPw;
    }
}
