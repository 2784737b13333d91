/*
 * Extends the base network-element record with a protocol. Its constructors copy a base record
 * field by field and can then set the protocol.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.connector;

import com.huawei.nce.tools.networkdataingestionservice.model.EnumProtocol;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.NeBaseInfo;

/**
 * ConnectorNeInfo
 *
 */
public class ConnectorNeInfo extends NeBaseInfo {
    private EnumProtocol protocol;

    /**
     * Leaves protocol and every inherited field null.
     */
    public ConnectorNeInfo() {
    }

    /**
     * 创建实例
     * @param neBaseInfo
     */
    public ConnectorNeInfo(NeBaseInfo neBaseInfo) {
        // Copies thirteen base fields through the setters; vpnInstance is not among them and stays
        // null. The list fields are assigned by reference, so this instance and neBaseInfo share
        // the same lists. A null neBaseInfo throws NullPointerException on the first getter call.
        this();
        this.setGroupId(neBaseInfo.getGroupId());
        this.setIp(neBaseInfo.getIp());
        this.setLocalSrcIps(neBaseInfo.getLocalSrcIps());
        this.setProductType(neBaseInfo.getProductType());
        this.setProductVersion(neBaseInfo.getProductVersion());
        this.setSysname(neBaseInfo.getSysname());
        this.setSnmpSysName(neBaseInfo.getSnmpSysName());
        this.setUuid(neBaseInfo.getUuid());
        this.setVendor(neBaseInfo.getVendor());
        this.setPhyNeId(neBaseInfo.getPhyNeId());
        this.setGateWayFlag(neBaseInfo.getGateWayFlag());
        this.setGatewayIp(neBaseInfo.getGatewayIp());
        this.setGatewayIps(neBaseInfo.getGatewayIps());
    }

    /**
     * 创建实例
     * @param neBaseInfo
     * @param protocol
     */
    public ConnectorNeInfo(NeBaseInfo neBaseInfo, EnumProtocol protocol) {
        // Chains to the copy constructor first, then stores protocol as given, even if it is null.
        this(neBaseInfo);
        this.protocol = protocol;
    }

    /**
     * get protocol
     *
     * @return
     */
    public EnumProtocol getProtocol() {
        return protocol;
    }

    /**
     * set protocol
     *
     * @param protocol
     */
    public void setProtocol(EnumProtocol protocol) {
        this.protocol = protocol;
    }
}
