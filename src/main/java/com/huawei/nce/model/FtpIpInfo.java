package com.huawei.nce.model;

/**
 * Plain holder for the FTP server IP and upload directory. Both stay null until set, and no format
 * is checked here.
 */
public class FtpIpInfo extends FtpInfo
{
    /**
     * ftpServer的IP
     */
    private String ftpServerIp;

    /**
     * 上传目录
     */
    private String ftpUploadDir;

    /**
     * ftp服务器ip地址
     *
     * @param ftpServerIp - ftp服务器ip地址.
     */
    public void setFtpServerIp(String ftpServerIp)
    {
        this.ftpServerIp = ftpServerIp;
    }

    /**
     * 上传目录
     *
     * @param ftpUploadDir - 上传目录
     */
    public void setFtpUploadDir(String ftpUploadDir)
    {
        this.ftpUploadDir = ftpUploadDir;
    }

    /**
     * ftp服务器ip地址
     *
     * @return ftp服务器ip地址
     */
    public String getFtpServerIp()
    {
        return ftpServerIp;
    }

    /**
     * 上传目录
     *
     * @return 上传目录
     */
    public String getFtpUploadDir()
    {
        return ftpUploadDir;
    }
}
