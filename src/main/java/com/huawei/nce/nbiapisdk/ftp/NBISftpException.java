package com.huawei.nce.nbiapisdk.ftp;

/**
 * Failure of an FTP or SFTP connect or transfer.
 */
public class NBISftpException extends Exception {
    private static final long serialVersionUID = -2914733287455813504L;

    public NBISftpException(String message) {
        super(message);
    }

    public NBISftpException(String message, Throwable cause) {
        super(message, cause);
    }
}
