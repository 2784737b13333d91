package com.huawei.nce.nbiapisdk.ftp;

import lombok.Getter;
import lombok.Setter;

/**
 * ftp info like
 * host ip
 * port
 * user name
 * password (cipher text of the platform cipher, decrypted only for the login)
 */
@Getter
@Setter
public class FTPInfo {
    private String hostIP;
    private int port;
    private String userName;
    private String passWord;

    /**
     * FTPInfo
     *
     * @param hostIP   String
     * @param port     int, 0 for the default port of the protocol
     * @param userName String
     * @param passWord String
     */
    public FTPInfo(String hostIP, int port, String userName, String passWord) {
        this.hostIP = hostIP;
        this.port = port;
        this.userName = userName;
        this.passWord = passWord;
    }

    @Override
    public String toString() {
        // The password is left out, so the text can be logged.
        return "FTPInfo(hostIP=" + hostIP + ", port=" + port + ", userName=" + userName + ")";
    }
}
