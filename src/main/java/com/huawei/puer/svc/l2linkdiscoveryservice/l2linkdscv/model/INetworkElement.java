package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import java.util.Collection;

/**
 * 网络设备对象
 *
 */
public interface INetworkElement extends HasIpMaskMac {
    /**
     * 获取mac表对象
     *
     * @return mac表对象
     */
    Collection<? extends HasMac> getMacTable();

    /**
     * 获取网络设备的port对象
     *
     * @return port对象
     */
    Collection<? extends HasIpMaskMac> getPortTable();

    /**
     * 设置设备主端口
     * 
     * @param masterPort 主端口
     */
    void setMasterPort(HasIpMaskMac masterPort);

    /**
     * 获取设备主端口
     * 
     * @return 主端口
     */
    HasIpMaskMac getMasterPort();

    /**
     * 获取roleName
     *
     * @return roleName
     */
    String getRoleName();
}
