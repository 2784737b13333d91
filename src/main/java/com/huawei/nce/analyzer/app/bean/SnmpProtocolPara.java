/*
 * Holds one SNMP access configuration for a network element: version, port, timeout and retry
 * count, read and write community strings, a user name, security level, and auth and encryption
 * protocols with their passwords, plus the element and user SSH keys. clone makes a shallow copy
 * of all fields, and toString returns only the class name so no field value appears in the string.
 */
package com.huawei.nce.analyzer.app.bean;

import org.springframework.beans.BeanUtils;

public class SnmpProtocolPara implements Cloneable {

    private String id;

    // 1:生效
    private Boolean effected;

    private String neId;

    /**
     * Port, timeout and retry count are boxed Integers, so each may be null, and reading one into
     * an int unboxes it and fails on null.
     */
    private Integer port;

    /**
     * Passwords are held as plain strings in this object and are copied by reference in clone.
     */
    private String authPassword;

    // auth协议：1,...
    private Integer authProtocal;

    private String encryptPassword;

    // 加密协议：1,...
    private Integer encryptProtocal;

    // 只读团体名
    private String getCommunity;

    private Integer retryTimes;

    private String secureUserName;

    // 安全等级：0,1,...;
    private Integer securityLevel;

    // 读写团体名
    private String setCommunity;

    private Integer timeout;

    // 版本号，1,2c 3;
    private String versionId;

    private String neSshKey;
    private String userSshKey;

    /**
     * Since the class implements Cloneable, super.clone succeeds and returns a field-by-field
     * copy; the catch branch, which copies bean properties through matching getters and setters
     * with Spring BeanUtils, would only run if that call threw. Either way strings and boxed
     * values are shared, which is harmless because they are immutable.
     */
    @Override
    public SnmpProtocolPara clone() {
        try {
            return (SnmpProtocolPara) super.clone();
        } catch (CloneNotSupportedException e) {
            SnmpProtocolPara newPara = new SnmpProtocolPara();
            BeanUtils.copyProperties(this, newPara);
            return newPara;
        }
    }

    /**
     * Returns a fixed name instead of field values, so string concatenation and log calls that use
     * toString show none of the passwords, community strings or keys.
     */
    @Override
    public String toString() {
        return "SnmpProtocolPara";
    }

    public String getId() {
        return id;
    }

    public Boolean getEffected() {
        return effected;
    }

    public String getNeId() {
        return neId;
    }

    public Integer getPort() {
        return port;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public Integer getAuthProtocal() {
        return authProtocal;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public Integer getEncryptProtocal() {
        return encryptProtocal;
    }

    public String getGetCommunity() {
        return getCommunity;
    }

    public Integer getRetryTimes() {
        return retryTimes;
    }

    public String getSecureUserName() {
        return secureUserName;
    }

    public Integer getSecurityLevel() {
        return securityLevel;
    }

    public String getSetCommunity() {
        return setCommunity;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getVersionId() {
        return versionId;
    }


    public String getNeSshKey() {
        return neSshKey;
    }

    public String getUserSshKey() {
        return userSshKey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEffected(Boolean effected) {
        this.effected = effected;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public void setAuthProtocal(Integer authProtocal) {
        this.authProtocal = authProtocal;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public void setEncryptProtocal(Integer encryptProtocal) {
        this.encryptProtocal = encryptProtocal;
    }

    public void setGetCommunity(String getCommunity) {
        this.getCommunity = getCommunity;
    }

    public void setRetryTimes(Integer retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setSecureUserName(String secureUserName) {
        this.secureUserName = secureUserName;
    }

    public void setSecurityLevel(Integer securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setSetCommunity(String setCommunity) {
        this.setCommunity = setCommunity;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }


    public void setNeSshKey(String neSshKey) {
        this.neSshKey = neSshKey;
    }

    public void setUserSshKey(String userSshKey) {
        this.userSshKey = userSshKey;
    }
}
