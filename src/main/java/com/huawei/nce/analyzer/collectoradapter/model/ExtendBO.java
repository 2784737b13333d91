/*
 * Holds the connection details for one network element as a mutable bean: identifiers, source and
 * gateway addresses, port, user name, password, SSL switch and connection type, all set through
 * setters and read through getters. The password is kept as a char array that is copied on the way
 * in and on the way out, so a caller never shares the stored array. toString leaves out the
 * password, the port and the user name.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import java.util.Arrays;

/**
 * Before any setter runs, sslSwitch is false, type is "NETCONF", port is 0, gateWayFlag is false,
 * and every String field and psKey are null.
 */
public class ExtendBO {

    //网元ID
    private String invNeUuid;
    //真实的设备ID
    private String phyNeId;
    //设备源地址
    private String localSrcIp;
    //网关标识
    private String isGateWay;
    //过网关标志，true 为使用网关，false不使用网关
    private boolean gateWayFlag;
    //网关IP地址
    private String gatewayIp;
    //密码
    private char[] psKey;
    //端口
    private long port;
    //登录的用户名
    private String username;
    //ssl开关，true表示开启ssl，否则关闭 false
    private boolean sslSwitch = false;
    /**连接方式，默认NETCONF*/
    private String type = "NETCONF";

    /**
     * 密码的拷贝
     * @return 密码副本，未设置时为空数组
     */
    public char[] getPsKey() {
        // A password that was never set gives a fresh empty array rather than null, so callers can
        // read its length without a null check.
        if(null == psKey){
            return new char[0];
        }
        // Returns a copy, so clearing or changing the returned array leaves the stored password
        // intact.
        return Arrays.copyOf(psKey,psKey.length);
    }

    /**
     * 设置密码
     *
     * @param psKey 密码
     */
    public void setPsKey(char[] psKey) {
        // Stores a private copy, so later changes to the caller's array do not reach this object;
        // a null argument throws NullPointerException when its length is read.
        this.psKey = Arrays.copyOf(psKey,psKey.length);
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

    public String getIsGateWay() {
        return isGateWay;
    }

    public boolean isGateWayFlag() {
        return gateWayFlag;
    }

    public String getGatewayIp() {
        return gatewayIp;
    }

    public long getPort() {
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

    public void setInvNeUuid(String invNeUuid) {
        this.invNeUuid = invNeUuid;
    }

    public void setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
    }

    public void setLocalSrcIp(String localSrcIp) {
        this.localSrcIp = localSrcIp;
    }

    public void setIsGateWay(String isGateWay) {
        this.isGateWay = isGateWay;
    }

    public void setGateWayFlag(boolean gateWayFlag) {
        this.gateWayFlag = gateWayFlag;
    }

    public void setGatewayIp(String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    public void setPort(long port) {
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

    @Override
    public String toString() {
        return "ExtendBO(invNeUuid=" + this.getInvNeUuid() +
                ", phyNeId=" + this.getPhyNeId() +
                ", localSrcIp=" + this.getLocalSrcIp() +
                ", isGateWay=" + this.getIsGateWay() +
                ", gateWayFlag=" + this.isGateWayFlag() +
                ", gatewayIp=" + this.getGatewayIp() +
                ", sslSwitch=" + this.isSslSwitch() +
                ", type=" + this.getType() + ")";
    }
}
