package com.huawei.nce.collector.sftp.entity;

/**
 * FTP connection settings: user name, password characters, server IP and port, and upload
 * directory.
 */
public class SftpParam {
    private String ftpUserName;

    /**
     * Kept as a char array rather than a String, and copied on every get and set.
     */
    private char[] ftpPsKey;

    private String ftpServerIp;

    private Integer ftpServerPort;

    private String ftpUploadDir;

    /**
     * Returns a clone, so a caller that changes the returned array leaves the stored one
     * unchanged. A null array is returned as null.
     */
    public char[] getFtpPsKey() {
        return ftpPsKey == null ? null : ftpPsKey.clone();
    }

    public void setFtpPsKey(char[] ftpPsKey) {
        // Stores a clone, so later changes to the caller's array do not reach this object. A null
        // array is stored as null.
        this.ftpPsKey = ftpPsKey == null ? null : ftpPsKey.clone();
    }

    public void setFtpUserName(String ftpUserName) {
        this.ftpUserName = ftpUserName;
    }

    public void setFtpServerIp(String ftpServerIp) {
        this.ftpServerIp = ftpServerIp;
    }

    public void setFtpServerPort(Integer ftpServerPort) {
        this.ftpServerPort = ftpServerPort;
    }

    public void setFtpUploadDir(String ftpUploadDir) {
        this.ftpUploadDir = ftpUploadDir;
    }

    public String getFtpUserName() {
        return ftpUserName;
    }

    public String getFtpServerIp() {
        return ftpServerIp;
    }

    public Integer getFtpServerPort() {
        return ftpServerPort;
    }

    public String getFtpUploadDir() {
        return ftpUploadDir;
    }
}
