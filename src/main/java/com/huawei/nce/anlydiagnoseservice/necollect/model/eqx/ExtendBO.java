/*
 * Holds per-device connection settings in memory, with no JSON binding: identifiers, gateway data,
 * port, username, key, SSL switch, protocol type and domain. The key is copied on the way in and
 * on the way out, so no caller shares the stored array. useEqx derives a yes/no choice from the
 * gateway flag and the domain type.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.eqx;

import java.util.Arrays;

public class ExtendBO {
    private String deviceId;
    private String invNeUuid;
    private String phyNeId;
    private String localSrcIp;
    private String gateWay;
    private boolean gatewayFlag;
    private String gatewayIp;
    private int port;
    private String username;
    private char[] psKey;
    private boolean sslSwitch;
    /**
     * type starts as "NETCONF" and keeps that value until setType replaces it.
     */
    private String type = "NETCONF";
    private String domainType;

    /**
     * 获取秘钥
     *
     * @return 秘钥
     */
    public char[] getPsKey() {
        // A key that was never set yields an empty array rather than null, so callers can read its
        // length without a null check.
        if (psKey == null) {
            return new char[0];
        }
        // Returns a copy; clearing or editing it leaves the stored key untouched.
        return Arrays.copyOf(psKey, psKey.length);
    }

    /**
     * 设置秘钥
     *
     * @param psKey 设置秘钥
     */
    public void setPsKey(char[] psKey) {
        // Copies the caller's array, so the caller may wipe its own buffer afterwards. A null
        // argument throws NullPointerException from Arrays.copyOf.
        this.psKey = Arrays.copyOf(psKey, psKey.length);
    }

    /**
     * 是否使用EQX
     *
     * @return 非网关且为ptn域时为true
     */
    public boolean useEqx() {
        // Example: gatewayFlag false with domainType "PTN" gives true. gatewayFlag true gives
        // false, and so does domainType "otn" or null, because the literal's equalsIgnoreCase
        // returns false for null.
        return !gatewayFlag && "ptn".equalsIgnoreCase(domainType);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInvNeUuid() {
        return invNeUuid;
    }

    public String getPhyNeId() {
        return phyNeId;
    }

    public String getLocalSrcIp() {
        return localSrcIp;
    }

    public String getGateWay() {
        return gateWay;
    }

    public boolean isGatewayFlag() {
        return gatewayFlag;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSslSwitch() {
        return sslSwitch;
    }

    public String getType() {
        return type;
    }

    public String getDomainType() {
        return domainType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInvNeUuid(String invNeUuid) {
        this.invNeUuid = invNeUuid;
    }

    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    public void setLocalSrcIp(String localSrcIp) {
        this.localSrcIp = localSrcIp;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public void setGatewayFlag(boolean gatewayFlag) {
        this.gatewayFlag = gatewayFlag;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSslSwitch(boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    // port, username and psKey are left out
    @Override
    public String toString() {
        return "ExtendBO(deviceId=" + getDeviceId() + ", invNeUuid=" + getInvNeUuid() + ", phyNeId=" + getPhyNeId()
                + ", localSrcIp=" + getLocalSrcIp() + ", gateWay=" + getGateWay() + ", gatewayFlag=" + isGatewayFlag()
                + ", gatewayIp=" + getGatewayIp() + ", sslSwitch=" + isSslSwitch() + ", type=" + getType()
                + ", domainType=" + getDomainType() + ")";
    }
}
