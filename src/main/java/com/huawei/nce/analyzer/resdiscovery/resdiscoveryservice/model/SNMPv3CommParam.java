/*
 * Holds SNMPv3 connection settings as Jackson reads and writes them, using the @JsonProperty names
 * on each field and setter. Every value, including port, retry count and timeout, is a plain
 * String with no parsing, defaults or range checks, so callers must convert and validate the
 * values before using them.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * SNMPv3 communication parameters
 */
public class SNMPv3CommParam {

    @JsonProperty("authPassword")
    private String authPassword;

    /**
     * The JSON key is spelled authProtocal exactly as written. Renaming the field or the
     * annotation changes the key Jackson expects, and input that uses another spelling would not
     * be bound here.
     */
    @JsonProperty("authProtocal")
    private String authProtocal;

    @JsonProperty("encryptPassword")
    private String encryptPassword;

    @JsonProperty("encryptProtocal")
    private String encryptProtocal;

    /**
     * Text, not a number: a value such as "161" stays a string, and a missing key leaves the field
     * null rather than giving it a default.
     */
    @JsonProperty("port")
    private String port;

    @JsonProperty("retryTimes")
    private String retryTimes;

    @JsonProperty("secureUserName")
    private String secureUserName;

    @JsonProperty("securityLevel")
    private String securityLevel;

    @JsonProperty("timeOut")
    private String timeOut;

    public String getAuthPassword() {
        return authPassword;
    }

    public String getAuthProtocal() {
        return authProtocal;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public String getEncryptProtocal() {
        return encryptProtocal;
    }

    public String getPort() {
        return port;
    }

    public String getRetryTimes() {
        return retryTimes;
    }

    public String getSecureUserName() {
        return secureUserName;
    }

    public String getSecurityLevel() {
        return securityLevel;
    }

    public String getTimeOut() {
        return timeOut;
    }

    @JsonProperty("authPassword")
    public void setAuthPassword(String value) {
        this.authPassword = value;
    }

    @JsonProperty("authProtocal")
    public void setAuthProtocal(String value) {
        this.authProtocal = value;
    }

    @JsonProperty("encryptPassword")
    public void setEncryptPassword(String value) {
        this.encryptPassword = value;
    }

    @JsonProperty("encryptProtocal")
    public void setEncryptProtocal(String value) {
        this.encryptProtocal = value;
    }

    @JsonProperty("port")
    public void setPort(String value) {
        this.port = value;
    }

    @JsonProperty("retryTimes")
    public void setRetryTimes(String value) {
        this.retryTimes = value;
    }

    @JsonProperty("secureUserName")
    public void setSecureUserName(String value) {
        this.secureUserName = value;
    }

    @JsonProperty("securityLevel")
    public void setSecurityLevel(String value) {
        this.securityLevel = value;
    }

    @JsonProperty("timeOut")
    public void setTimeOut(String value) {
        this.timeOut = value;
    }
}
