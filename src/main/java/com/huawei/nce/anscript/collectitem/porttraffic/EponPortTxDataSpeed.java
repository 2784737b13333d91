/*
 * Reports EPON as the collected port type and leaves send-rate collection to the inherited script.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.cimgr.PortType;

/**
 * Epon端口发送速率采集脚本
 */
public class EponPortTxDataSpeed extends GetPortSendRate {
    @Override
    public PortType getCollectPortType() {
        return PortType.EPON;
    }
}
