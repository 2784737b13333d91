/*
 * Holds a server address and an upload directory as plain strings. Jackson binds the two fields by
 * name, so they must keep these names to match the JSON format named in the class comment.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集结果文件传输参数（与插件SDK的FileTransParam同一JSON格式）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class FileTransParam {
    /**
     * Stored as given; nothing here checks the address format or whether it is null.
     */
    private String ftpServerIp = null;
    private String ftpUploadDir = null;

    public String getFtpServerIp() {
        return ftpServerIp;
    }

    public void setFtpServerIp(String ftpServerIp) {
        this.ftpServerIp = ftpServerIp;
    }

    public String getFtpUploadDir() {
        return ftpUploadDir;
    }

    public void setFtpUploadDir(String ftpUploadDir) {
        this.ftpUploadDir = ftpUploadDir;
    }
}
