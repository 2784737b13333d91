/*
 * Reports EPON as the collected port type and leaves receive-rate collection to the inherited
 * script.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.cimgr.PortType;

/**
 * Epon端口接收速率采集脚本
 */
public class EponPortRxDataSpeed extends GetPortReceiveRate {
    @Override
    public PortType getCollectPortType() {
        return PortType.EPON;
    }
}
