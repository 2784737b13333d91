package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

/**
 * 拥有ip和mask的对象
 *
 */
public interface HasIpMaskMac extends HasMac {
    /**
     * 获取设备ip
     *
     * @return ip
     */
    String getIp();

    /**
     * 获取网络掩码
     *
     * @return mask
     */
    String getMask();
}
