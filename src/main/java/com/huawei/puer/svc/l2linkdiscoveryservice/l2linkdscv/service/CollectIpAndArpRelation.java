/*
 * Decides whether a non-layer-3 child element is linked to a root element by two routes. First,
 * root layer-3 ports that share an IP segment with a child port and carry an allowed VPN name are
 * searched for an ARP entry whose MAC belongs to the child. Failing that, the first root IP pool
 * holding the child's master IP is used, and the MAC of the first user record for that IP is
 * checked. A match stores an ArpTable on the child and the matched port in relatedKey.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Arp;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.ArpTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.HasIpMaskMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InfUser;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.IpPool;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 通过IP段获取关联关系，使用MAC确认端口
 */
public class CollectIpAndArpRelation extends CollectRelation {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectIpAndArpRelation.class);
    @Autowired
    private InventoryDao dao;
    /**
     * Allowed VPN names; while this is null, every root port is filtered out.
     */
    private String[] vpnNames;
    private RelationItem relatedKey;
    @Autowired
    private DCNDao dcnDao;

    @Override
    public boolean isRelated(NetworkElement rootNe, NetworkElement childNe, boolean reverse)
        throws ServiceException, InterruptedException, LLCException {
            //如果上联是支持三层的，认为三层设备
            if (DiscoveryUtils.isLayer3Ne(childNe)) {
                return false;
            }
    
            // Checks for interruption and may report task progress before the queries below.
            longtimeCheck();
    
            //先查询端口表，筛选相同ip段的端口
            queryPortTable(rootNe, childNe);
            // A HashSet keeps each root port once even when it matches several child ports.
            Collection<Port> rootPorts = findSameIpSegmentPorts(rootNe, childNe);
    
            //vpn过滤
            collectPortsVpnName(rootPorts);
            for (Port rootPort : rootPorts) {
                //获取接入网元arp表，若有一条相等，则认为匹配，设置relatedKey后退出
                List<Arp> arpList = dcnDao.getArp(rootPort.getUuid());
                for (Arp arp : arpList) {
                    String mac = arp.getMacAddress();
                    //子网元mac等于接入网元的arp表
                    boolean isInarp; 
                    //olt对接npe或者upe，需要用子网元端口mac直接比较
                    if (StringUtils.equals(rootNe.getOsRoleName(), "NPE")
                    || StringUtils.equals(rootNe.getOsRoleName(), "UPE")) {
                        // NPE and UPE roots compare the ARP MAC with the child's interface MACs
                        // rather than using the general check below.
                        isInarp = DiscoveryUtils.isInterfMacInArp(childNe, mac);
                        LOGGER.warn("Start MacInAr, root {}, fg {} child {}, mac {} ", rootNe,isInarp, childNe, mac);
                    } else {
                        isInarp = DiscoveryUtils.isMacInArp(childNe, mac);
                    }
                    if (isInarp) {
                        // The first matching entry ends the search, recording the root port's
                        // element, index and VLAN with the MAC.
                        ArpTable arpTable = new ArpTable();
                        arpTable.setMeId(rootPort.getMeId());
                        arpTable.setMac(mac);
                        arpTable.setPortIndex(rootPort.getIndex());
                        arpTable.setVlanId(rootPort.getVlanId());
                        arpTable.setArpPort(rootPort);
                        childNe.setArpTable(arpTable);
                        relatedKey = rootPort;
                        return true;
                    }
                }
            }
            // Fallback when no ARP entry matched; a child without a master port has no IP to place
            // in a pool.
            HasIpMaskMac masterPort = childNe.getMasterPort();
            if (masterPort == null) {
                return false;
            }
            queryIpPool(rootNe);
            String ip = masterPort.getIp();
            LOGGER.warn("Start find ip pool, {}, {}", rootNe, childNe);
            // The first pool containing the IP decides the result; no later pool is tried, and an
            // empty user list means false.
            for (IpPool ipPool : rootNe.getIpPool()) {
                //如果ip不在ippool，则跳过
                if (notInIpPool(ip, ipPool)) {
                    continue;
                }
                List<InfUser> infusers = dcnDao.getInfuser(rootNe.getUuid(), ip);
                if (infusers.isEmpty()) {
                    return false;
                }
                // Only the first user record is examined.
                InfUser infuser = infusers.get(0);
                if (DiscoveryUtils.isMacInArp(childNe, infuser.getMacAddress())) {
                    Port port = dcnDao.getPortById(infuser.getPortId());
                    // A MAC match counts only if the user's port still resolves; otherwise false
                    // is returned.
                    if (port != null) {
                        ArpTable arpTable = new ArpTable();
                        arpTable.setVlanId(port.getVlanId());
                        arpTable.setMeId(port.getMeId());
                        arpTable.setMac(infuser.getMacAddress());
                        arpTable.setArpPort(port);
                        childNe.setArpTable(arpTable);
                        relatedKey = port;
                        return true;
                    }
                    LOGGER.error("Error occurred when query port by name {}", infuser.getPortId());
                    return false;
                } else {
                    return false;
                }
            }
            return false;
        }
    
    private boolean notInIpPool(String ip, IpPool ipPool) {
        String[] ips = StringUtils.split(ip, ".");
        String[] lowAddr = StringUtils.split(ipPool.getLowAddr(), ".");
        String[] highAddr = StringUtils.split(ipPool.getHighAddr(), ".");
        if (ips.length != 4 || lowAddr.length != 4 || highAddr.length != 4) {
            return true;
        }
    
        long ipValue = 0;
        long lowValue = 0;
        long highValue = 0;
        for (int i = 0; i < ips.length; i++) {
            ipValue = ipValue * 256 + NumberUtils.toInt(ips[i]);
            lowValue = lowValue * 256 + NumberUtils.toInt(lowAddr[i]);
            highValue = highValue * 256 + NumberUtils.toInt(highAddr[i]);
        }
        return ipValue < lowValue || ipValue > highValue;
    }
    
    /**
     * Queries the pools only while none are cached; an empty result stays cached.
     */
    private void queryIpPool(NetworkElement rootNe) throws ServiceException {
        if (rootNe.getIpPool() == null) {
            rootNe.setIpPool(dao.queryIpPool(rootNe));
            LOGGER.warn("End collect ip pool, size {}", rootNe.getIpPool().size());
        }
    }
    
    /**
     * Removes, in place, each port whose VPN name is not in vpnNames; a null name is first set to
     * the empty string on the port itself.
     */
    private void collectPortsVpnName(Collection<Port> rootPorts) {
        Iterator<Port> iterator = rootPorts.iterator();
        while (iterator.hasNext()) {
            Port port = iterator.next();
            if (port.getVpnName() == null) {
                port.setVpnName(StringUtils.defaultString(port.getVpnName()));
            }
            if (!ArrayUtils.contains(vpnNames, port.getVpnName())) {
                iterator.remove();
            }
        }
    }
    
    //查询是否在同一ip段
    private Collection<Port> findSameIpSegmentPorts(NetworkElement rootNe,NetworkElement childNe) {
        // Every root port is compared with every child port using the root port's mask.
        Collection<Port> rootSameIpSegmentPorts = new HashSet<>();
        for (Port rootPort : rootNe.getPortTable()) {
            for (Port childPort : childNe.getPortTable()) {
                if (DiscoveryUtils.inSameIpSegment(rootPort,childPort,rootPort.getMask())) {
                    rootSameIpSegmentPorts.add(rootPort);
                }
            }
        }
        LOGGER.warn("Find same ip segment, {}", rootSameIpSegmentPorts);
        return rootSameIpSegmentPorts;
    }
    
    /**
     * Each table is queried only while it is null, then kept on its element for later calls.
     */
    private void queryPortTable(NetworkElement rootNe, NetworkElement childNe) throws ServiceException {
        if (rootNe.getPortTable() == null) {
            rootNe.setPortTable(dcnDao.queryL3Ports(rootNe));
            LOGGER.warn("End collect ports, size {}", rootNe.getPortTable().size());
        }
    
        if (childNe.getPortTable() == null) {
            childNe.setPortTable(dcnDao.queryL3Ports(childNe));
            LOGGER.warn("End collect ports, size {}", childNe.getPortTable().size());
        }
    }
    
    @Override
    public RelationItem getRelatedKey() {
        return relatedKey;
    }
    
    /**
     * Stores a copy, so later changes to the caller's array do not alter the filter.
     */
    public void setVpnNames(String[] vpnNames) {
        this.vpnNames = vpnNames.clone();
    }
}
