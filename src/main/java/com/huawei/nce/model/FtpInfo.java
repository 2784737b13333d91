/*
 * Mutable holder for FTP upload settings: user name, a key for fetching the password, server
 * address, port and upload directory. All values are unchecked strings and stay null until set.
 */
package com.huawei.nce.model;

public class FtpInfo {
    // FTP账号
    private String ftpUserName;

    // 获取FTP密码的Key
    private String ftpPsKey;

    // FTP服务器地址
    private String ftpServerIp;

    // FTP服务器端口
    private String ftpServerPort;

    // FTP服务器上用来存放上传文件的目录
    private String ftpUploadDir;

    public String getFtpUserName() {
        return ftpUserName;
    }

    public String getFtpPsKey() {
        return ftpPsKey;
    }

    public String getFtpServerIp() {
        return ftpServerIp;
    }

    /**
     * The port is kept as text, so callers must parse it; nothing here checks that it is numeric
     * or in range.
     */
    public String getFtpServerPort() {
        return ftpServerPort;
    }

    public String getFtpUploadDir() {
        return ftpUploadDir;
    }

    public void setFtpUserName(String ftpUserName) {
        this.ftpUserName = ftpUserName;
    }

    public void setFtpPsKey(String ftpPsKey) {
        this.ftpPsKey = ftpPsKey;
    }

    public void setFtpServerIp(String ftpServerIp) {
        this.ftpServerIp = ftpServerIp;
    }

    public void setFtpServerPort(String ftpServerPort) {
        this.ftpServerPort = ftpServerPort;
    }

    public void setFtpUploadDir(String ftpUploadDir) {
        this.ftpUploadDir = ftpUploadDir;
    }
}
