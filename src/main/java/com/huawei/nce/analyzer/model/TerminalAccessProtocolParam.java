/*
 * Describes how to log in to a device terminal as a JSON-bound bean: target address, port and
 * identifiers, login type, user name and password, a super switch with its level, password and
 * operation, a template id and an empty-password flag. Jackson writes JSON into the private fields
 * and builds output through the getters tagged with matching keys. The three enum fields carry no
 * constraint, so any constant name Jackson can bind is accepted, and loginType may stay null.
 * Constraints are checked only by a Bean Validation run; the setters just assign.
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
 * ignoreUnknown lets extra JSON keys pass without error, and the visibility settings make Jackson
 * bind fields rather than the unannotated setters, so deserialization does not go through the
 * setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TerminalAccessProtocolParam {
    /**
     * ip
     **/
    @JsonProperty("ip")
    @Size(min = 0, max = 4096)
    @Valid
    private String ip = null;
    /**
     * port
     **/
    @JsonProperty("port")
    @Min(value = 1L)
    @Max(value = 50000L)
    @Valid
    private int port = 0;
    /**
     * id
     **/
    @JsonProperty("id")
    @Size(min = 0, max = 4096)
    @Valid
    private String id = null;
    
    /**
     * effected
     **/
    @JsonProperty("effected")
    @Valid
    private boolean effected = false;
    /**
     * neId
     **/
    @JsonProperty("neId")
    @Size(min = 0, max = 4096)
    @Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)\\.]+")
    @Valid
    private String neId = null;
    /**
     * userName
     **/
    @JsonProperty("userName")
    @Size(min = 1, max = 32)
    @Pattern(regexp = "[^\\r\\n]+")
    @Valid
    private String userName = null;
    /**
     * password
     **/
    @JsonProperty("password")
    @Size(min = 0, max = 32)
    @Valid
    private String password = null;
    /**
     * superPassword
     **/
    @JsonProperty("superPassword")
    @Size(min = 1, max = 32)
    @Pattern(regexp = "[^\\r\\n]+")
    @Valid
    private String superPassword = null;
    /**
     * superLevel
     **/
    @JsonProperty("superLevel")
    @Min(value = 0L)
    @Max(value = 15L)
    @Valid
    private int superLevel = 0;
    
    /**
     * The enableSuper field defaults to DISABLED, so an omitted key reads back as DISABLED rather
     * than null.
     */
    public enum EnableSuperEnum {
        DISABLED,
        ENABLED
    }
    
    /**
     * enableSuper
     **/
    @JsonProperty("enableSuper")
    private EnableSuperEnum enableSuper = EnableSuperEnum.DISABLED;
    
    /**
     * superOperate defaults to NO_OPERATE; READ and WRITE are matched by exact name in JSON.
     */
    public enum SuperOperateEnum {
        /**
         * Notes: 不进行超级用户操作
         */
        NO_OPERATE,
        READ,
        WRITE
    }
    
    /**
     * superOperate
     **/
    @JsonProperty("superOperate")
    private SuperOperateEnum superOperate = SuperOperateEnum.NO_OPERATE;
    
    /**
     * loginType, unlike the other two enum fields, starts null, and no constraint requires it to
     * be set.
     */
    public enum LoginTypeEnum {
        /**
         * Notes: 支持的ssh登录类型
         */
        SSH,
        /**
         * Notes: 支持的telnet登录类型
         */
        TELNET,
        /**
         * Notes: 支持的snmp登录类型
         */
        SNMP,
        /**
         * Notes: 支持的netconf登录类型
         */
        NETCONF,
        /**
         * Notes: 支持的cli登录类型
         */
        CLI,
        /**
         * Notes: 支持的qx登录类型
         */
        QX,
        /**
         * Notes: 支持的http登录类型
         */
        HTTP
    }
    
    /**
     * loginType
     **/
    @JsonProperty("loginType")
    private LoginTypeEnum loginType = null;
    /**
     * commonParaTemplateid
     **/
    @JsonProperty("commonParaTemplateid")
    @Size(min = 0, max = 64)
    @Valid
    private String commonParaTemplateid = null;
    
    /**
     * isEmptyPassword
     **/
    @JsonProperty("isEmptyPassword")
    @Valid
    private boolean isEmptyPassword = false;
    
    /**
     * getIp
     *
     * @return ip
     **/
    @JsonProperty("ip")
    public String getIp() {
        // ip is capped at 4096 characters with no pattern, a smaller limit than the 20480 used in
        // SnmpProtocolPara.
        return ip;
    }
    
    /**
     * setIp
     *
     * @param ip ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }
    
    /**
     * getPort
     *
     * @return port
     **/
    @JsonProperty("port")
    public int getPort() {
        // The field starts at 0, below @Min(1), so an object whose port was never set would fail
        // validation if checked; the upper bound is 50000, not 65535.
        return port;
    }
    
    /**
     * setPort
     *
     * @param port port
     */
    public void setPort(int port) {
        this.port = port;
    }
    
    /**
     * getId
     *
     * @return id
     **/
    @JsonProperty("id")
    public String getId() {
        return id;
    }
    
    /**
     * setId
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * getEffected
     *
     * @return effected
     **/
    @JsonProperty("effected")
    public boolean getEffected() {
        return effected;
    }
    
    /**
     * setEffected
     *
     * @param effected effected
     */
    public void setEffected(boolean effected) {
        this.effected = effected;
    }
    
    /**
     * getNeId
     *
     * @return neId
     **/
    @JsonProperty("neId")
    public String getNeId() {
        // neId must match the whole pattern, which forbids CR, LF, quotes, the dot and % / ; ^ | &
        // $ > < [ ] ( ), and the + rejects an empty string; null passes.
        return neId;
    }
    
    /**
     * setNeId
     *
     * @param neId neId
     */
    public void setNeId(String neId) {
        this.neId = neId;
    }
    
    /**
     * getUserName
     *
     * @return userName
     **/
    @JsonProperty("userName")
    public String getUserName() {
        // userName needs 1 to 32 characters on one line, since the [^\r\n]+ pattern forbids CR and
        // LF. Null passes both @Size and @Pattern, so a missing key is not caught by these
        // constraints.
        return userName;
    }
    
    /**
     * setUserName
     *
     * @param userName userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * getPassword
     *
     * @return password
     **/
    @JsonProperty("password")
    public String getPassword() {
        // password allows 0 to 32 characters of any kind, so an empty string is accepted here,
        // unlike userName and superPassword.
        return password;
    }
    
    /**
     * setPassword
     *
     * @param password password
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
    /**
     * getSuperPassword
     *
     * @return superPassword
     **/
    @JsonProperty("superPassword")
    public String getSuperPassword() {
        // superPassword follows the same 1-to-32, single-line rule as userName, and null likewise
        // passes.
        return superPassword;
    }
    
    /**
     * setSuperPassword
     *
     * @param superPassword superPassword
     */
    public void setSuperPassword(String superPassword) {
        this.superPassword = superPassword;
    }
    
    /**
     * getSuperLevel
     *
     * @return superLevel
     **/
    @JsonProperty("superLevel")
    public int getSuperLevel() {
        // superLevel must lie in 0 to 15, and the default 0 is inside that range.
        return superLevel;
    }
    
    /**
     * setSuperLevel
     *
     * @param superLevel superLevel
     */
    public void setSuperLevel(int superLevel) {
        this.superLevel = superLevel;
    }
    
    /**
     * getEnableSuper
     *
     * @return enableSuper
     **/
    @JsonProperty("enableSuper")
    public EnableSuperEnum getEnableSuper() {
        return enableSuper;
    }
    
    /**
     * setEnableSuper
     *
     * @param enableSuper enableSuper
     */
    public void setEnableSuper(EnableSuperEnum enableSuper) {
        this.enableSuper = enableSuper;
    }
    
    /**
     * getSuperOperate
     *
     * @return superOperate
     **/
    @JsonProperty("superOperate")
    public SuperOperateEnum getSuperOperate() {
        return superOperate;
    }
    
    /**
     * setSuperOperate
     *
     * @param superOperate superOperate
     */
    public void setSuperOperate(SuperOperateEnum superOperate) {
        this.superOperate = superOperate;
    }
    
    /**
     * getLoginType
     *
     * @return loginType
     **/
    @JsonProperty("loginType")
    public LoginTypeEnum getLoginType() {
        return loginType;
    }
    
    /**
     * setLoginType
     *
     * @param loginType loginType
     */
    public void setLoginType(LoginTypeEnum loginType) {
        this.loginType = loginType;
    }
    
    /**
     * getCommonParaTemplateid
     *
     * @return commonParaTemplateid
     **/
    @JsonProperty("commonParaTemplateid")
    public String getCommonParaTemplateid() {
        // commonParaTemplateid is limited to 64 characters, and the key keeps this exact spelling
        // with a lowercase id.
        return commonParaTemplateid;
    }
    
    /**
     * setCommonParaTemplateid
     *
     * @param commonParaTemplateid commonParaTemplateid
     */
    public void setCommonParaTemplateid(String commonParaTemplateid) {
        this.commonParaTemplateid = commonParaTemplateid;
    }
    
    /**
     * getIsEmptyPassword
     *
     * @return isEmptyPassword
     **/
    @JsonProperty("isEmptyPassword")
    public boolean getIsEmptyPassword() {
        // The key is isEmptyPassword with the is prefix; nothing in this class links the flag to
        // the password field.
        return isEmptyPassword;
    }
    
    /**
     * setIsEmptyPassword
     *
     * @param isEmptyPassword isEmptyPassword
     */
    public void setIsEmptyPassword(boolean isEmptyPassword) {
        // Plain assignment; the default is false.
        this.isEmptyPassword = isEmptyPassword;
    }
}
