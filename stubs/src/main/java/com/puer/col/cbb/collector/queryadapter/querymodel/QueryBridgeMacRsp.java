/*
 * Stand-in for the collector query adapter's QueryBridgeMacRsp (outside code): an NE's bridge MAC.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryBridgeMacRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private String bridgeMac;

    public String getBridgeMac() {
        return bridgeMac;
    }

    public void setBridgeMac(String bridgeMac) {
        this.bridgeMac = bridgeMac;
    }
}
