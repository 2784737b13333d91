/*
 * Records one link relation: client native ID, service link native ID, server link layer and an
 * integer route type. toString emits them as an unquoted comma-separated row ending in CRLF; c1,
 * s1, L and 2 give c1,s1,L,2.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * otn-链路子架槽道关联关系表
 */
public class OtnRouteInfo {
    private String clientNativeId;
    private String serviceLinkNativeId;
    private String serverLinkLayer;
    /**
     * Being an int, routeType is 0 until setRouteType runs, while the three String fields stay
     * null and print as null.
     */
    private int routeType;

    @Override
    public String toString() {
        return clientNativeId + "," + serviceLinkNativeId + "," + serverLinkLayer + "," + routeType + "\r\n";
    }

    public void setClientNativeId(String clientNativeId) {
        this.clientNativeId = clientNativeId;
    }

    public void setServiceLinkNativeId(String serviceLinkNativeId) {
        this.serviceLinkNativeId = serviceLinkNativeId;
    }

    public void setServerLinkLayer(String serverLinkLayer) {
        this.serverLinkLayer = serverLinkLayer;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getClientNativeId() {
        return clientNativeId;
    }

    public String getServiceLinkNativeId() {
        return serviceLinkNativeId;
    }

    public String getServerLinkLayer() {
        return serverLinkLayer;
    }

    public int getRouteType() {
        return routeType;
    }
}
