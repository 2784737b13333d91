/*
 * Network element data for a connector service: createConnection marshals it to JSON as the
 * request body. It adds protocol and commuParamScene to the inherited NeBaseInfo properties.
 */
package com.huawei.nce.collector.common.connector.model;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

public class ConnectorNeInfo extends NeBaseInfo {

    private EnumProtocol protocol;

    /**
     * Defaults to MANAGER for every constructor; only the setter changes it.
     */
    private EnumCommuParamScene commuParamScene = EnumCommuParamScene.MANAGER;

    public ConnectorNeInfo() {
    }

    /**
     * Copies twelve properties one by one through the setters; any property not listed is not
     * taken over, and a null argument throws NullPointerException. protocol stays null here.
     */
    public ConnectorNeInfo(NeBaseInfo neBaseInfo) {
        this();

        setGroupId(neBaseInfo.getGroupId());
        setIp(neBaseInfo.getIp());
        setLocalSrcIps(neBaseInfo.getLocalSrcIps());
        setProductType(neBaseInfo.getProductType());
        setProductVersion(neBaseInfo.getProductVersion());
        setSysname(neBaseInfo.getSysname());
        setUuid(neBaseInfo.getUuid());
        setVendor(neBaseInfo.getVendor());
        setPhyNeId(neBaseInfo.getPhyNeId());
        setGateWayFlag(neBaseInfo.getGateWayFlag());
        setGatewayIp(neBaseInfo.getGatewayIp());
        setGatewayIps(neBaseInfo.getGatewayIps());
    }

    public ConnectorNeInfo(NeBaseInfo neBaseInfo, EnumProtocol protocol) {
        this(neBaseInfo);
        this.protocol = protocol;
    }

    public EnumProtocol getProtocol() {
        return protocol;
    }

    public EnumCommuParamScene getCommuParamScene() {
        return commuParamScene;
    }

    public void setProtocol(EnumProtocol protocol) {
        this.protocol = protocol;
    }

    public void setCommuParamScene(EnumCommuParamScene commuParamScene) {
        this.commuParamScene = commuParamScene;
    }
}
