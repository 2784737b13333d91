/*
 * Jackson-mapped record of how to reach one device: its ids, gateway link, address and port,
 * credentials, SSL and SSH settings, and TP4 address. Several JSON keys differ from the Java
 * names. The numeric and boolean fields are primitives, so a key missing from the JSON leaves 0 or
 * false rather than null.
 */
package com.huawei.necommuparam.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * [响应结构][设备关联的通讯信息]
 * 
 *
 */
public class DeviceComm {
    /**
     * Protocol held as a number; its values are not interpreted here.
     */
    @JsonProperty("devProtocol")
    private long devProtocol;
    /**
     * JSON key devID maps to devId; the same capitalised ID form is used for neID, gnePhyID and
     * gatewayDevID.
     */
    @JsonProperty("devID")
    private long devId;
    @JsonProperty("strGatewayIP")
    private String strGatewayIP;
    /**
     * JSON key strPassword is stored in strPsk and returned unchanged by getStrPsk.
     */
    @JsonProperty("strPassword")
    private String strPsk;
    @JsonProperty("strUserName")
    private String strUserName;
    /**
     * Port as a long, while strTP4Port is a string; neither is range-checked.
     */
    @JsonProperty("ipPort")
    private long ipPort;
    @JsonProperty("strSSLPath")
    private String strSSLPath;
    /**
     * JSON key strPassPhrasePassWord is stored in strPassPhrasePsk.
     */
    @JsonProperty("strPassPhrasePassWord")
    private String strPassPhrasePsk;
    /**
     * Character set as a numeric code, not a charset name.
     */
    @JsonProperty("charSet")
    private long charSet;
    /**
     * usePassPhrase and useSSH are independent flags; nothing here ties them to strPassPhrasePsk
     * or strSSHLoginKey.
     */
    @JsonProperty("usePassPhrase")
    private boolean usePassPhrase;
    @JsonProperty("neID")
    private long neId;
    @JsonProperty("gnePhyID")
    private long gnePhyId;
    @JsonProperty("useSSH")
    private boolean useSSH;
    @JsonProperty("strTP4Port")
    private String strTP4Port;
    /**
     * SSH login mode as a numeric code; strSSHLoginKey holds the key text as given.
     */
    @JsonProperty("sshLoginMode")
    private long sshLoginMode;
    @JsonProperty("strSSHLoginKey")
    private String strSSHLoginKey;
    /**
     * JSON key isGateway maps to gatewayFlag, which both isGatewayFlag/setGatewayFlag and
     * isGWFlag/setGWFlag read and write.
     */
    @Valid
    @JsonProperty("isGateway")
    private boolean gatewayFlag;
    @Valid
    @JsonProperty("gatewayType")
    private long gatewayType;
    /**
     * Stays 0 when gatewayDevID is absent from the JSON.
     */
    @JsonProperty("gatewayDevID")
    private long gatewayDevId;
    @JsonProperty("strNeName")
    private String strNeName;
    @JsonProperty("strTP4Address")
    private String strTP4Address;

    /**
     * 获取网关标记
     *
     * @return 网关标记
     */
    public boolean isGWFlag() {
        // Returns the same field as isGatewayFlag.
        return gatewayFlag;
    }

    /**
     * 设置网关标记
     *
     * @param gatewayFlagParam 网关标记
     */
    public void setGWFlag(boolean gatewayFlagParam) {
        // Writes the same field as setGatewayFlag, so the last call to either one wins.
        this.gatewayFlag= gatewayFlagParam;
    }
    /**
     * 设备协议
     */
    public long getDevProtocol() {
        return devProtocol;
    }

    /**
     * 设备ID
     */
    public long getDevId() {
        return devId;
    }

    /**
     * 网关IP
     */
    public String getStrGatewayIP() {
        return strGatewayIP;
    }

    /**
     * 设备登录密钥
     */
    public String getStrPsk() {
        // Returns the secret as a String, exactly as it was deserialized or set.
        return strPsk;
    }

    /**
     * 	设备登录的用户
     */
    public String getStrUserName() {
        return strUserName;
    }

    /**
     * 端口号
     */
    public long getIpPort() {
        // Returns the stored value, or 0 when ipPort was absent.
        return ipPort;
    }

    /**
     * SSL证书路径
     */
    public String getStrSSLPath() {
        return strSSLPath;
    }

    /**
     * 证书密码
     */
    public String getStrPassPhrasePsk() {
        return strPassPhrasePsk;
    }

    /**
     * 设备字符集类型
     */
    public long getCharSet() {
        return charSet;
    }

    /**
     * 是否使用加密登录
     */
    public boolean isUsePassPhrase() {
        return usePassPhrase;
    }

    /**
     * 网元id
     */
    public long getNeId() {
        return neId;
    }

    /**
     * GNEID
     */
    public long getGnePhyId() {
        return gnePhyId;
    }

    /**
     * 是否使用SSH加密登录
     */
    public boolean isUseSSH() {
        return useSSH;
    }

    /**
     * TP4登录端口
     */
    public String getStrTP4Port() {
        return strTP4Port;
    }

    /**
     * SSH加密登录模式
     */
    public long getSshLoginMode() {
        return sshLoginMode;
    }

    /**
     * SSH加密登录私钥
     */
    public String getStrSSHLoginKey() {
        return strSSHLoginKey;
    }

    /**
     * 是否网关
     */
    public boolean isGatewayFlag() {
        // Reflects the value from the isGateway JSON key or from either setter.
        return gatewayFlag;
    }

    /**
     * 所挂的网关设备类型
     */
    public long getGatewayType() {
        return gatewayType;
    }

    /**
     * 所挂的网关设备ID
     */
    public long getGatewayDevId() {
        return gatewayDevId;
    }

    /**
     * 设备名称
     */
    public String getStrNeName() {
        return strNeName;
    }

    /**
     * TP4网关地址
     */
    public String getStrTP4Address() {
        return strTP4Address;
    }

    /**
     * 设置设备协议
     * @param devProtocol 设备协议
     */
    @JsonProperty("devProtocol")
    public void setDevProtocol(long devProtocol) {
        this.devProtocol = devProtocol;
    }

    /**
     * 设置设备ID
     * @param devId 设备ID
     */
    @JsonProperty("devID")
    public void setDevId(long devId) {
        this.devId = devId;
    }

    /**
     * 设置网关IP
     * @param strGatewayIP 网关IP
     */
    @JsonProperty("strGatewayIP")
    public void setStrGatewayIP(String strGatewayIP) {
        this.strGatewayIP = strGatewayIP;
    }

    /**
     * 设置密钥
     * @param strPsk 密钥
     */
    @JsonProperty("strPassword")
    public void setStrPsk(String strPsk) {
        // Bound to the strPassword JSON key rather than the field's own name.
        this.strPsk = strPsk;
    }

    /**
     * 设置用户名
     * @param strUserName 用户名
     */
    @JsonProperty("strUserName")
    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    /**
     * 设置端口
     * @param ipPort 端口
     */
    @JsonProperty("ipPort")
    public void setIpPort(long ipPort) {
        this.ipPort = ipPort;
    }

    /**
     * 设置SSL证书路径
     * @param strSSLPath SSL证书路径
     */
    @JsonProperty("strSSLPath")
    public void setStrSSLPath(String strSSLPath) {
        this.strSSLPath = strSSLPath;
    }

    /**
     * 设置私钥密码
     * @param strPassPhrasePsk 私钥密码
     */
    @JsonProperty("strPassPhrasePassWord")
    public void setStrPassPhrasePsk(String strPassPhrasePsk) {
        // Bound to the strPassPhrasePassWord JSON key.
        this.strPassPhrasePsk = strPassPhrasePsk;
    }

    /**
     * 设置字符集
     * @param charSet 字符集
     */
    @JsonProperty("charSet")
    public void setCharSet(long charSet) {
        this.charSet = charSet;
    }

    /**
     * 是否使用加密协议
     * @param usePassPhrase 加密协议
     */
    @JsonProperty("usePassPhrase")
    public void setUsePassPhrase(boolean usePassPhrase) {
        this.usePassPhrase = usePassPhrase;
    }

    /**
     * 设置网元ID
     * @param neId 网元ID
     */
    @JsonProperty("neID")
    public void setNeId(long neId) {
        this.neId = neId;
    }

    /**
     * 设置GNEID
     * @param gnePhyId GnePhyID
     */
    @JsonProperty("gnePhyID")
    public void setGnePhyId(long gnePhyId) {
        this.gnePhyId = gnePhyId;
    }

    /**
     * 是否使用SSH密钥通道
     * @param useSSH SSH密钥
     */
    @JsonProperty("useSSH")
    public void setUseSSH(boolean useSSH) {
        this.useSSH = useSSH;
    }

    /**
     * 设置TP4端口
     * @param strTP4Port 端口
     */
    @JsonProperty("strTP4Port")
    public void setStrTP4Port(String strTP4Port) {
        this.strTP4Port = strTP4Port;
    }

    /**
     * 设置SSH登录模式
     * @param sshLoginMode SSH登录模式
     */
    @JsonProperty("sshLoginMode")
    public void setSshLoginMode(long sshLoginMode) {
        this.sshLoginMode = sshLoginMode;
    }

    /**
     * 设置ssh key
     * @param strSSHLoginKey ssh key
     */
    @JsonProperty("strSSHLoginKey")
    public void setStrSSHLoginKey(String strSSHLoginKey) {
        this.strSSHLoginKey = strSSHLoginKey;
    }

    /**
     * 设置网关标记
     * @param gatewayFlag 网关标记
     */
    @JsonProperty("isGateway")
    public void setGatewayFlag(boolean gatewayFlag) {
        // The isGateway annotation binds that JSON key to this setter.
        this.gatewayFlag = gatewayFlag;
    }

    /**
     * 设置网关类型
     * @param gatewayType 类型
     */
    @JsonProperty("gatewayType")
    public void setGatewayType(long gatewayType) {
        this.gatewayType = gatewayType;
    }

    /**
     * 设置网关Id
     * @param gatewayDevId id
     */
    @JsonProperty("gatewayDevID")
    public void setGatewayDevId(long gatewayDevId) {
        this.gatewayDevId = gatewayDevId;
    }

    /**
     * 设置网元名称
     * @param strNeName 网元名称
     */
    @JsonProperty("strNeName")
    public void setStrNeName(String strNeName) {
        this.strNeName = strNeName;
    }

    /**
     * 设置TP4 网关地址
     * @param strTP4Address 地址
     */
    @JsonProperty("strTP4Address")
    public void setStrTP4Address(String strTP4Address) {
        this.strTP4Address = strTP4Address;
    }
}
