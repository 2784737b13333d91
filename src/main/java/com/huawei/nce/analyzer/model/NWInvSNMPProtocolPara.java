/*
 * Plain data holder for the SNMP access settings of one network element, filled from JSON and read
 * back out through getters. It covers the protocol version, the security level with its
 * authentication and encryption protocols, passwords, get and set communities, port, retry count,
 * timeout and two SSH key strings. Nothing ties the fields together: each setter just assigns its
 * own field, so the object does not keep the version, security level and credential fields
 * consistent with each other. Only the enum fields restrict values. Every other field accepts any
 * string or int that Jackson can bind.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NWInvSNMPProtocolPara {
    /**
     * Defaults to 161, the standard SNMP agent port, when the JSON omits "port". No range check
     * exists, so zero, negative or out-of-range port numbers are kept as given.
     */
    @JsonProperty("port")
    @Valid
    private int port = 161;

    @JsonProperty("ip")
    @Valid
    private String ip = null;

    @JsonProperty("id")
    @Valid
    private String id = null;

    /**
     * Starts as true, so a payload without "effected" yields an enabled entry rather than a
     * disabled one.
     */
    @JsonProperty("effected")
    @Valid
    private boolean effected = true;

    @JsonProperty("neId")
    @Valid
    private String neId = null;

    /**
     * Like the other credential strings, this is held and returned exactly as received, with no
     * length or pattern constraint applied here.
     */
    @JsonProperty("authPassword")
    @Valid
    private String authPassword = null;

    /**
     * Jackson binds enum fields by constant name, so a JSON value such as "AUTH_PRIV" matches. A
     * misspelled or unlisted name makes deserialization fail even though unknown properties are
     * ignored.
     */
    public enum SecurityLevelEnum{
        NO_AUTH_NO_PRIV,
        AUTH_NO_PRIV,
        AUTH_PRIV,
    };

    @JsonProperty("securityLevel")
    private SecurityLevelEnum securityLevel = null;

    public enum AuthProtocalEnum{
        NA,
        NONE,
        HMAC_MD5,
        HMAC_SHA,
        SHA2_224,
        SHA2_256,
        SHA2_384,
        SHA2_512,
    };

    @JsonProperty("authProtocal")
    private AuthProtocalEnum authProtocal = null;

    @JsonProperty("encryptPassword")
    @Valid
    private String encryptPassword = null;

    public enum EncryptProtocalEnum{
        NA,
        NONE,
        DES3,
        AES128,
        AES192,
        AES256,
        DES56,
    };

    @JsonProperty("encryptProtocal")
    private EncryptProtocalEnum encryptProtocal = null;

    @JsonProperty("getCommunity")
    @Valid
    private String getCommunity = null;

    /**
     * Both retryTimes and timeOut default to 0 and have no bounds, so negative values pass through
     * unchanged.
     */
    @JsonProperty("retryTimes")
    @Valid
    private int retryTimes = 0;

    @JsonProperty("secureUserName")
    @Valid
    private String secureUserName = null;

    @JsonProperty("setCommunity")
    @Valid
    private String setCommunity = null;

    @JsonProperty("timeOut")
    @Valid
    private int timeOut = 0;

    /**
     * The JSON must name one of these four constants exactly, for example "SNMP_VERSION_V2C". Any
     * other string is rejected during binding.
     */
    public enum VersionIDEnum{
        SNMP_VERSION_V1,
        SNMP_VERSION_V2C,
        SNMP_VERSION_V2STERN,
        SNMP_VERSION_V3,
    };

    @JsonProperty("versionID")
    private VersionIDEnum versionID = null;

    @JsonProperty("contextName")
    @Valid
    private String contextName = null;

    @JsonProperty("nesshkey")
    @Valid
    private String nesshkey = null;

    @JsonProperty("usersshkey")
    @Valid
    private String usersshkey = null;

    /**
     * Serialization goes through this annotated getter, so the JSON key stays "port" even though
     * getter auto-detection is turned off.
     */
    @JsonProperty("port")
    public int getPort(){
        return port;
    }

    /**
     * Setters perform plain assignment with no validation, so values set in code bypass nothing
     * because there are no checks to bypass.
     */
    public void setPort(int port){
        this.port = port;
    }

    @JsonProperty("ip")
    public String getIp(){
        return ip;
    }

    public void setIp(String ip){
        this.ip = ip;
    }

    @JsonProperty("id")
    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    /**
     * The explicit name keeps the JSON key "effected" for this boolean getter, which uses a get
     * prefix instead of is.
     */
    @JsonProperty("effected")
    public boolean getEffected(){
        return effected;
    }

    public void setEffected(boolean effected){
        this.effected = effected;
    }

    @JsonProperty("neId")
    public String getNeId(){
        return neId;
    }

    public void setNeId(String neId){
        this.neId = neId;
    }

    @JsonProperty("authPassword")
    public String getAuthPassword(){
        return authPassword;
    }

    public void setAuthPassword(String authPassword){
        this.authPassword = authPassword;
    }

    @JsonProperty("securityLevel")
    public SecurityLevelEnum getSecurityLevel(){
        return securityLevel;
    }

    public void setSecurityLevel(SecurityLevelEnum securityLevel){
        this.securityLevel = securityLevel;
    }

    @JsonProperty("authProtocal")
    public AuthProtocalEnum getAuthProtocal(){
        return authProtocal;
    }

    public void setAuthProtocal(AuthProtocalEnum authProtocal){
        this.authProtocal = authProtocal;
    }

    @JsonProperty("encryptPassword")
    public String getEncryptPassword(){
        return encryptPassword;
    }

    public void setEncryptPassword(String encryptPassword){
        this.encryptPassword = encryptPassword;
    }

    @JsonProperty("encryptProtocal")
    public EncryptProtocalEnum getEncryptProtocal(){
        return encryptProtocal;
    }

    public void setEncryptProtocal(EncryptProtocalEnum encryptProtocal){
        this.encryptProtocal = encryptProtocal;
    }

    @JsonProperty("getCommunity")
    public String getGetCommunity(){
        return getCommunity;
    }

    public void setGetCommunity(String getCommunity){
        this.getCommunity = getCommunity;
    }

    @JsonProperty("retryTimes")
    public int getRetryTimes(){
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes){
        this.retryTimes = retryTimes;
    }

    @JsonProperty("secureUserName")
    public String getSecureUserName(){
        return secureUserName;
    }

    public void setSecureUserName(String secureUserName){
        this.secureUserName = secureUserName;
    }

    @JsonProperty("setCommunity")
    public String getSetCommunity(){
        return setCommunity;
    }

    public void setSetCommunity(String setCommunity){
        this.setCommunity = setCommunity;
    }

    @JsonProperty("timeOut")
    public int getTimeOut(){
        return timeOut;
    }

    public void setTimeOut(int timeOut){
        this.timeOut = timeOut;
    }

    @JsonProperty("versionID")
    public VersionIDEnum getVersionID(){
        return versionID;
    }

    public void setVersionID(VersionIDEnum versionID){
        this.versionID = versionID;
    }

    @JsonProperty("contextName")
    public String getContextName(){
        return contextName;
    }

    public void setContextName(String contextName){
        this.contextName = contextName;
    }

    @JsonProperty("nesshkey")
    public String getNesshkey(){
        return nesshkey;
    }

    public void setNesshkey(String nesshkey){
        this.nesshkey = nesshkey;
    }

    @JsonProperty("usersshkey")
    public String getUsersshkey(){
        return usersshkey;
    }

    public void setUsersshkey(String usersshkey){
        this.usersshkey = usersshkey;
    }

}
