/*
 * Carries the SNMP settings for reaching one network element: endpoint, version, community
 * strings, v3 user and security settings, retry and timeout values, and SSH key strings. Range and
 * size limits are declared with Bean Validation annotations, which apply only when a validator
 * checks the object; the setters accept any value. clone yields a copy that shares no mutable
 * state with the original.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import org.springframework.beans.BeanUtils;

/**
 * SNMP protocol parameters
 */
public class NWInvSNMPProtocolPara implements Cloneable {

    /**
     * The default port for the class is 161
     */
    public static final int DEFAULT_SNMP_PORT = 161;

    /**
     * SNMP port
     */
    @Min(1)
    @Max(65535)
    protected int port = DEFAULT_SNMP_PORT;

    /**
     * IP used by SNMP
     */
    private String ip;
    /**
     * ID
     */
    private String id;
    /**
     * Is this association valid and the default is true
     */
    private boolean effected = true;
    /**
     * NE ID
     */
    private String neId;
    /**
     * SNMPV3 authentication password
     */
    @Size(max = 256)
    private String authPassword;
    /**
     * Security level
     */
    private NWInvEnumSNMPSecLevel securityLevel;
    /**
     * SNMPV3 authentication protocol
     */
    private NWInvEnumSNMPAuthProtocol authProtocal;
    /**
     * SNMPV3 private encryption password
     */
    @Size(max = 256)
    private String encryptPassword;
    /**
     * SNMPV3 private protocol
     */
    private NWInvEnumSNMPPrivateProtocol encryptProtocal;
    /**
     * Community name for reading data
     */
    @Size(max = 256)
    private String getCommunity;
    /**
     * Automatic call retry times, the range of 1-10, the default value is 3
     */
    @Min(1)
    @Max(10)
    private int retryTimes = 3;


    /**
     * Safe user name (applies only to SNMPV3)
     */
    @Size(max = 32)
    private String secureUserName;

    /**
     * Community name for writing data
     */
    @Size(max = 256)
    private String setCommunity;


    /**
     * Time out, the range of 1-10, the default value is 5
     */
    @Min(1)
    @Max(10)
    private int timeOut = 5;

    /**
     * SNMP version
     */
    private NWInvEnumSNMPVersion versionID;

    /**
     * ContextName
     */
    private String contextName;


    /**
     * Jackson binds this field to the JSON key nesshkey instead of the field name. The annotated
     * setter uses the same key, so reading and writing agree.
     */
    @JsonProperty("nesshkey")
    private String neSshKey;

    @JsonProperty("usersshkey")
    private String userSshKey;

    /**
     * The class implements Cloneable, so super.clone succeeds here. Callers must still handle the
     * declared checked exception.
     */
    @Override
    public NWInvSNMPProtocolPara clone() throws CloneNotSupportedException {
        // super.clone already copies every field value. All fields are primitives, Strings or
        // enums, so the copy shares no mutable state with the original.
        NWInvSNMPProtocolPara newPara = (NWInvSNMPProtocolPara) super.clone();
        // Spring's BeanUtils.copyProperties then copies each readable property onto the matching
        // setter of the copy, which writes the same values again. The static getDEFAULT_SNMP_PORT
        // is not a bean property and is skipped.
        BeanUtils.copyProperties(this, newPara);
        return newPara;
    }

    public int getPort() {
        return port;
    }

    public String getIp() {
        return ip;
    }

    public String getId() {
        return id;
    }

    /**
     * True by default, so a new object counts as a valid association until setEffected(false) is
     * called.
     */
    public boolean isEffected() {
        return effected;
    }

    public String getNeId() {
        return neId;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    /**
     * Returns the enum or null. Nothing here ties it to authProtocal or encryptProtocal, so
     * AUTH_PRIV together with protocol NONE is accepted.
     */
    public NWInvEnumSNMPSecLevel getSecurityLevel() {
        return securityLevel;
    }

    public NWInvEnumSNMPAuthProtocol getAuthProtocal() {
        return authProtocal;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public NWInvEnumSNMPPrivateProtocol getEncryptProtocal() {
        return encryptProtocal;
    }

    /**
     * The property itself is named getCommunity, which is why the getter name repeats the get
     * prefix.
     */
    public String getGetCommunity() {
        return getCommunity;
    }

    /**
     * Defaults to 3, with a declared range of 1 to 10.
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    public String getSecureUserName() {
        return secureUserName;
    }

    public String getSetCommunity() {
        return setCommunity;
    }

    /**
     * Defaults to 5, with the same declared range of 1 to 10 as retryTimes.
     */
    public int getTimeOut() {
        return timeOut;
    }

    public NWInvEnumSNMPVersion getVersionID() {
        return versionID;
    }

    public String getContextName() {
        return contextName;
    }

    public String getNeSshKey() {
        return neSshKey;
    }

    public String getUserSshKey() {
        return userSshKey;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEffected(boolean effected) {
        this.effected = effected;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public void setSecurityLevel(NWInvEnumSNMPSecLevel securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setAuthProtocal(NWInvEnumSNMPAuthProtocol authProtocal) {
        this.authProtocal = authProtocal;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public void setEncryptProtocal(NWInvEnumSNMPPrivateProtocol encryptProtocal) {
        this.encryptProtocal = encryptProtocal;
    }

    public void setGetCommunity(String getCommunity) {
        this.getCommunity = getCommunity;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setSecureUserName(String secureUserName) {
        this.secureUserName = secureUserName;
    }

    public void setSetCommunity(String setCommunity) {
        this.setCommunity = setCommunity;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setVersionID(NWInvEnumSNMPVersion versionID) {
        this.versionID = versionID;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    @JsonProperty("nesshkey")
    public void setNeSshKey(String neSshKey) {
        this.neSshKey = neSshKey;
    }

    @JsonProperty("usersshkey")
    public void setUserSshKey(String userSshKey) {
        this.userSshKey = userSshKey;
    }

    /**
     * Static accessor that returns 161. Because it is static, Jackson and BeanUtils do not treat
     * it as a bean property.
     */
    public static int getDEFAULT_SNMP_PORT() {
        return DEFAULT_SNMP_PORT;
    }
}
