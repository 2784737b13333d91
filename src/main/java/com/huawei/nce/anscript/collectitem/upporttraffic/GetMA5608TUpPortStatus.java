/*
 * Sets a port's status from the raw collected string, resolved by PortStatus.getPortStatus against
 * the MA5608T device type. Sampling and port lookup come from the inherited two-sample flow, whose
 * empty setSpeed leaves the second sample unused.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.huawei.nce.anscript.model.traffic.UpLinkPortTrafficInfo;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.util.DeviceType;

/**
 * MA5608T设备端口在线状态采集脚本
 *
 */
public class GetMA5608TUpPortStatus extends UpLinkPortTrafficInfoCollectScript {

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        UpLinkPortTrafficInfo port = (UpLinkPortTrafficInfo) entry;

        // 获取端口在线状态
        PortStatus portStatus = PortStatus.getPortStatus(DeviceType.MA5608T.toString(), value);
        port.setPortStatus(portStatus);
    }
}
