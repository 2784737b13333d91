/*
 * Carries one device's connection settings as read from a JSON payload: identifiers, gateway
 * address, login credentials, port, SSL and SSH options, and TP4 addressing. Every field is a
 * plain value bound through Jackson, with no checks or derived values, so callers read exactly
 * what the payload held. Several Java names differ from their JSON keys, so the annotations, not
 * the field names, fix the wire format.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

public class DeviceComm {
    /**
     * devProtocol, charSet, sshLoginMode and gatewayType are primitive longs, so a key missing
     * from the payload leaves them 0; the class gives these codes no meaning of its own.
     */
    @JsonProperty("devProtocol")
    private long devProtocol;

    /* 设备id */
    @JsonProperty("devID")
    private long devId;

    /**
     * The JSON key "devID" on devId differs in case from the field name; renaming a field keeps
     * the wire name, but changing an annotation changes it.
     */
    @JsonProperty("strGatewayIP")
    private String strGatewayIP;

    /* psk */
    @JsonProperty("strPassword")
    private String strPsk;

    /* 用户名 */
    @JsonProperty("strUserName")
    private String strUserName;

    /* 端口号 */
    @JsonProperty("ipPort")
    private int ipPort;

    /* sslPath */
    @JsonProperty("strSSLPath")
    private String strSSLPath;

    /* psspsk */
    @JsonProperty("strPassPhrasePassWord")
    private String strPassPhrasePsk;

    @JsonProperty("charSet")
    private long charSet;

    /* nc是否使用psspsk */
    @JsonProperty("usePassPhrase")
    private boolean usePassPhrase;

    @JsonProperty("neID")
    private long neId;

    @JsonProperty("gnePhyID")
    private long gnePhyId;

    /* nc是否使用ssh */
    @JsonProperty("useSSH")
    private boolean useSSH;

    /**
     * The TP4 port and address are kept as Strings, unlike ipPort, which is a primitive int and
     * reads 0 when its key is absent.
     */
    @JsonProperty("strTP4Port")
    private String strTP4Port;

    /* sshLoginMode */
    @JsonProperty("sshLoginMode")
    private long sshLoginMode;

    /* sshLoginKey */
    @JsonProperty("strSSHLoginKey")
    private String strSSHLoginKey;

    /**
     * The JSON key "isGateway" maps to gatewayFlag. The same field is reached through
     * isGWFlag/setGWFlag and through isGatewayFlag/setGatewayFlag, so a write through either
     * setter is seen by both getters.
     */
    @Valid
    @JsonProperty("isGateway")
    private boolean gatewayFlag;

    @Valid
    @JsonProperty("gatewayType")
    private long gatewayType;

    /**
     * gatewayDevId reads 0 when absent, and nothing here links it to devId or gatewayFlag.
     */
    @JsonProperty("gatewayDevID")
    private long gatewayDevId;

    @JsonProperty("strNeName")
    private String strNeName;

    @JsonProperty("strTP4Address")
    private String strTP4Address;

    /**
     * Alias of isGatewayFlag that reads the same gatewayFlag field.
     */
    public boolean isGWFlag() {
        return gatewayFlag;
    }

    /**
     * Writes gatewayFlag just as setGatewayFlag does, but carries no JSON annotation.
     */
    public void setGWFlag(boolean gatewayFlagParam) {
        this.gatewayFlag = gatewayFlagParam;
    }

    public long getDevProtocol() {
        return devProtocol;
    }

    public long getDevId() {
        return devId;
    }

    public String getStrGatewayIP() {
        return strGatewayIP;
    }

    public String getStrPsk() {
        return strPsk;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public int getIpPort() {
        return ipPort;
    }

    public String getStrSSLPath() {
        return strSSLPath;
    }

    public String getStrPassPhrasePsk() {
        return strPassPhrasePsk;
    }

    public long getCharSet() {
        return charSet;
    }

    public boolean isUsePassPhrase() {
        return usePassPhrase;
    }

    public long getNeId() {
        return neId;
    }

    public long getGnePhyId() {
        return gnePhyId;
    }

    public boolean isUseSSH() {
        return useSSH;
    }

    public String getStrTP4Port() {
        return strTP4Port;
    }

    public long getSshLoginMode() {
        return sshLoginMode;
    }

    public String getStrSSHLoginKey() {
        return strSSHLoginKey;
    }

    public boolean isGatewayFlag() {
        return gatewayFlag;
    }

    public long getGatewayType() {
        return gatewayType;
    }

    public long getGatewayDevId() {
        return gatewayDevId;
    }

    public String getStrNeName() {
        return strNeName;
    }

    public String getStrTP4Address() {
        return strTP4Address;
    }

    @JsonProperty("devProtocol")
    public void setDevProtocol(long devProtocol) {
        this.devProtocol = devProtocol;
    }

    /**
     * The setter annotations repeat the JSON keys, so deserialization routes each key through its
     * setter: for example, "devID" goes into setDevId.
     */
    @JsonProperty("devID")
    public void setDevId(long devId) {
        this.devId = devId;
    }

    @JsonProperty("strGatewayIP")
    public void setStrGatewayIP(String strGatewayIP) {
        this.strGatewayIP = strGatewayIP;
    }

    /**
     * Takes the value of the JSON key "strPassword" and stores it unchanged as a String.
     */
    @JsonProperty("strPassword")
    public void setStrPsk(String strPsk) {
        this.strPsk = strPsk;
    }

    @JsonProperty("strUserName")
    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    @JsonProperty("ipPort")
    public void setIpPort(int ipPort) {
        this.ipPort = ipPort;
    }

    @JsonProperty("strSSLPath")
    public void setStrSSLPath(String strSSLPath) {
        this.strSSLPath = strSSLPath;
    }

    /**
     * Takes the value of the JSON key "strPassPhrasePassWord"; usePassPhrase is a separate flag
     * that this setter does not change.
     */
    @JsonProperty("strPassPhrasePassWord")
    public void setStrPassPhrasePsk(String strPassPhrasePsk) {
        this.strPassPhrasePsk = strPassPhrasePsk;
    }

    @JsonProperty("charSet")
    public void setCharSet(long charSet) {
        this.charSet = charSet;
    }

    @JsonProperty("usePassPhrase")
    public void setUsePassPhrase(boolean usePassPhrase) {
        this.usePassPhrase = usePassPhrase;
    }

    @JsonProperty("neID")
    public void setNeId(long neId) {
        this.neId = neId;
    }

    @JsonProperty("gnePhyID")
    public void setGnePhyId(long gnePhyId) {
        this.gnePhyId = gnePhyId;
    }

    @JsonProperty("useSSH")
    public void setUseSSH(boolean useSSH) {
        this.useSSH = useSSH;
    }

    @JsonProperty("strTP4Port")
    public void setStrTP4Port(String strTP4Port) {
        this.strTP4Port = strTP4Port;
    }

    @JsonProperty("sshLoginMode")
    public void setSshLoginMode(long sshLoginMode) {
        this.sshLoginMode = sshLoginMode;
    }

    /**
     * Stores the key text from "strSSHLoginKey" as given; nothing here ties it to sshLoginMode.
     */
    @JsonProperty("strSSHLoginKey")
    public void setStrSSHLoginKey(String strSSHLoginKey) {
        this.strSSHLoginKey = strSSHLoginKey;
    }

    /**
     * Bound to "isGateway"; writes the same field as setGWFlag.
     */
    @JsonProperty("isGateway")
    public void setGatewayFlag(boolean gatewayFlag) {
        this.gatewayFlag = gatewayFlag;
    }

    @JsonProperty("gatewayType")
    public void setGatewayType(long gatewayType) {
        this.gatewayType = gatewayType;
    }

    @JsonProperty("gatewayDevID")
    public void setGatewayDevId(long gatewayDevId) {
        this.gatewayDevId = gatewayDevId;
    }

    @JsonProperty("strNeName")
    public void setStrNeName(String strNeName) {
        this.strNeName = strNeName;
    }

    @JsonProperty("strTP4Address")
    public void setStrTP4Address(String strTP4Address) {
        this.strTP4Address = strTP4Address;
    }
}
