/*
 * Mutable record tying neUuid to a connector IP, an EnumProtocol and a connection id.
 * ConnectionCache holds these as its map values.
 */
package com.huawei.nce.collector.sftp.entity;

import com.huawei.nce.collector.common.model.EnumProtocol;

public class ConnectorEntity {
    private String neUuid;

    private String connectorIp;

    private EnumProtocol protocol;

    private String connectionId;

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    public void setConnectorIp(String connectorIp) {
        this.connectorIp = connectorIp;
    }

    public void setProtocol(EnumProtocol protocol) {
        this.protocol = protocol;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public String getConnectorIp() {
        return connectorIp;
    }

    public EnumProtocol getProtocol() {
        return protocol;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /**
     * Sets all four fields at once. The class has no no-argument constructor, so each instance
     * comes from this one.
     */
    public ConnectorEntity(String neUuid, String connectorIp, EnumProtocol protocol, String connectionId) {
        this.neUuid = neUuid;
        this.connectorIp = connectorIp;
        this.protocol = protocol;
        this.connectionId = connectionId;
    }
}
