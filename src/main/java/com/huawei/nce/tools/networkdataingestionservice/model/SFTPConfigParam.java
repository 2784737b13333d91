/*
 * Holds one SFTP connection setting as a mutable object that Jackson turns to and from JSON.
 * Jackson reads and writes the fields directly, and unknown JSON keys are skipped. The annotations
 * on each field set its allowed values, but the setters check nothing; the rules apply only when a
 * Bean Validation validator runs on the object. Under that standard, @Pattern, @Size, @Min and
 * @Max accept null, so only the @NotNull fields must be present.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SFTPConfigParam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SFTPConfigParam {
    @JsonProperty("uuid")
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    private String uuid = null;

    @JsonProperty("ftpIp")
    @NotNull
    @Pattern(regexp = "^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$")
    @Valid
    private String ftpIp = null;

    /**
     * The range is 0 to 65535 inclusive, so 0 passes.
     */
    @JsonProperty("port")
    @NotNull
    @Min(0)
    @Max(65535)
    @Valid
    private Integer port = null;

    /**
     * The name is 1 to 100 characters with none from the common CJK range. Spaces and symbols are
     * allowed.
     */
    @JsonProperty("ftpUser")
    @NotNull
    @Size(max = 100, min = 1)
    @Pattern(regexp = "^[^\\u4e00-\\u9fa5]{1,100}$")
    @Valid
    private String ftpUser = null;

    @JsonProperty("ftpKey")
    @NotNull
    @Size(max = 32, min = 8)
    @Valid
    private char[] ftpKey = null;

    /**
     * The pattern requires exactly 32 letters or digits.
     */
    @JsonProperty("fingerPrintKey")
    @NotNull
    @Size(max = 32)
    @Pattern(regexp = "^[a-zA-Z0-9]{32}$")
    @Valid
    private String fingerPrintKey = null;

    /**
     * The path must be absolute, built from segments of letters, digits, "_" or "-". A trailing
     * slash is optional. "/data/sftp/" passes, while "/" alone, "//" and ".." fail.
     */
    @JsonProperty("downloadPath")
    @NotNull
    @Size(max = 255, min = 1)
    @Pattern(regexp = "^/[A-Za-z0-9_-]+(/[A-Za-z0-9_-]+)*/?$")
    @Valid
    private String downloadPath = null;

    /**
     * Only "ON" or "OFF", or null.
     */
    @JsonProperty("selected")
    @Pattern(regexp = "^ON$|^OFF$")
    @Valid
    private String selected = null;

    /**
     * The pattern limits the value to one of four words, which makes the size bounds add nothing;
     * null is allowed.
     */
    @JsonProperty("connectStatus")
    @Size(max = 255, min = 0)
    @Pattern(regexp = "^(DEFAULT|SUCCESS|FAILED|RUNNING)$")
    @Valid
    private String connectStatus = null;

    /**
     * The maximum equals Long.MAX_VALUE, so only the lower bound of 0 restricts the value.
     */
    @JsonProperty("createTime")
    @Min(0)
    @Max(9223372036854775807L)
    @Valid
    private Long createTime = null;

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    /**
     * The setter carries no annotation and setter detection is off, so Jackson fills the field
     * directly when reading JSON.
     */
    public void setUuid(String uuid) {
        // Stores the value as given, with no check until a validator runs.
        this.uuid = uuid;
    }

    @JsonProperty("ftpIp")
    public String getFtpIp() {
        return ftpIp;
    }

    public void setFtpIp(String ftpIp) {
        this.ftpIp = ftpIp;
    }

    @JsonProperty("port")
    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    @JsonProperty("ftpUser")
    public String getFtpUser() {
        return ftpUser;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    @JsonProperty("ftpKey")
    public char[] getFtpKey() {
        // Returns the stored array itself, so changes to it affect this object.
        return ftpKey;
    }

    public void setFtpKey(char[] ftpKey) {
        // Keeps the caller's array itself, so later changes the caller makes to it show through
        // getFtpKey.
        this.ftpKey = ftpKey;
    }

    @JsonProperty("fingerPrintKey")
    public String getFingerPrintKey() {
        return fingerPrintKey;
    }

    public void setFingerPrintKey(String fingerPrintKey) {
        this.fingerPrintKey = fingerPrintKey;
    }

    @JsonProperty("downloadPath")
    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    @JsonProperty("selected")
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @JsonProperty("connectStatus")
    public String getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }

    @JsonProperty("createTime")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
