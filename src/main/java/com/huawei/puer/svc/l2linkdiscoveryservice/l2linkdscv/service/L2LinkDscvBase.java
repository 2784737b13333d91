/*
 * Provides shared inventory lookups for link discovery through the injected InventoryDao:
 * normalizing a port to its main port and filling in link UUIDs.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.Collection;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class L2LinkDscvBase {

    @Autowired
    private InventoryDao dao;

    /**
     * 获取归一化 Port
     *
     * @param port Port
     * @return Port
     * @throws ServiceException 异常
     */
    public Port normalizePort(Port port) throws ServiceException {
        return dao.queryMainPort(port);
    }

    /**
     * 查询链路 UUID 并填充到链路中
     *
     * @param linkMap Link
     * @return Link
     * @throws ServiceException 异常
     */
    public Collection<TopologyLink> getLinks(Map<String, TopologyLink> linkMap) throws ServiceException {
        // Only links whose keys come back from the DAO get a UUID; the others keep their existing
        // value. The returned collection is the map's values, so it holds the same link objects.
        Map<String, String> idMap = dao.queryUuid(linkMap.keySet());
        for (Map.Entry<String, String> entry : idMap.entrySet()) {
            linkMap.get(entry.getKey()).setUuid(entry.getValue());
        }

        return linkMap.values();
    }
}
