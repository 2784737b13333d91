/*
 * Describes one SFTP server configuration: address, port, user, encrypted key, host fingerprint,
 * download path, selection and connection status, and creation and update times. Every setter
 * returns this, so a record can be built in one chain, for example new
 * SFTPConfigInfo().setFtpIp(ip).setPort(22). Numeric fields are 0 until set and strings are null.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

public class SFTPConfigInfo {
    /**
     * Numeric id, kept apart from the string uuid; neither is derived from the other.
     */
    private long id;

    private String uuid;

    private String ftpIp;

    private int port;

    private String ftpUser;

    /**
     * Holds the key already encrypted; this class neither encrypts nor decrypts it.
     */
    private String encryptFtpKey;

    private String fingerprint;

    private String downloadPath;

    /**
     * The selection flag is a String, not a boolean, so its accepted values are decided by
     * callers.
     */
    private String selected;

    /**
     * Connection status is free text, not an SFTPStatus.
     */
    private String connectStatus;

    /**
     * Times are longs with no unit fixed here, and they stay 0 until set.
     */
    private long createTime;

    private long lastUpdateTime;

    public SFTPConfigInfo setId(long id) {
        this.id = id;
        return this;
    }

    public SFTPConfigInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public SFTPConfigInfo setFtpIp(String ftpIp) {
        this.ftpIp = ftpIp;
        return this;
    }

    public SFTPConfigInfo setPort(int port) {
        this.port = port;
        return this;
    }

    public SFTPConfigInfo setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
        return this;
    }

    public SFTPConfigInfo setEncryptFtpKey(String encryptFtpKey) {
        this.encryptFtpKey = encryptFtpKey;
        return this;
    }

    public SFTPConfigInfo setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public SFTPConfigInfo setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public SFTPConfigInfo setSelected(String selected) {
        this.selected = selected;
        return this;
    }

    public SFTPConfigInfo setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
        return this;
    }

    public SFTPConfigInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public SFTPConfigInfo setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFtpIp() {
        return ftpIp;
    }

    public int getPort() {
        return port;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public String getEncryptFtpKey() {
        return encryptFtpKey;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getSelected() {
        return selected;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
