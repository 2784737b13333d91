/*
 * Finds layer-2 links between switches and OLTs whose VLAN interfaces sit on the same
 * point-to-point IP subnet. discover pairs the candidate elements, and comparePorts matches their
 * qualifying interfaces by subnet. findPort then reads each side's MAC table to learn which
 * physical port faces the peer. Each resulting link goes into LINK_MAP keyed by its uuid.
 * removeConflictLinks can prune that map before save persists what remains. setPolicy must be
 * called before discover, because discover reads the policy first.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.path;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LswLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.CollectRelation;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.DCNDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvBase;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvPolicy;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 相同网段IP地址对端互联链路路径。
 * 
 */
public class LswVlanifPath extends CollectRelation {
    private static final Logger LOGGER = LoggerFactory.getLogger(LswVlanifPath.class);
    
    @Autowired
    private DCNDao dcnDao;
    
    @Autowired
    private LswLinkIncrementalDao incrementalDao;
    
    @Autowired
    private L2LinkDscvBase l2LinkDscvBase;
    
    private L2LinkDscvPolicy policy;

    /**
     * Shared by discover, removeConflictLinks, save and the getter. A link whose uuid is found a
     * second time overwrites the earlier entry.
     */
    private final Map<String, TopologyLink> LINK_MAP = new ConcurrentHashMap<>();
    
    /**
     * 相同网段IP地址对端互联链路路径探测。
     * 
     * @throws ServiceException DB执行异常错误码
     * @throws InterruptedException sleep设置
     * @throws LLCException  字符串错误
     */
    public void discover() throws ServiceException, InterruptedException, LLCException {
        List<NetworkElement> list;
        // With an LSW gateway policy, the policy's own gateways are the switch candidates.
        // Otherwise every switch with a VLAN interface comes from the DCN query. OLTs are appended
        // in both cases.
        if ("LSW".equals(policy.getGatewayType())) {
            list = policy.getGateways();
        } else {
            list = dcnDao.queryLSWWithVlanif();
        }
        list.addAll(dcnDao.queryOLTWithVlanif());
        int size = list.size();
        // The step and offset loops visit each unordered pair exactly once. For 3 elements, step 1
        // gives (0,1) and (1,2), and step 2 gives (0,2).
        for (int step = 1; step < size; step++) {
            for (int i = 0; i < size && i + step < size; i++) {
                NetworkElement el1 = list.get(i);
                NetworkElement el2 = list.get(i + step);
                comparePorts(el1, el2);
            }
        }
        
    }
    
    public void save() throws ServiceException {
        // The endpoint element ids from both ends of every link are handed to the DAO first, and
        // only then are the links saved.
        Collection<TopologyLink> links = l2LinkDscvBase.getLinks(LINK_MAP);
        Set<String> neIds = new HashSet<>(links.size());
        for (TopologyLink l : links) {
            neIds.add(l.getAendme());
            neIds.add(l.getZendme());
        }
        incrementalDao.setNeIds(neIds);
        incrementalDao.save(links);
    }
    
    /**
     * 比较端口。
     * 
     * @param el1 网元1
     * @param el2 网元2
     * @throws ServiceException DB执行异常错误码
     * @throws LLCException 字符串错误
     * @throws InterruptedException sleep设置
     */
    private void comparePorts(NetworkElement el1, NetworkElement el2) throws ServiceException, LLCException, InterruptedException {
        // An element without a port table cannot yield a link, so the pair is skipped.
        if (CollectionUtils.isEmpty(el1.getPortTable()) || CollectionUtils.isEmpty(el2.getPortTable())) {
            return;
        }
        for (Port p1 : el1.getPortTable()) {
            if (!validate(p1)) {
                continue;
            }
            for (Port p2 : el2.getPortTable()) {
                if (!validate(p2)) {
                    continue;
                }
                if (!DiscoveryUtils.inSameIpSegment(p1, p2)) {
                    continue;
                }
                // Cross lookup: port1 is the port on el1 where the MAC of el2's interface p2 was
                // learned, and port2 is the reverse. Both must be found before a link is created.
                Port port1 = findPort(el1, p2);
                if (port1 == null) {
                    LOGGER.error("Error occurred when find port1, {}, {}", el1, p2);
                    continue;
                }
                Port port2 = findPort(el2, p1);
                if (port2 == null) {
                    LOGGER.error("Error occurred when find port2, {}, {}", el2, p1);
                    continue;
                }
                TopologyLink link = DiscoveryUtils.createTopologyLink(el1, el2, port1, port2, "l2linkdscv-lsw");
                LINK_MAP.put(link.getUuid(), link);
            }
        }
    }
    
    private Port findPort(NetworkElement el, Port port) throws ServiceException, LLCException, InterruptedException {
        // Runs before every table query, so a long pair scan passes through it once per lookup.
        longtimeCheck();
        MacTable macTable = null;
        // Switches are looked up by MAC and VLAN, OLTs by MAC only. Any other role name yields
        // null, which the caller logs and skips.
        if (StringUtils.equals(el.getOsRoleName(), "LSW")) {
            macTable = dcnDao.queryLSWPortByMacAndVlan(el.getUuid(), port.getMac(), port.getVlanId());
        } else if (StringUtils.equals(el.getOsRoleName(), "OLT")) {
            macTable = dcnDao.queryOLTPortByMacAndVlan(el.getUuid(), port.getMac());
        }
        return macTable != null ? macTable.getPort() : null;
    }
    
    private boolean validate(Port port) {
        // Only interfaces with an IP and a /30 mask qualify; a /30 subnet holds just two usable
        // hosts, one per end.
        return StringUtils.isNotBlank(port.getIp()) && StringUtils.equals(port.getMask(), "255.255.255.252");
    }
    
    public void removeConflictLinks(Collection<TopologyLink> allLinks) {
        for (TopologyLink link : allLinks) {
            // Entries are removed by each link's extId. An extId that is not a key leaves the map
            // unchanged.
            LINK_MAP.remove(link.getExtId());
        }
    }
    
    @Override
    public boolean isRelated(NetworkElement root, NetworkElement child, boolean reversed) throws ServiceException, InterruptedException, LLCException {
        return false;
    }
    
    @Override
    public RelationItem getRelatedKey() {
        return null;
    }
    
    public void setPolicy(L2LinkDscvPolicy policy) {
        this.policy = policy;
    }

    public Map<String, TopologyLink> getLINK_MAP() {
        return LINK_MAP;
    }
    
}
