/*
 * Holds the topology net context: gateway type, LSW type, gateway VPN name and service gateway
 * type, each a string capped at 20480 characters by bean validation. TopoNetContextWebResource
 * checks the allowed values, and NetContextService then serialises the whole object to JSON and
 * sends it in a PUT.
 */
package com.huawei.nce.analyzer.app.netcontext.model;

import javax.validation.constraints.Size;

public class TopoContextModel {
    @Size(max = 20480)
    private String gatewayType;

    @Size(max = 20480)
    private String lswType;

    @Size(max = 20480)
    private String gatewayVpnName;

    @Size(max = 20480)
    private String serviceGatewayType;

    public String getGatewayType() {
        return gatewayType;
    }

    public String getLswType() {
        return lswType;
    }

    public String getGatewayVpnName() {
        return gatewayVpnName;
    }

    public String getServiceGatewayType() {
        return serviceGatewayType;
    }

    public void setGatewayType(String gatewayType) {
        this.gatewayType = gatewayType;
    }

    public void setLswType(String lswType) {
        this.lswType = lswType;
    }

    public void setGatewayVpnName(String gatewayVpnName) {
        this.gatewayVpnName = gatewayVpnName;
    }

    public void setServiceGatewayType(String serviceGatewayType) {
        this.serviceGatewayType = serviceGatewayType;
    }
}
