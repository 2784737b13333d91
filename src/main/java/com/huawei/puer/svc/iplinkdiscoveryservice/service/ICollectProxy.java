package com.huawei.puer.svc.iplinkdiscoveryservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.iplinkdiscoveryservice.model.Arp;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

import java.util.List;

/**
 * Collects ARP entries from one device; the version argument says whether deviceIP is v4 or v6.
 */
public interface ICollectProxy {

    /**
     * Description 采集arp信息
     * @param deviceIP 设备ip
     * @param version 设备ip版本(v4|v6)
     * @return List<Arp> arp list
     */
    List<Arp> queryArpInfo(String deviceIP, String version) throws LLCException, ServiceException;
}
