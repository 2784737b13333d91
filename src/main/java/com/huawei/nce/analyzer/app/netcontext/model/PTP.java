/*
 * Plain bean with a port id, an index string and a list of IP segment strings. ContextModel keeps
 * lists of it under string keys in its ingress configuration, and the list is stored and returned
 * as given.
 */
package com.huawei.nce.analyzer.app.netcontext.model;

import java.util.List;

public class PTP {
    /**
     * 接入点id.
     */
    private String portId;

    /**
     * ID.
     */
    private String index;
    /**
     * ip段.
     */
    private List<String> ipSegment;

    public String getPortId() {
        return portId;
    }

    public String getIndex() {
        return index;
    }

    public List<String> getIpSegment() {
        return ipSegment;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIpSegment(List<String> ipSegment) {
        this.ipSegment = ipSegment;
    }
}
