/*
 * Receive rate collection that reports GPON instead of XDSL as its collected port type.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.cimgr.PortType;

/**
 * GPON端口接收流量
 */
public class GponPortRxDataSpeed extends GetPortReceiveRate{
    @Override
    public PortType getCollectPortType() {
        return PortType.GPON;
    }

}
