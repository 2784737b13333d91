/*
 * Holds the server IP and upload directory used for file transfer. Both are plain strings that
 * stay null until set, and neither is validated.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

/**
 * 文件传输参数
 *
 */
public class FileTransParam {
    //uniCollector 传到网元的ip
    private String ftpServerIp;
    //上传路径
    private String ftpUploadDir;

    /**
     * Stored as given, with no format check on the address.
     */
    public void setFtpServerIp(String ftpServerIp) {this.ftpServerIp = ftpServerIp;    }

    public void setFtpUploadDir(String ftpUploadDir) {        this.ftpUploadDir = ftpUploadDir;    }

    public String getFtpServerIp() {return ftpServerIp;    }

    public String getFtpUploadDir() {        return ftpUploadDir;    }
}
