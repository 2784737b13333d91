package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CommonParaTemplateVo {

    @Size(max = 20480, min = 0)
    @Valid
    @JsonProperty("uuid")
    private String uuid = null;

    @Size(max = 32, min = 1)
    @Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
    @Valid
    @JsonProperty("name")
    private String name = null;

    @Size(max = 64, min = 0)
    @Pattern(regexp = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)(/([12]\\d|3[012]|\\d))?$")
    @Valid
    @JsonProperty("ip_addr")
    private String ipAddr = null;

    /**
     * Only the exact, case-sensitive strings SSH, TELNET or NETCONF pass. The real length is
     * therefore 3 to 7 despite the 20480 cap, and an empty string fails the pattern.
     */
    @Size(max = 20480, min = 0)
    @Pattern(regexp = "SSH|TELNET|NETCONF")
    @Valid
    @JsonProperty("loginType")
    private String loginType = null;

    @Size(max = 32, min = 0)
    @Valid
    @JsonProperty("version")
    private String version = null;

    /**
     * The + in the pattern overrides min = 0, so an empty string fails and a non-null value is 1
     * to 32 characters. The allowed characters are the same as for name.
     */
    @Size(max = 32, min = 0)
    @Pattern(regexp = "[^\\r\\n\"'\\%/;\\^|\\&\\$><\\[\\]\\(\\)]+")
    @Valid
    @JsonProperty("userName")
    private String userName = null;

    /**
     * Only CR and LF are excluded, so quotes and shell symbols are accepted here, unlike in
     * userName.
     */
    @Size(max = 32, min = 1)
    @Pattern(regexp = "[^\\r\\n]+")
    @Valid
    @JsonProperty("password")
    private String password = null;

    @Min(1L)
    @Max(50000L)
    @Valid
    @JsonProperty("port")
    private int port = 0;

    /**
     * The default 3 lies inside 1 to 10, so omitting the key still validates.
     */
    @Min(1L)
    @Max(10L)
    @Valid
    @JsonProperty("repeat_time")
    private int repeatTime = 3;

    /**
     * The default 5 lies inside 1 to 10, so omitting the key still validates.
     */
    @Min(1L)
    @Max(10L)
    @Valid
    @JsonProperty("overtime")
    private int overtime = 5;

    /**
     * From here through usersshkey only length is checked, so any characters are accepted, line
     * breaks included.
     */
    @Size(max = 32, min = 0)
    @Valid
    @JsonProperty("safe_user")
    private String safeUser = null;

    @Size(max = 32, min = 0)
    @Valid
    @JsonProperty("certf_protcl")
    private String certfProtcl = null;

    @Size(max = 128, min = 0)
    @Valid
    @JsonProperty("safe_level")
    private String safeLevel = null;

    @Size(max = 512, min = 0)
    @Valid
    @JsonProperty("certf_passwd")
    private String certfPasswd = null;

    @Size(max = 32, min = 0)
    @Valid
    @JsonProperty("encrypt_protcl")
    private String encryptProtcl = null;

    @Size(max = 512, min = 0)
    @Valid
    @JsonProperty("encrypt_passwd")
    private String encryptPasswd = null;

    @Size(max = 512, min = 0)
    @Valid
    @JsonProperty("community_rd")
    private String communityRd = null;

    @Size(max = 512, min = 0)
    @Valid
    @JsonProperty("community_wr")
    private String communityWr = null;

    @Size(max = 512, min = 0)
    @Valid
    @JsonProperty("nesshkey")
    private String nesshkey = null;

    @Size(max = 512, min = 0)
    @Valid
    @JsonProperty("usersshkey")
    private String usersshkey = null;

    /**
     * Same rule as password: 1 to 32 characters with no CR or LF. A null still passes, and no
     * check here ties this field to enableSuper.
     */
    @Size(max = 32, min = 1)
    @Pattern(regexp = "[^\\r\\n]+")
    @Valid
    @JsonProperty("superPassword")
    private String superPassword = null;

    /**
     * The default 2 lies inside 0 to 15.
     */
    @Min(0L)
    @Max(15L)
    @Valid
    @JsonProperty("superLevel")
    private int superLevel = 2;

    public enum EnableSuperEnum {
        DISABLED,
        ENABLED
    }

    /**
     * The field keeps DISABLED when the key is absent from the JSON. An explicit null in the JSON
     * replaces it with null, so readers must handle null.
     */
    @JsonProperty("enableSuper")
    private EnableSuperEnum enableSuper = EnableSuperEnum.DISABLED;

    public enum SuperOperateEnum {
        NO_OPERATE,
        READ,
        WRITE
    }

    /**
     * The field keeps NO_OPERATE when the key is absent from the JSON. An explicit null in the
     * JSON sets null.
     */
    @JsonProperty("superOperate")
    private SuperOperateEnum superOperate = SuperOperateEnum.NO_OPERATE;

    /**
     * uuid
     * 
     * @return uuid
     **/
    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    /**
     * 
     * @param uuid
     *            Universally Unique Identifier for Access Parameter Templates
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * name
     * 
     * @return name
     **/
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *            Access parameter template name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * ip 地址
     * 
     * @return ipAddr
     **/
    @JsonProperty("ip_addr")
    public String getIpAddr() {
        return ipAddr;
    }

    /**
     * 
     * @param ipAddr
     *            Device IP Address
     */
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    /**
     * loginType
     * 
     * @return loginType
     **/
    @JsonProperty("loginType")
    public String getLoginType() {
        return loginType;
    }

    /**
     * 
     * @param loginType
     *            SSH|TELNET|NETCONF
     */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * version
     * 
     * @return version
     **/
    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *            NETCONF protocol version number
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * userName
     * 
     * @return userName
     **/
    @JsonProperty("userName")
    public String getUserName() {
        return userName;
    }

    /**
     * 
     * @param userName
     *            User name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * password
     * 
     * @return password
     **/
    @JsonProperty("password")
    public String getPassword() {
        return password;
    }

    /**
     * 
     * @param password
     *            password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * port
     * 
     * @return port
     **/
    @JsonProperty("port")
    public int getPort() {
        return port;
    }

    /**
     * 
     * @param port
     *            authntication Port
     */
    public void setPort(int port) {
        // Setters bypass the constraints above. A value set here is checked only when a validator
        // later runs on the object.
        this.port = port;
    }

    /**
     * repeatTime
     * 
     * @return repeatTime
     **/
    @JsonProperty("repeat_time")
    public int getRepeatTime() {
        return repeatTime;
    }

    /**
     * 
     * @param repeatTime
     *            NetConf reconnection times
     */
    public void setRepeatTime(int repeatTime) {
        this.repeatTime = repeatTime;
    }

    /**
     * overtime
     * 
     * @return overtime
     **/
    @JsonProperty("overtime")
    public int getOvertime() {
        return overtime;
    }

    /**
     * 
     * @param overtime
     *            connect timeout(s)
     */
    public void setOvertime(int overtime) {
        this.overtime = overtime;
    }

    /**
     * safeUser
     * 
     * @return safeUser
     **/
    @JsonProperty("safe_user")
    public String getSafeUser() {
        return safeUser;
    }

    /**
     * 
     * @param safeUser
     *            Connection user name of the east-west interface
     */
    public void setSafeUser(String safeUser) {
        this.safeUser = safeUser;
    }

    /**
     * certfProtcl
     * 
     * @return certfProtcl
     **/
    @JsonProperty("certf_protcl")
    public String getCertfProtcl() {
        return certfProtcl;
    }

    /**
     * 
     * @param certfProtcl
     *            Transport protocol of the east-west interface
     */
    public void setCertfProtcl(String certfProtcl) {
        this.certfProtcl = certfProtcl;
    }

    /**
     * safeLevel
     * 
     * @return safeLevel
     **/
    @JsonProperty("safe_level")
    public String getSafeLevel() {
        return safeLevel;
    }

    /**
     * 
     * @param safeLevel
     *            The security level description of the East-West interface
     */
    public void setSafeLevel(String safeLevel) {
        this.safeLevel = safeLevel;
    }

    /**
     * certfPasswd
     * 
     * @return certfPasswd
     **/
    @JsonProperty("certf_passwd")
    public String getCertfPasswd() {
        return certfPasswd;
    }

    /**
     * 
     * @param certfPasswd
     *            TLS certificate name of the east-west interface
     */
    public void setCertfPasswd(String certfPasswd) {
        this.certfPasswd = certfPasswd;
    }

    /**
     * encryptProtcl
     * 
     * @return encryptProtcl
     **/
    @JsonProperty("encrypt_protcl")
    public String getEncryptProtcl() {
        return encryptProtcl;
    }

    /**
     * 
     * @param encryptProtcl
     *            Encryption algorithm of the east-west interface
     */
    public void setEncryptProtcl(String encryptProtcl) {
        this.encryptProtcl = encryptProtcl;
    }

    /**
     * encryptPasswd
     * 
     * @return encryptPasswd
     **/
    @JsonProperty("encrypt_passwd")
    public String getEncryptPasswd() {
        return encryptPasswd;
    }

    /**
     * 
     * @param encryptPasswd
     *            Encryption password description of the interface between the east and west
     */
    public void setEncryptPasswd(String encryptPasswd) {
        this.encryptPasswd = encryptPasswd;
    }

    /**
     * communityRd
     * 
     * @return communityRd
     **/
    @JsonProperty("community_rd")
    public String getCommunityRd() {
        return communityRd;
    }

    /**
     * 
     * @param communityRd
     *            Read-only password of SNMP
     */
    public void setCommunityRd(String communityRd) {
        this.communityRd = communityRd;
    }

    /**
     * communityWr
     * 
     * @return communityWr
     **/
    @JsonProperty("community_wr")
    public String getCommunityWr() {
        return communityWr;
    }

    /**
     * 
     * @param communityWr
     *            Read-write password of SNMP
     */
    public void setCommunityWr(String communityWr) {
        this.communityWr = communityWr;
    }

    /**
     * nesshkey
     * 
     * @return nesshkey
     **/
    @JsonProperty("nesshkey")
    public String getNesshkey() {
        return nesshkey;
    }

    /**
     * 
     * @param nesshkey
     *            Trust relationship of the east-west interface ne
     */
    public void setNesshkey(String nesshkey) {
        this.nesshkey = nesshkey;
    }

    /**
     * usersshkey
     * 
     * @return usersshkey
     **/
    @JsonProperty("usersshkey")
    public String getUsersshkey() {
        return usersshkey;
    }

    /**
     * 
     * @param usersshkey
     *            Trust relationship east-west interface user
     */
    public void setUsersshkey(String usersshkey) {
        this.usersshkey = usersshkey;
    }

    /**
     * superPassword
     * 
     * @return superPassword
     **/
    @JsonProperty("superPassword")
    public String getSuperPassword() {
        return superPassword;
    }

    /**
     * 
     * @param superPassword
     *            Super user password
     */
    public void setSuperPassword(String superPassword) {
        this.superPassword = superPassword;
    }

    /**
     * superLevel
     * 
     * @return superLevel
     **/
    @JsonProperty("superLevel")
    public int getSuperLevel() {
        return superLevel;
    }

    /**
     * 
     * @param superLevel
     *            Super user level
     */
    public void setSuperLevel(int superLevel) {
        this.superLevel = superLevel;
    }

    /**
     * enableSuper
     * 
     * @return enableSuper
     **/
    @JsonProperty("enableSuper")
    public EnableSuperEnum getEnableSuper() {
        return enableSuper;
    }

    /**
     * 
     * @param enableSuper
     *            Whether to enable the super user
     */
    public void setEnableSuper(EnableSuperEnum enableSuper) {
        this.enableSuper = enableSuper;
    }

    /**
     * superOperate
     * 
     * @return superOperate
     **/
    @JsonProperty("superOperate")
    public SuperOperateEnum getSuperOperate() {
        return superOperate;
    }

    /**
     * 
     * @param superOperate
     *            Configuration operation after authentication success
     */
    public void setSuperOperate(SuperOperateEnum superOperate) {
        this.superOperate = superOperate;
    }

}
