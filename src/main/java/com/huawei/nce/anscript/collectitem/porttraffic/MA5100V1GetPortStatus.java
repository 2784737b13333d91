package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.util.DeviceType;

/**
 * MA5100V1取端口状态
 *
 */
public class MA5100V1GetPortStatus extends PortTrafficInfoCollectScript {

    /**
     * 通过节点名获取端口编号
     *
     * @param key 端口节点名称
     * @param deviceType 设备类型
     * @param deviceVersion 设备版本
     * @return fsp 端口编号3段式
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // For V1R3 the FSP comes from the configured OID and the key. Other versions map the
        // ifIndex through the parent.
        if (DeviceType.is5100V1R3(deviceType, deviceVersion)) {
            return PortUtil.getPortID(this.getOid().getValue(), key);
        }
        return super.getIndex(key, deviceType, deviceVersion);
    }

    /**
     * 获取端口状态
     *
     * @param value 端口状态值
     * @param deviceType 设备类型
     * @param deviceVersion 设备版本
     * @return 端口状态
     */
    @Override
    public String getValue(String value, String deviceType, String deviceVersion) {
        if (DeviceType.is5100V1R3(deviceType, deviceVersion)) {
            PortStatus status = PortStatus.getPortStatus(deviceType, value);
            // Unrecognised V1R3 values pass through unchanged, so they still reach setFieldValue.
            if (status != null) {
                return status.getValue().toString();
            } else {
                return value;
            }
        }
        return super.getValue(value, deviceType, deviceVersion);
    }

    /**
     * 适应DSL业务模型设置端口状态
     *
     * @param entry 业务模型
     * @param key 端口信息
     * @param value 端口状态
     */
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        if (entry instanceof PortTrafficInfo) {
            PortTrafficInfo portInfo = (PortTrafficInfo) entry;
            // The value must be the numeric status from getValue. Entries that are not
            // PortTrafficInfo are ignored, and key is unused.
            PortStatus portStatus = PortStatus.getPortStatus(MathUtils.toInt(value));
            portInfo.setPortStatus(portStatus);
        }
    }
}
