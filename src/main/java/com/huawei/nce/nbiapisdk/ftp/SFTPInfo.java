package com.huawei.nce.nbiapisdk.ftp;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

/**
 * ftp info like
 * host ip
 * port
 */
@Getter
@Setter
public class SFTPInfo extends FTPInfo {
    private String keyPath;
    private String knownHosts;
    private int authMode;

    /**
     * SFTPInfo
     *
     * @param hostIP     String
     * @param port       int
     * @param userName   String
     * @param passWord   String
     * @param keyPath    String
     * @param knownHosts String
     */
    public SFTPInfo(String hostIP, int port, String userName, String passWord, String keyPath, String knownHosts) {
        super(hostIP, port, userName, passWord);
        this.keyPath = keyPath;
        this.knownHosts = knownHosts;
        if (StringUtils.isNotEmpty(keyPath) || StringUtils.isNotEmpty(knownHosts)) {
            // authMode becomes 1 when either a key path or known-hosts content is given, else
            // keeps the int default 0.
            authMode = 1;
        }
    }

    public SFTPInfo(String hostIP, int port, String userName, String passWord) {
        super(hostIP, port, userName, passWord);
        // Without key data the mode is always password (0).
        this.authMode = 0;
    }

    @Override
    public String toString() {
        // Only the base fields are printed; keyPath and knownHosts are left out.
        return "SFTPInfo(super=" + super.toString()
                + ")";
    }
}
