/*
 * Maps one device's communication parameters to and from JSON: protocol, several IDs, gateway
 * address and credentials, SSL and passphrase settings, SSH settings, gateway data, and the TP4
 * address and port. Every field carries @JsonProperty with its key, and every setter except
 * setGWFlag repeats that key, so Jackson binds input by those names rather than by the accessor
 * spelling. Numeric and boolean fields are primitives, so a key missing from the JSON leaves 0 or
 * false instead of null, while missing string fields stay null.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

public class DeviceComm {
    /**
     * 网络协议ID
     *
     */
    @Valid
    @JsonProperty("devProtocol")
    private long devProtocol;

    /**
     * 网元ID
     */
    @Valid
    @JsonProperty("devID")
    private long devID;

    /**
     * 网络协议IP
     */
    @Valid
    @JsonProperty("strGatewayIP")
    private String strGatewayIP;

    /**
     * 网络协议密码
     */
    @Valid
    @JsonProperty("strPassword")
    private String strPassword;

    /**
     * 网络协议用户名
     */
    @Valid
    @JsonProperty("strUserName")
    private String strUserName;

    /**
     * 网络协议PORT
     */
    @Valid
    @JsonProperty("ipPort")
    private long ipPort;

    /**
     * 网络协议SSL路径
     */
    @Valid
    @JsonProperty("strSSLPath")
    private String strSSLPath;

    /**
     * 网络协议密码短语
     */
    @Valid
    @JsonProperty("strPassPhrasePassWord")
    private String strPassPhrasePassWord;

    /**
     * 网络协议charSet
     */
    @Valid
    @JsonProperty("charSet")
    private long charSet;

    /**
     * 网络协议usePassPhrase
     */
    @Valid
    @JsonProperty("usePassPhrase")
    private boolean usePassPhrase;

    /**
     * 网络协议neID
     */
    @Valid
    @JsonProperty("neID")
    private long neID;

    /**
     * 网络协议gnePhy_ID
     */
    @Valid
    @JsonProperty("gnePhyID")
    private long gnePhyID;

    /**
     * 是否使用SSH
     */
    @Valid
    @JsonProperty("useSSH")
    private boolean useSSH;

    /**
     * 网络协议TP4-PORT
     */
    @Valid
    @JsonProperty("strTP4Port")
    private String strTP4Port;

    /**
     * SSH登录模式
     */
    @Valid
    @JsonProperty("sshLoginMode")
    private long sshLoginMode;

    /**
     * SSH登录key
     */
    @Valid
    @JsonProperty("strSSHLoginKey")
    private String strSSHLoginKey;

    /**
     * 是否是网关
     */
    @Valid
    @JsonProperty("isGateway")
    private boolean gatewayFlag;

    /**
     * 网关类型
     */
    @Valid
    @JsonProperty("gatewayType")
    private long gatewayType;

    /**
     * 网关ID
     */
    @Valid
    @JsonProperty("gatewayDevID")
    private long gatewayDevID;

    /**
     * 网络协议NAME
     */
    @Valid
    @JsonProperty("strNeName")
    private String strNeName;

    /**
     * 网络IP
     */
    @Valid
    @JsonProperty("strTP4Address")
    private String strTP4Address;

    public boolean isGWFlag() {
        return this.gatewayFlag;
    }

    /**
     * Writes the same gatewayFlag field, which stays false until set.
     */
    public void setGWFlag(boolean gatewayFlagParam) {
        this.gatewayFlag = gatewayFlagParam;
    }

    /**
     * The protocol ID is kept as a raw number; this class gives it no meaning or range.
     */
    public long getDevProtocol() {
        return this.devProtocol;
    }

    @JsonProperty("devProtocol")
    public void setDevProtocol(long devProtocol) {
        this.devProtocol = devProtocol;
    }

    /**
     * devID, neID, gnePhyID and gatewayDevID are four separate long fields; setting one never
     * changes the others.
     */
    public long getDevID() {
        return this.devID;
    }

    @JsonProperty("devID")
    public void setDevID(long devID) {
        this.devID = devID;
    }

    /**
     * The gateway IP is kept as an unparsed string, and no address format is checked here.
     */
    public String getStrGatewayIP() {
        return this.strGatewayIP;
    }

    @JsonProperty("strGatewayIP")
    public void setStrGatewayIP(String strGatewayIP) {
        this.strGatewayIP = strGatewayIP;
    }

    /**
     * Returns the password string as stored, with no masking, unlike the masked key in
     * CommunicateParam.
     */
    public String getStrPassword() {
        return this.strPassword;
    }

    @JsonProperty("strPassword")
    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }

    public String getStrUserName() {
        return this.strUserName;
    }

    @JsonProperty("strUserName")
    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    /**
     * The port is a long with no range check, so a value outside 0 to 65535 is stored as given.
     */
    public long getIpPort() {
        return this.ipPort;
    }

    @JsonProperty("ipPort")
    public void setIpPort(long ipPort) {
        this.ipPort = ipPort;
    }

    public String getStrSSLPath() {
        return this.strSSLPath;
    }

    @JsonProperty("strSSLPath")
    public void setStrSSLPath(String strSSLPath) {
        this.strSSLPath = strSSLPath;
    }

    /**
     * Setting this passphrase does not change usePassPhrase; the two fields are independent.
     */
    public String getStrPassPhrasePassWord() {
        return this.strPassPhrasePassWord;
    }

    @JsonProperty("strPassPhrasePassWord")
    public void setStrPassPhrasePassWord(String strPassPhrasePassWord) {
        this.strPassPhrasePassWord = strPassPhrasePassWord;
    }

    /**
     * The character set is held as a numeric code rather than a name.
     */
    public long getCharSet() {
        return this.charSet;
    }

    @JsonProperty("charSet")
    public void setCharSet(long charSet) {
        this.charSet = charSet;
    }

    public boolean isUsePassPhrase() {
        return this.usePassPhrase;
    }

    @JsonProperty("usePassPhrase")
    public void setUsePassPhrase(boolean usePassPhrase) {
        this.usePassPhrase = usePassPhrase;
    }

    public long getNeID() {
        return this.neID;
    }

    @JsonProperty("neID")
    public void setNeID(long neID) {
        this.neID = neID;
    }

    public long getGnePhyID() {
        return this.gnePhyID;
    }

    @JsonProperty("gnePhyID")
    public void setGnePhyID(long gnePhyID) {
        this.gnePhyID = gnePhyID;
    }

    /**
     * useSSH, sshLoginMode and strSSHLoginKey are independent fields: nothing here requires a mode
     * or key when useSSH is true.
     */
    public boolean isUseSSH() {
        return this.useSSH;
    }

    @JsonProperty("useSSH")
    public void setUseSSH(boolean useSSH) {
        this.useSSH = useSSH;
    }

    /**
     * Unlike ipPort, the TP4 port is a string, so it is stored without numeric parsing.
     */
    public String getStrTP4Port() {
        return this.strTP4Port;
    }

    @JsonProperty("strTP4Port")
    public void setStrTP4Port(String strTP4Port) {
        this.strTP4Port = strTP4Port;
    }

    public long getSshLoginMode() {
        return this.sshLoginMode;
    }

    @JsonProperty("sshLoginMode")
    public void setSshLoginMode(long sshLoginMode) {
        this.sshLoginMode = sshLoginMode;
    }

    public String getStrSSHLoginKey() {
        return this.strSSHLoginKey;
    }

    @JsonProperty("strSSHLoginKey")
    public void setStrSSHLoginKey(String strSSHLoginKey) {
        this.strSSHLoginKey = strSSHLoginKey;
    }

    /**
     * Gateway type and gateway device ID are kept even when gatewayFlag is false; this class does
     * not tie them together.
     */
    public long getGatewayType() {
        return this.gatewayType;
    }

    @JsonProperty("gatewayType")
    public void setGatewayType(long gatewayType) {
        this.gatewayType = gatewayType;
    }

    public long getGatewayDevID() {
        return this.gatewayDevID;
    }

    @JsonProperty("gatewayDevID")
    public void setGatewayDevID(long gatewayDevID) {
        this.gatewayDevID = gatewayDevID;
    }

    public String getStrNeName() {
        return this.strNeName;
    }

    @JsonProperty("strNeName")
    public void setStrNeName(String strNeName) {
        this.strNeName = strNeName;
    }

    /**
     * The TP4 address pairs with strTP4Port, and neither value is validated.
     */
    public String getStrTP4Address() {
        return this.strTP4Address;
    }

    @JsonProperty("strTP4Address")
    public void setStrTP4Address(String strTP4Address) {
        this.strTP4Address = strTP4Address;
    }
}
