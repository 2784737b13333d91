/*
 * Links a non-layer-3 child to a root by pairing every root port with every child port of type
 * "136" in the same IP segment, then asking the child's MAC table, in that child port's VLAN,
 * which port learned the root port's MAC. Each confirmed pair adds the root port to one Ports
 * group and the learned child port to another. Any confirmed pair stores the groups as the child's
 * in and out relations, marks the child layer 3 and keeps the root group as relatedKey.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Ports;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 通过IP段获取关联关系，使用MAC确认端口
 */
public class CollectIpSegmentRelation extends CollectRelation {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectIpSegmentRelation.class);
    @Autowired
    private DCNDao dcnDao;

    private RelationItem relatedKey;

    @Override
    public boolean isRelated(NetworkElement rootNe, NetworkElement childNe, boolean reverse)
           throws ServiceException {
        if (DiscoveryUtils.isLayer3Ne(childNe)) {
            return false;
        }

        // Port tables are queried only while null and then cached on each element.
        if (rootNe.getPortTable() == null) {
            rootNe.setPortTable(dcnDao.queryL3Ports(rootNe));
        }

        if (childNe.getPortTable() == null) {
            childNe.setPortTable(dcnDao.queryL3Ports(childNe));
        }

        Ports rootPorts = new Ports();
        Ports childPorts = new Ports();

        for (Port rootPort : rootNe.getPortTable()) {
            for (Port childPort : childNe.getPortTable()) {
                if (!StringUtils.equals(childPort.getType(), "136")
                        || !DiscoveryUtils.inSameIpSegment(rootPort, childPort)) {
                    continue;
                }

                Port port = findPort(childPort, rootPort);
                if (port == null) {
                    continue;
                }
                rootPorts.add(rootPort);
                childPorts.add(port);
            }
        }

        // With no confirmed pair nothing is stored on the child and relatedKey keeps its previous
        // value.
        if (rootPorts.getPorts().isEmpty()) {
            return false;
        }

        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("Find ip segment relation, size {}, {}, {}", rootPorts.getPorts().size(), rootNe, childNe);
        }
        relatedKey = rootPorts;
        childNe.setInRelation(rootPorts);
        childNe.setOutRelation(childPorts);
        childNe.setLayer3(true);
        return true;
    }

    /**
     * Looks up lswPort's element by rootPort's MAC and lswPort's VLAN; returns null when no entry
     * is found.
     */
    private Port findPort(Port lswPort, Port rootPort) throws ServiceException {
        MacTable macTable = dcnDao.queryLSWPortByMacAndVlan(lswPort.getMeId(), rootPort.getMac(), lswPort.getVlanId());
        if (macTable != null) {
            return macTable.getPort();
        }
        return null;
    }

    @Override
    public RelationItem getRelatedKey() {
        return relatedKey;
    }
}
