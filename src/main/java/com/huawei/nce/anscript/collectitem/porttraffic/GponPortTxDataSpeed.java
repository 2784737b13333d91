/*
 * Send rate collection that reports GPON instead of XDSL as its collected port type.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.cimgr.PortType;

/**
 * GPON端口发送流量
 */
public class GponPortTxDataSpeed extends GetPortSendRate{
    @Override
    public PortType getCollectPortType() {
        return PortType.GPON;
    }

}
