/*
 * Plain holder of connection details for one network element: device and inventory ids, local
 * source IP, gateway data, port, user name, secret key, SSL switch and a connection type. The key
 * is kept as a char array and copied on the way in and on the way out. toString prints the
 * identifying fields but leaves out port, userName and psKey.
 */
package com.huawei.necommuparam.model;

import java.util.Arrays;

public class ExtendBO {
    private String deviceId;
    private String invNeUuid;
    private String phyNeId;
    private String localSrcIp;
    /**
     * gateWay and gatewayIp are separate fields; neither is derived from the other.
     */
    private String gateWay;
    private boolean gatewayFlag;
    private String gatewayIp;
    private long port;
    private String userName;
    /**
     * Copied in both directions, so a caller can clear its own array without changing this one,
     * and the reverse.
     */
    private char[] psKey;
    private boolean sslSwitch;
    /**
     * Default used until setType is called.
     */
    private String type = "NETCONF";

    /**
     * 获取密钥
     * @return 密钥
     */
    public char[] getPsKey() {
        // An unset key yields a new empty array, never null.
        if (psKey == null) {
            return new char[0];
        }

        return Arrays.copyOf(psKey, psKey.length);
    }

    /**
     * 设置密钥
     * @param psKey 密钥
     */
    public void setPsKey(final char[] psKey) {
        // A null argument throws NullPointerException from psKey.length; an empty array is stored
        // as an empty copy.
        this.psKey = Arrays.copyOf(psKey, psKey.length);
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getSslSwitch() {
        return sslSwitch;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getInvNeUuid() {
        return this.invNeUuid;
    }

    public String getPhyNeId() {
        return this.phyNeId;
    }

    public String getLocalSrcIp() {
        return this.localSrcIp;
    }

    public String getGateWay() {
        return this.gateWay;
    }

    public boolean isGatewayFlag() {
        return this.gatewayFlag;
    }


    public String getGatewayIp() {
        return this.gatewayIp;
    }

    public long getPort() {
        return this.port;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getType() {
        return this.type;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInvNeUuid(final String invNeUuid) {
        this.invNeUuid = invNeUuid;
    }

    public void setPhyNeId(final String phyNeId) {
        this.phyNeId = phyNeId;
    }

    public void setLocalSrcIp(final String localSrcIp) {
        this.localSrcIp = localSrcIp;
    }

    public void setGateWay(final String gateWay) {
        this.gateWay = gateWay;
    }

    public void setGatewayFlag(final boolean gatewayFlag) {
        this.gatewayFlag = gatewayFlag;
    }

    public void setGatewayIp(final String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setPort(final long port) {
        this.port = port;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setSslSwitch(final boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // With nothing set, this prints null for each string field, false for gatewayFlag and
        // sslSwitch, and type=NETCONF.
        return "ExtendBO(deviceId=" + this.getDeviceId() + ", invNeUuid=" + this.getInvNeUuid() + ", phyNeId=" +
                this.getPhyNeId() + ", localSrcIp=" + this.getLocalSrcIp() + ", gateWay=" + this.getGateWay()
                + ", gatewayFlag=" + this.isGatewayFlag() + ", " + "gatewayIp=" + this.getGatewayIp() + "," +
                " sslSwitch=" + this.getSslSwitch() + ", type=" + this.getType() + ")";
    }
}
