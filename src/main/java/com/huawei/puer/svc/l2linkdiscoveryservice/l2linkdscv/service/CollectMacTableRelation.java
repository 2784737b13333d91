/*
 * Decides a link by finding the child's MAC in the root's forwarding table, after a chain of early
 * exits whose order matters. OLT-to-OLT pairs and pairs where both are layer 3 are rejected. A
 * layer-3 root reuses the child's stored inRelation, which CollectIpSegmentRelation sets. A child
 * whose parent is already the root is accepted with a null key. Otherwise a role-specific MAC
 * lookup finds the root port, LSW-to-LSW matches that land on the root's own uplink are rejected,
 * and the entry is handed to MacContainsRelation.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.ArpTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.HasIpMaskMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Ports;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 通过MacTable判断是否关联
 */
public class CollectMacTableRelation extends MacContainsRelation {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectMacTableRelation.class);

    @Autowired
    private DCNDao dcnDao;

    @Override
    public boolean isRelated(NetworkElement rootNe, NetworkElement childNe, boolean reverse)
            throws ServiceException, InterruptedException, LLCException {
        longtimeCheck();
        if ("OLT".equals(rootNe.getOsRoleName())
                && "OLT".equals(childNe.getOsRoleName())) {
            return false;
        }

        if (DiscoveryUtils.isLayer3Ne(rootNe) && DiscoveryUtils.isLayer3Ne(childNe)) {
            return false;
        }

        // This follows the both-layer-3 test, so here only the root is layer 3; the result depends
        // solely on whether the child already holds an inRelation.
        if (DiscoveryUtils.isLayer3Ne(rootNe)) {
            relatedKey = childNe.getInRelation();
            return relatedKey != null;
        }
        if (childNe.getParent() != null && StringUtils.equals(childNe.getParent().getUuid(), rootNe.getUuid())) {
            relatedKey = null;
            return true;
        }

        // A root flagged layer 3, the way CollectIpSegmentRelation flags a matched child, relates
        // only to OLT children.
        if (rootNe.isLayer3() && !StringUtils.equals("OLT", childNe.getOsRoleName()) ) {
            return false;
        }

        MacTable macTable = getMacTable(rootNe, childNe, reverse);
        DiscoveryUtils.checkInterruptedThread();
        // An entry without a port index cannot name the root port, so it counts as no match.
        if (macTable == null || macTable.getPortIndex() == null) {
            return false;
        }

        if ("LSW".equals(rootNe.getOsRoleName())
            && "LSW".equals(childNe.getOsRoleName())
            && isToGateway(rootNe, macTable)) {

            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("Cancel lsw relation, {}, {}, index " + macTable.getPortIndex(), rootNe, childNe);
            }
            return false;
        }

        // Replaces any MacTable list on the root with this single entry before delegating.
        ArrayList<MacTable> childMacTable = new ArrayList<>();
        childMacTable.add(macTable);
        rootNe.setMacTable(childMacTable);
        return super.isRelated(rootNe, childNe, reverse);
    }

    /**
     * True when the found port index equals the root's out relation: a single Port, any port of a
     * Ports group, or else the relation read as a MacTable. A root with no ArpTable or no out
     * relation never counts.
     */
    private boolean isToGateway(NetworkElement rootNe, MacTable macTable) {
        ArpTable arpTable = rootNe.getArpTable();
        if (arpTable == null) {
            return false;
        }

        RelationItem outRelation = rootNe.getOutRelation();
        if (outRelation == null) {
            return false;
        }

        if (outRelation.isPort()) {
            return StringUtils.equals(((Port)outRelation).getIndex(), macTable.getPortIndex());
        }

        if (outRelation.isPorts()) {
            for (RelationItem relationItem : ((Ports)outRelation).getPorts()) {
                if (StringUtils.equals(((Port)relationItem).getIndex(), macTable.getPortIndex())) {
                    return true;
                }
            }
            return false;
        }

        return StringUtils.equals(((MacTable)outRelation).getPortIndex(), macTable.getPortIndex());
    }

    /**
     * LSW roots are searched by the child's MAC and a VLAN; other roles by the MAC alone.
     */
    private MacTable getMacTable(NetworkElement rootNe, NetworkElement childNe, boolean reverse) {
        //使用子网元的MAC和vlanID在rootNe上查询是否存在，若存在，则关联
        if ("LSW".equals(rootNe.getOsRoleName())) {
            return dcnDao.queryLSWPortByMacAndVlan(rootNe.getUuid(),
                    DiscoveryUtils.getChildMac(rootNe, childNe, reverse), getVlanId(rootNe,childNe));
        }
        return dcnDao.queryOLTPortByMacAndVlan(rootNe.getUuid(),
                DiscoveryUtils.getChildMac(rootNe, childNe, reverse));
    }

    //优先使用子网元的vlan，其次是arp表的vlan
    private String getVlanId(NetworkElement rootNe,NetworkElement childNe) {
        // Fallback order is child VLAN as stored, child ARP VLAN, child ARP port VLAN, root master
        // port VLAN, root ARP VLAN, else null; only the child's own VLAN skips the validity check.
        // Example: child VLAN null, ARP VLAN "0" and ARP port VLAN "100" give "100".
        if (childNe.getVlanId() != null) {
            return childNe.getVlanId();
        }
        ArpTable childArpTable = childNe.getArpTable();
        if (childArpTable != null) {
            if (isValidVlanId(childArpTable.getVlanId())) {
                return childArpTable.getVlanId();
            }
            //arp表的vlan无效时，使用arp端口的vlan
            Port arpPort = childArpTable.getArpPort();
            if (arpPort != null && isValidVlanId(arpPort.getVlanId())) {
                return arpPort.getVlanId();
            }
        }
        HasIpMaskMac masterPort = rootNe.getMasterPort();
        if (masterPort != null && isValidVlanId(((Port) masterPort).getVlanId())) {
            return ((Port) masterPort).getVlanId();
        }
        MacTable rootArpTable = rootNe.getArpTable();
        if (rootArpTable != null && isValidVlanId(rootArpTable.getVlanId())) {
            return rootArpTable.getVlanId();
        }
        return null;
    }

    /**
     * Rejects null, empty and exactly "0"; other strings such as "00" pass.
     */
    private boolean isValidVlanId(String vlanId) {
        return vlanId != null && !vlanId.isEmpty() && !vlanId.equals("0");
    }
}
