package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Arp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InfUser;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.LswVlanAndMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.OltInfMac;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * DCN mapper
 */
public interface DCNMapper {

    /**
     * 查询LSW mac
     * 
     * @param neId 网元ID
     * @param mac mac地址
     * @param vlanId vlan ID
     * @return 映射实体
     */
    List<LswVlanAndMac> getLSWMacTable(@Param(value = "neId") String neId, @Param(value = "mac") String mac,
            @Param(value = "vlanId") String vlanId);

    /**
     * 查询OLT mac 信息
     * 
     * @param neId 网元ID
     * @param mac mac地址
     * @return 映射实体
     */
    List<OltInfMac> getOLTMacTable(@Param(value = "neId") String neId, @Param(value = "mac") String mac);

    /**
     * @param portId 端口ID
     * @return arp信息列表
     */
    List<Arp> getArp(@Param(value = "portId") String portId);

    /**
     * @param neId 网元ID
     * @param ip ip地址
     * @return inf_user
     */
    List<InfUser> getInfuser(@Param(value = "neId") String neId, @Param(value = "ip") String ip);
}
