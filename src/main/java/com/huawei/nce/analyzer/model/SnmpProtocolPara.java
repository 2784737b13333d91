/*
 * Carries the SNMP access settings for one target as a JSON-bound bean: port, address and
 * identifiers, a v3 user with security level, auth and encryption protocols and passwords,
 * community strings, retry and timeout counts, and the protocol version. Jackson writes incoming
 * JSON straight into the private fields, because setters are hidden from auto-detection while
 * every field is visible. It builds outgoing JSON through the getters, each tagged with the same
 * key as its field, and skips unknown keys instead of failing. The field constraints are checked
 * only when a Bean Validation run happens, since the setters just assign, and a key missing from
 * the JSON leaves the field initializer in place.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SnmpProtocolPara
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpProtocolPara {
    
    @JsonProperty("port")
    @Min(value = 1L)
    @Max(value = 65535L)
    @Valid
    private int port = 161;
    
    @JsonProperty("ip")
    @Size(min = 0, max = 20480)
    @Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
    @Valid
    private String ip = null;
    
    /**
     * Same forbidden set as ip plus the dot, so a value containing a period, which ip would
     * accept, fails validation here.
     */
    @JsonProperty("id")
    @Size(min = 0, max = 20480)
    @Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)\\.]+")
    @Valid
    private String id = null;
    
    /**
     * Starts true, so a JSON body that omits effected reads back as true.
     */
    @JsonProperty("effected")
    @Valid
    private boolean effected = true;
    
    /**
     * Only length-bounded, with no character pattern, unlike ip and id.
     */
    @JsonProperty("neId")
    @Size(min = 0, max = 20480)
    @Valid
    private String neId = null;
    
    /**
     * Capped at 32 characters; null passes, and so does an empty string because there is no
     * pattern.
     */
    @JsonProperty("authPassword")
    @Size(min = 0, max = 32)
    @Valid
    private String authPassword = null;
    
    /**
     * With Jackson's default enum handling the JSON value must be the exact constant name, such as
     * AUTH_PRIV, so renaming a constant changes which input is accepted.
     */
    public enum SecurityLevelEnum {
        /**
         * 无认证，无加密
         */
        NO_AUTH_NO_PRIV, /**
         * 有认证，无加密
         */
        AUTH_NO_PRIV, /**
         * 有认证，有加密
         */
        AUTH_PRIV
    }
    
    /**
     * No default: a body without securityLevel leaves it null, and no constraint on the field
     * rejects that.
     */
    @JsonProperty("securityLevel")
    private SecurityLevelEnum securityLevel = null;
    
    public enum AuthProtocalEnum {
        /**
         * 未定义。
         */
        NA, /**
         * 无认证。
         */
        NONE,
        HMAC_MD5,
        HMAC_SHA,
        SHA2_224,
        SHA2_256,
        SHA2_384,
        SHA2_512
    }
    
    /**
     * The key is spelled authProtocal, as is encryptProtocal below; a JSON body using another
     * spelling is dropped as an unknown key and the field stays null.
     */
    @JsonProperty("authProtocal")
    private AuthProtocalEnum authProtocal = null;
    
    /**
     * Same 32-character cap and null default as authPassword.
     */
    @JsonProperty("encryptPassword")
    @Size(min = 0, max = 32)
    @Valid
    private String encryptPassword = null;
    
    public enum EncryptProtocalEnum {
        /**
         * 未定义
         */
        NA, /**
         * 无加密
         */
        NONE, /**
         * Notes: 168位加密
         */
        DES3, /**
         * Notes: 加密
         */
        AES128, /**
         * Notes: 192位加密
         */
        AES192, /**
         * Notes: 256位加密
         */
        AES256, /**
         * Notes: DES 56位加密
         */
        DES56
    }
    
    /**
     * Null when absent, like authProtocal.
     */
    @JsonProperty("encryptProtocal")
    private EncryptProtocalEnum encryptProtocal = null;
    
    /**
     * Both community strings are capped at 64 characters and default to null.
     */
    @JsonProperty("getCommunity")
    @Size(min = 0, max = 64)
    @Valid
    private String getCommunity = null;
    
    /**
     * Allowed 1 to 10; the default 3 lies inside that range, so an object built without this key
     * still passes on this field.
     */
    @JsonProperty("retryTimes")
    @Min(value = 1L)
    @Max(value = 10L)
    @Valid
    private int retryTimes = 3;
    
    @JsonProperty("secureUserName")
    @Size(min = 0, max = 64)
    @Valid
    private String secureUserName = null;
    
    @JsonProperty("setCommunity")
    @Size(min = 0, max = 64)
    @Valid
    private String setCommunity = null;
    
    /**
     * Bounded 1 to 10 with default 5; the unit is not set by this class.
     */
    @JsonProperty("timeOut")
    @Min(value = 1L)
    @Max(value = 10L)
    @Valid
    private int timeOut = 5;
    
    public enum VersionIDEnum {
        SNMP_VERSION_V1,
        SNMP_VERSION_V2C,
        SNMP_VERSION_V2STERN,
        SNMP_VERSION_V3
    }
    
    /**
     * Null when absent; VersionIDEnum constants are matched by exact name.
     */
    @JsonProperty("versionID")
    private VersionIDEnum versionID = null;
    
    /**
     * Get port
     *
     * @return port
     */
    @JsonProperty("port")
    public int getPort() {
        return port;
    }
    
    /**
     * Set port
     *
     * @param port port
     */
    public void setPort(int port) {
        // Stores any int, so setPort(70000) is kept and only a later validation run reports it
        // against @Max(65535).
        this.port = port;
    }
    
    /**
     * Get ip
     *
     * @return ip
     */
    @JsonProperty("ip")
    public String getIp() {
        return ip;
    }
    
    /**
     * Set ip
     *
     * @param ip ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }
    
    /**
     * Get id
     *
     * @return id
     */
    @JsonProperty("id")
    public String getId() {
        return id;
    }
    
    /**
     * Set id
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * 是否生效
     *
     * @return 是否生效
     */
    @JsonProperty("effected")
    public boolean getEffected() {
        // The getter starts with get rather than is, and its @JsonProperty keeps the JSON key as
        // effected.
        return effected;
    }
    
    /**
     * Set effected
     *
     * @param effected 是否生效
     */
    public void setEffected(boolean effected) {
        this.effected = effected;
    }
    
    /**
     * Get neId
     *
     * @return neId
     */
    @JsonProperty("neId")
    public String getNeId() {
        return neId;
    }
    
    /**
     * Set neId
     *
     * @param neId neId
     */
    public void setNeId(String neId) {
        this.neId = neId;
    }
    
    /**
     * Get authPassword
     *
     * @return authPassword
     */
    @JsonProperty("authPassword")
    public String getAuthPassword() {
        return authPassword;
    }
    
    /**
     * Set authPassword
     *
     * @param authPassword authPassword
     */
    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }
    
    /**
     * Get securityLevel
     *
     * @return securityLevel
     */
    @JsonProperty("securityLevel")
    public SecurityLevelEnum getSecurityLevel() {
        return securityLevel;
    }
    
    /**
     * Set securityLevel
     *
     * @param securityLevel securityLevel
     */
    public void setSecurityLevel(SecurityLevelEnum securityLevel) {
        this.securityLevel = securityLevel;
    }
    
    /**
     * Get authProtocal
     *
     * @return authProtocal
     */
    @JsonProperty("authProtocal")
    public AuthProtocalEnum getAuthProtocal() {
        return authProtocal;
    }
    
    /**
     * Set authProtocal
     *
     * @param authProtocal authProtocal
     */
    public void setAuthProtocal(AuthProtocalEnum authProtocal) {
        this.authProtocal = authProtocal;
    }
    
    /**
     * Get encryptPassword
     *
     * @return encryptPassword
     */
    @JsonProperty("encryptPassword")
    public String getEncryptPassword() {
        return encryptPassword;
    }
    
    /**
     * Set encryptPassword
     *
     * @param encryptPassword encryptPassword
     */
    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }
    
    /**
     * Get encryptProtocal
     *
     * @return encryptProtocal
     */
    @JsonProperty("encryptProtocal")
    public EncryptProtocalEnum getEncryptProtocal() {
        return encryptProtocal;
    }
    
    /**
     * Set encryptProtocal
     *
     * @param encryptProtocal encryptProtocal
     */
    public void setEncryptProtocal(EncryptProtocalEnum encryptProtocal) {
        this.encryptProtocal = encryptProtocal;
    }
    
    /**
     * Get getCommunity
     *
     * @return getCommunity
     */
    @JsonProperty("getCommunity")
    public String getGetCommunity() {
        return getCommunity;
    }
    
    /**
     * Set getCommunity
     *
     * @param getCommunity getCommunity
     */
    public void setGetCommunity(String getCommunity) {
        this.getCommunity = getCommunity;
    }
    
    /**
     * Get retryTimes
     *
     * @return retryTimes
     */
    @JsonProperty("retryTimes")
    public int getRetryTimes() {
        return retryTimes;
    }
    
    /**
     * Set retryTimes
     *
     * @param retryTimes retryTimes
     */
    public void setRetryTimes(int retryTimes) {
        // No range check here: setRetryTimes(0) is stored and fails @Min(1) only when validated.
        this.retryTimes = retryTimes;
    }
    
    /**
     * Get secureUserName
     *
     * @return secureUserName
     */
    @JsonProperty("secureUserName")
    public String getSecureUserName() {
        return secureUserName;
    }
    
    /**
     * Set secureUserName
     *
     * @param secureUserName secureUserName
     */
    public void setSecureUserName(String secureUserName) {
        this.secureUserName = secureUserName;
    }
    
    /**
     * Get setCommunity
     *
     * @return setCommunity
     */
    @JsonProperty("setCommunity")
    public String getSetCommunity() {
        return setCommunity;
    }
    
    /**
     * Set setCommunity
     *
     * @param setCommunity setCommunity
     */
    public void setSetCommunity(String setCommunity) {
        this.setCommunity = setCommunity;
    }
    
    /**
     * Get timeOut
     *
     * @return timeOut
     */
    @JsonProperty("timeOut")
    public int getTimeOut() {
        return timeOut;
    }
    
    /**
     * Set timeOut
     *
     * @param timeOut timeOut
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
    
    /**
     * Get versionID
     *
     * @return versionID
     */
    @JsonProperty("versionID")
    public VersionIDEnum getVersionID() {
        return versionID;
    }
    
    /**
     * Set versionID
     *
     * @param versionID versionID
     */
    public void setVersionID(VersionIDEnum versionID) {
        this.versionID = versionID;
    }
}
