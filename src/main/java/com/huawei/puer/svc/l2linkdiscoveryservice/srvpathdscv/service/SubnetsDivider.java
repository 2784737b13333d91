/*
 * Splits a loose set of uplink ports into logical subnets by VLAN overlap, then fills in each
 * subnet member's downlink ports. divide drives the run: init groups ports by network element,
 * orders elements and ports, and loads gateway MACs. A scenario check then picks one of two
 * passes: a single pass over all ports, or, when any element is oversea, a pass over PE ports
 * followed by a pass over the remaining L2 ports. findDownLinkPorts then queries each member's
 * down ports. Splitting moves VLAN ids out of a port's own set into a clone, and the subnets,
 * newSubnets, neCache and nes2ports fields carry state between steps, so two overlapping divide
 * calls on one instance would mix their data.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.L2NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.LogicSubnet;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MultiVlanPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.NeRole;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.SingleUpLinkNe;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.util.SrvPathUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 根据In-Vlan/MacAddr对松散的端口集合进行逻辑子网划分
 * <p>
 * 到底有几个逻辑子网？
 * 哪些端口属于哪些逻辑子网？（区分In-/Out-）
 */
public class SubnetsDivider {

    private static final Logger LOGGER = LoggerFactory.getLogger(SubnetsDivider.class);

    /**
     * Result list of the current run; init recreates it and divide returns it.
     */
    private Collection<LogicSubnet> subnets;

    /**
     * Holds subnets produced by splitting while subnets is being iterated; they are appended only
     * after the loop. addPortToSubnets resets it per port, while doOverseaDivide resets it once
     * before the L2 pass.
     */
    private Collection<LogicSubnet> newSubnets;

    /**
     * Element cache keyed by uuid. It is seeded from the divide argument, may be replaced
     * wholesale by findNeByPort, and is extended by getNeById on misses.
     */
    private Map<String, L2NetworkElement> neCache;

    /**
     * Uplink ports grouped by element; after init its iteration order is the sorted order (more
     * ports first) that the divide passes follow.
     */
    private Map<L2NetworkElement, List<MultiVlanPort>> nes2ports;

    /**
     * When false, OLT members keep only xPON downlink ports.
     */
    private boolean oltCascade;

    /**
     * Loaded by the first init that finds it empty and kept for later runs on the same instance;
     * used to drop NPE AC ports that face a gateway.
     */
    private Collection<String> allGatewayMacs;

    @Autowired
    private ArrangeCollectedData arrangeCollectedData;

    /**
     * 进行子网划分
     *
     * @param neMap 所有的设备
     * @param ports 所有的上联端口
     * @return 划分好的子网，初始化失败返回空集合
     */
    public Collection<LogicSubnet> divide(Map<String, L2NetworkElement> neMap, Collection<MultiVlanPort> ports) {
        // Empty port input or an element lookup failure ends the run here, before any division or
        // downlink query.
        if (!init(neMap, ports)) return Collections.emptyList();
        long startTime = System.currentTimeMillis();
        LOGGER.warn("Begin to divide subnets, {} mes and {} ports in total", nes2ports.size(), ports.size());

        NetworkingSenarios networkingSence = getNetworkingSenarios();
        switch (networkingSence) {
            case GENERAL_DOMESTIC:
                doDomesticDivide();
                break;
            case GENERAL_OVERSEA:
                doOverseaDivide();
                break;
            default:
                doDomesticDivide();
                break;
        }
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("Subnet size {} cost {}s", subnets.size(), (System.currentTimeMillis() - startTime) / 1000.0);
        }
        // Runs after division so every final subnet, including those created by splits, gets its
        // downlink ports.
        findDownLinkPorts();
        long endTime = System.currentTimeMillis();
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("End to divide subnets, cost {}s. {} mes and {} ports in total",
                    (endTime - startTime) / 1000.0, nes2ports.size(), ports.size());
        }
        return subnets;
    }

    private boolean init(Map<String, L2NetworkElement> neMap, Collection<MultiVlanPort> ports) {
        long startTime = System.currentTimeMillis();
        if (CollectionUtils.isEmpty(ports)) {
            LOGGER.error("param is empty, {}", ports);
            return false;
        }
        // A copy, so getNeById entries do not reach the caller's map; findNeByPort may still
        // replace this field.
        neCache = new HashMap<>(neMap);
        // 所有设备的上联端口
        try {
            nes2ports = findNeByPort(ports);
        } catch (ServiceException e) {
            LOGGER.error("find ne ex:", e);
            return false;
        }
        // Must follow findNeByPort because it reads nes2ports and resolves elements through
        // neCache.
        nes2ports = sortPorts();
        subnets = new ArrayList<>(ports.size());
        //保存所有的网关mac
        if (CollectionUtils.isEmpty(allGatewayMacs)) {
            allGatewayMacs = arrangeCollectedData.queryAllGatewayMacAddr();
        }
        if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("SubnetsDivider init cost {}s", (System.currentTimeMillis() - startTime) / 1000.0);
        }
        return true;
    }

    private NetworkingSenarios getNetworkingSenarios() {
        // A single oversea element is enough to switch the whole run to the oversea pass.
        for (L2NetworkElement ne : nes2ports.keySet()) {
            if (SrvPathUtil.isOverseaNe(ne)) {
                return NetworkingSenarios.GENERAL_OVERSEA;
            }
        }
        return NetworkingSenarios.GENERAL_DOMESTIC;
    }

    private void doDomesticDivide() {
        // Ports are placed in sorted order; the result depends on it, because earlier ports shape
        // the subnets that later ports are split against.
        for (Entry<L2NetworkElement, List<MultiVlanPort>> entry : nes2ports.entrySet()) {
            L2NetworkElement ne = entry.getKey();
            for (MultiVlanPort port : entry.getValue()) {
                addPortToSubnets(ne, port);
            }
        }
    }

    private void doOverseaDivide() {

        Map<L2NetworkElement, List<MultiVlanPort>> upes2ports = new LinkedHashMap<>(10);
        Map<L2NetworkElement, List<MultiVlanPort>> npes2ports = new LinkedHashMap<>(10);
        Map<L2NetworkElement, List<MultiVlanPort>> l2mes2ports = new LinkedHashMap<>(nes2ports.size());

        for (Entry<L2NetworkElement, List<MultiVlanPort>> entry : nes2ports.entrySet()) {
            // Any role name other than UPE or NPE, including null, lands in the L2 group.
            if (NeRole.UPE.name().equals(entry.getKey().getOsRoleName())) {
                upes2ports.put(entry.getKey(), entry.getValue());
            } else if (NeRole.NPE.name().equals(entry.getKey().getOsRoleName())) {
                npes2ports.put(entry.getKey(), entry.getValue());
            } else {
                l2mes2ports.put(entry.getKey(), entry.getValue());
            }
        }

        // The product is nonzero only when both groups are non-empty, so a run may hold UPE or NPE
        // elements, but not both.
        if (upes2ports.size() * npes2ports.size() != 0) {
            throw new IllegalArgumentException("have npe and upe in the same divide");
        }

        //先对pe的子网进行分割
        Map<L2NetworkElement, List<MultiVlanPort>> pes2ports = new HashMap<>(upes2ports.size() + npes2ports.size());
        // PE ports are placed first with the same splitting logic as the domestic pass, building
        // the subnets that L2 ports then attach to.
        pes2ports.putAll(npes2ports);
        pes2ports.putAll(upes2ports);
        for (Entry<L2NetworkElement, List<MultiVlanPort>> entry : pes2ports.entrySet()) {
            for (MultiVlanPort port : entry.getValue()) {
                addPortToSubnets(entry.getKey(), port);
            }
        }

        //再把端口加到L2设备上
        newSubnets = new ArrayList<>(0);

        // L2 ports never start a subnet from scratch; a port with no VLAN overlap with any subnet
        // is left out.
        for (Entry<L2NetworkElement, List<MultiVlanPort>> entry : l2mes2ports.entrySet()) {
            for (MultiVlanPort port : entry.getValue()) {
                addL2mePortToSubnets(entry.getKey(), port);
            }
        }

        subnets.addAll(newSubnets);
    }

    /**
     * 为上联端口找到对应的网元
     */
    private Map<L2NetworkElement, List<MultiVlanPort>> findNeByPort(Collection<MultiVlanPort> ports)
        throws ServiceException {

        Map<L2NetworkElement, List<MultiVlanPort>> nes2ports = new HashMap<>(ports.size());
        Map<String, List<MultiVlanPort>> neIds2ports = new HashMap<>(ports.size());

        // Groups ports by meId in input order; e.g. ports a1, b1, a2 give {a: [a1, a2], b: [b1]}.
        for (MultiVlanPort port : ports) {
            String meId = port.getMeId();
            if (neIds2ports.containsKey(meId)) {
                neIds2ports.get(meId).add(port);
            } else {
                List<MultiVlanPort> portList = new ArrayList<>(Arrays.asList(port));
                neIds2ports.put(meId, portList);
            }
        }

        LOGGER.warn("get {} mes, {} ports to divide.", neIds2ports.size(), ports.size());
        Collection<L2NetworkElement> nes = new ArrayList<>(neIds2ports.size());
        // If any id is missing from the cache, every id is queried one by one and neCache is
        // replaced with just the elements found; an id that returns null is dropped together with
        // its ports.
        if (!neCache.keySet().containsAll(neIds2ports.keySet())) {
            for (String id : neIds2ports.keySet()) {
                L2NetworkElement ne = arrangeCollectedData.queryMeById(id);
                if (ne != null) {
                    nes.add(ne);
                }
            }
            neCache = SrvPathUtil.convertToNeMap(nes);
        } else {
            // All cached elements; the loop below skips those that have no ports here.
            nes = neCache.values();
        }

        for (L2NetworkElement ne : nes) {
            String meId = ne.getUuid();
            if (!neIds2ports.containsKey(meId)) {
                continue;
            }
            nes2ports.put(ne, neIds2ports.get(meId));
        }

        return nes2ports;
    }

    /**
     * [上联端口多的网元排在前面。]
     * [同网元的上联端口先按照端口id进行排序，再按照vlan数量(少->多)进行排序，保证同一网元上联端口的顺序一致性]
     */
    private Map<L2NetworkElement, List<MultiVlanPort>> sortPorts() {

        Map<String, List<MultiVlanPort>> neMap = new HashMap<>(nes2ports.size());
        for (Entry<L2NetworkElement, List<MultiVlanPort>> entry : nes2ports.entrySet()) {
            neMap.put(entry.getKey().getUuid(), entry.getValue());
        }

        // 根据上联端口数量排序下网元(多->少)
        List<Map.Entry<String, List<MultiVlanPort>>> neEntry = new LinkedList<>(neMap.entrySet());
        // Descending by port count: an element with 5 uplink ports comes before one with 2.
        Collections.sort(neEntry, new Comparator<Map.Entry<String, List<MultiVlanPort>>>() {

            @Override
            public int compare(Map.Entry<String, List<MultiVlanPort>> o1,
                               Map.Entry<String, List<MultiVlanPort>> o2) {
                // 如果需要从小到大排序，则改成o1.size() - o2.size()
                return -(o1.getValue().size() - o2.getValue().size());
            }
        });
        Map<String, List<MultiVlanPort>> newNeMap = new LinkedHashMap<>(neMap.size());

        for (Map.Entry<String, List<MultiVlanPort>> ne : neEntry) {
            newNeMap.put(ne.getKey(), ne.getValue());
        }
        // 上联端口排序
        for (Entry<String, List<MultiVlanPort>> entry : newNeMap.entrySet()) {

            List<MultiVlanPort> listPorts = entry.getValue();
            // 上联端口先按照端口id排序，保证每次排序结果一致
            Collections.sort(listPorts, new Comparator<MultiVlanPort>() {

                @Override
                public int compare(MultiVlanPort o1, MultiVlanPort o2) {
                    // 可以从小到大，也可以从大到小
                    return o1.getUuid().compareTo(o2.getUuid());
                }
            });

            // 根据vlan数量排序(少->多)
            Collections.sort(listPorts, new Comparator<MultiVlanPort>() {

                @Override
                public int compare(MultiVlanPort o1, MultiVlanPort o2) {
                    return o1.getVlanIds().size() - o2.getVlanIds().size();
                }
            });

        }

        // LinkedHashMap keeps the sorted order for the divide passes.
        Map<L2NetworkElement, List<MultiVlanPort>> newNes2ports = new LinkedHashMap<>(newNeMap.size());
        for (Entry<String, List<MultiVlanPort>> entry : newNeMap.entrySet()) {
            try {
                newNes2ports.put(getNeById(entry.getKey()), entry.getValue());
            } catch (ServiceException e) {
                // An element that cannot be resolved is logged and left out, so its ports are not
                // divided.
                LOGGER.error("sort ne ex:", e);
            }
        }
        return newNes2ports;
    }

    /**
     * 把上联端口按vlan交集加入已有子网，必要时分裂子网，否则新建子网
     */
    private void addPortToSubnets(L2NetworkElement ne, MultiVlanPort port) {

        boolean added = false;
        // Both maps hold at most one entry, keyed by this port: alternativeSubnet keeps the last
        // scanned subnet with no overlap that lacks this element, and brotherSubnet keeps the last
        // subnet that took part of the port's VLANs.
        Map<MultiVlanPort, LogicSubnet> alternativeSubnet = new HashMap<>(1);
        Map<MultiVlanPort, LogicSubnet> brotherSubnet = new HashMap<>(1);

        newSubnets = new ArrayList<>(1);
        // Stops at the first subnet that absorbs all remaining VLANs; each visited subnet may
        // remove some VLANs from port.
        for (LogicSubnet subnet : subnets) {

            added = addPortToSingleSubnet(subnet, ne, port, alternativeSubnet, brotherSubnet);

            if (added) {
                break;
            }
        }

        if (!newSubnets.isEmpty()) {
            // Appended only after the loop, because adding to subnets during the for-each would
            // break the iteration.
            subnets.addAll(newSubnets);
        }

        // no exsit sub subnet
        if (!added) {
            // The VLANs still left on the port join the subnet that last took part of it, instead
            // of starting a new subnet.
            if (brotherSubnet.containsKey(port)) {
                LogicSubnet broSubnet = brotherSubnet.get(port);
                broSubnet.addUpLinkPort(ne, port);
                return;
            }

            // The port overlapped no subnet, so the whole port joins a non-overlapping subnet that
            // has no member on this element.
            if (alternativeSubnet.containsKey(port)) {
                alternativeSubnet.get(port).addUpLinkPort(ne, port);
                return;
            }

            // Reached only when neither map has an entry for this port.
            subnets.add(LogicSubnet.createSubnet(ne, port));
        }
    }

    private boolean addPortToSingleSubnet(LogicSubnet subnet, L2NetworkElement ne, MultiVlanPort port,
                                          Map<MultiVlanPort, LogicSubnet> alternativeSubnet, Map<MultiVlanPort, LogicSubnet> brotherSubnet) {

        // E.g. subnet VLANs {10,20} and port VLANs {20,30} give {20}.
        Set<Integer> vlanIntersec = subnet.vlanIntersec(port.getVlanIds());
        if (vlanIntersec.isEmpty()) {
            // A subnet that already has this element is not offered as a fallback, which keeps one
            // uplink per element per subnet.
            if (!subnet.contains(ne)) {
                alternativeSubnet.put(port, subnet);
            }
            return false;
        }

        // ne in subnet
        if (subnet.contains(ne)) {

            // one of subnet contain the port, then abandon
            if (subnet.contains(port)) {
                return false;
            }

            LogicSubnet newSubnet = null;
            // split new subnet
            newSubnet = splitSubnet(subnet, port, vlanIntersec);
            // The port keeps only its non-overlapping VLANs; e.g. {20,30} minus {20} leaves {30},
            // and newPort gets {20}.
            MultiVlanPort newPort = splitPort(port, vlanIntersec);
            // add port to new subnet
            newSubnet.addUpLinkPort(ne, newPort);
            newSubnets.add(newSubnet);
            // 全部进入子网，返回true
            if (port.getVlanIds().isEmpty()) {
                return true;
            }
            // 如果vlan还有剩余则不能return,需要继续匹配其它子网
            brotherSubnet.put(port, newSubnet);
        } else {

            // The element is not yet a member, so its overlapping share joins this subnet
            // directly.
            MultiVlanPort newPort = splitPort(port, vlanIntersec);
            subnet.addUpLinkPort(ne, newPort);
            // 全部进入子网，返回true
            if (port.getVlanIds().isEmpty()) {
                return true;
            }
            brotherSubnet.put(port, subnet);
        }

        // False tells the caller to go on to the next subnet.
        return false;
    }

    private void addL2mePortToSubnets(L2NetworkElement ne, MultiVlanPort port) {

        // Every subnet is tried, not just the first match, because each comparison starts from a
        // fresh clone carrying all of the port's VLANs.
        for (Iterator<LogicSubnet> it = subnets.iterator(); it.hasNext(); ) {
            LogicSubnet subnet = it.next();
            List<LogicSubnet> neSubnets = addPortToPeSubnet(subnet, ne, port);
            if (!neSubnets.isEmpty()) {
                newSubnets.addAll(neSubnets);
            }
        }
    }

    private List<LogicSubnet> addPortToPeSubnet(LogicSubnet subnet, L2NetworkElement ne, MultiVlanPort oport) {
        // Cloned so the caller's port is never changed here and each subnet sees its full VLAN
        // set.
        MultiVlanPort port = oport.deepClone();
        List<LogicSubnet> newSubnets = new ArrayList<>(1);

        Set<Integer> vlanIntersec = subnet.vlanIntersec(port.getVlanIds());
        if (vlanIntersec.isEmpty()) {
            return newSubnets;
        }

        // ne in subnet
        if (subnet.contains(ne)) {
            // subnet already contains the port
            if (subnet.contains(port)) {
                // The port carries VLANs beyond the overlap: the overlapping share joins this
                // subnet and the rest is matched again against all subnets.
                if (port.getVlanIds().size() > vlanIntersec.size()) {
                    doSplitL2Port(subnet, ne, port, vlanIntersec);
                } else {
                    subnet.addUpLinkPort(ne, port);
                }
                return newSubnets;
            }

            LogicSubnet newSubnet = splitSubnet(subnet, port, vlanIntersec);
            doSplitL2Port(newSubnet, ne, port, vlanIntersec);
            newSubnets.add(newSubnet);
        } else {
            // E.g. port {10,20} against subnet {10,20,30}: the overlap size 2 equals the port
            // size, so the whole port joins.
            if (vlanIntersec.size() == port.getVlanIds().size()) {
                subnet.addUpLinkPort(ne, port);
            } else {
                doSplitL2Port(subnet, ne, port, vlanIntersec);
            }
        }
        return newSubnets;
    }

    private void doSplitL2Port(LogicSubnet subnet, L2NetworkElement ne, MultiVlanPort port, Set<Integer> vlanIntersec) {
        MultiVlanPort newPort = splitPort(port, vlanIntersec);
        subnet.addUpLinkPort(ne, newPort);
        if (!port.getVlanIds().isEmpty()) {
            // The remainder is matched against all subnets again; each level holds strictly fewer
            // VLANs, since a non-empty overlap was removed, and any splits land in the newSubnets
            // field.
            addL2mePortToSubnets(ne, port);
        }
    }

    private LogicSubnet splitSubnet(LogicSubnet subnet, MultiVlanPort toAddPort, Set<Integer> vlanIntersec) {
        LogicSubnet newSubnet = new LogicSubnet();
        // The new subnet keeps the VSI of its source.
        newSubnet.setVsi(subnet.getVsi());

        for (SingleUpLinkNe ne : subnet.getNes()) {
            try {
                MultiVlanPort port = subnet.getUpLinkPort(ne);
                // Only members whose uplink overlaps the moved VLANs are carried over.
                Set<Integer> intersec = SrvPathUtil.intersec(port.getVlanIds(), vlanIntersec);
                if (intersec.isEmpty()) {
                    continue;
                }
                if (port.getMeId().equals(toAddPort.getMeId())) {
                    // The member on the same element as the port being added is represented by a
                    // full clone of that port, and its existing uplink keeps its VLANs.
                    newSubnet.addUpLinkPort(ne, toAddPort.deepClone());
                } else {
                    // Other members lose the overlapping VLANs from their ports in the original
                    // subnet, and the new subnet gets a clone holding just those VLANs.
                    MultiVlanPort newPort = splitPort(port, intersec);
                    newSubnet.addUpLinkPort(ne.getNe(), newPort);
                }
            } catch (ServiceException e) {
                // A failing member is logged and skipped; the new subnet is built from the rest.
                LOGGER.error("split subnet ex:", e);
            }
        }
        // Called after member ports have been changed in place.
        subnet.updateAll();

        return newSubnet;
    }

    private MultiVlanPort splitPort(MultiVlanPort port, Set<Integer> vlanIntersec) {
        // The clone is taken before removal, so it starts with every VLAN and is then given only
        // the overlap.
        MultiVlanPort newPort = port.deepClone();

        // Changes the caller's port; e.g. {10,20,30} with overlap {20} leaves {10,30} here and
        // {20} on newPort.
        port.getVlanIds().removeAll(vlanIntersec);
        newPort.setVlanIds(vlanIntersec);

        return newPort;
    }

    /**
     * 查找各上联设备的下连端口
     */
    private void findDownLinkPorts() {
        for (LogicSubnet subnet : subnets) {
            //网关ip所在的设备和上联端口做个map，排除下联找mac
            Map<String, SingleUpLinkNe> masterId2Nes = new HashMap<>(0);
            Collection<MultiVlanPort> allPorts;
            for (Entry<String, SingleUpLinkNe> entry : subnet.getNE_MAP().entrySet()) {
                SingleUpLinkNe ne = entry.getValue();
                allPorts = new ArrayList<>(0);
                try {
                    allPorts = queryDownPorts(ne);
                    if (CollectionUtils.isEmpty(allPorts)) {
                        // An empty result skips the member: its down ports stay as they were and
                        // it adds nothing to the map.
                        LOGGER.error("{} query down ports ex: ", ne, new ServiceException("result is empty"));
                        continue;
                    }
                } catch (ServiceException e) {
                    // On an exception allPorts is still the empty list made above, so the member
                    // goes on with no down ports and only its uplink mapped.
                    LOGGER.error("get down link ports ex: ", e);
                }

                // Built before the uplink is removed, so the uplink port and its parent interface
                // also map to this member.
                masterId2Nes.putAll(buildMasterId2NeMap(ne, allPorts));

                allPorts = removeUpLinkPort(ne.getTheUpLinkPort(), allPorts);
                // Without OLT cascading, only xPON ports count as OLT downlinks.
                if (NeRole.OLT == ne.getNe().getNeRole() && !oltCascade) {
                    removeNonPonPorts(allPorts);
                }
                ne.setDownLinkPorts(allPorts);
            }
            subnet.setMasterId2Ne(masterId2Nes);
        }
    }

    private void removeNonPonPorts(Collection<MultiVlanPort> allPorts) {
        for (Iterator<MultiVlanPort> it = allPorts.iterator(); it.hasNext(); ) {
            MultiVlanPort port = it.next();
            if (!DiscoveryUtils.isXPonPort(port.getName())) {
                it.remove();
            }
        }
    }

    /**
     * 查找上联设备下连端口
     */
    private Collection<MultiVlanPort> queryDownPorts(SingleUpLinkNe ne) throws ServiceException {
        // The member's role selects the query; each query is limited to the uplink's VLANs.
        NeRole role = ne.getNe().getNeRole();
        MultiVlanPort upLinkPort = ne.getTheUpLinkPort();
        Collection<MultiVlanPort> allPorts;
        Set<Integer> vlanIds = upLinkPort.getVlanIds();

        // not only acPorts, also pwPorts
        switch (role) {
            case UPE:
                allPorts = arrangeCollectedData.queryPortsByVsiAndVlan(ne.getNe(), upLinkPort.getVsi(), vlanIds);
                // UPE keeps only the AC ports of the VSI.
                allPorts = getAcPorts(allPorts);
                break;
            case NPE:
                allPorts = arrangeCollectedData.queryPortsByVsiAndVlan(ne.getNe(), upLinkPort.getVsi(), vlanIds);
                // NPE keeps PW ports and drops AC ports that see a gateway MAC.
                removeNpeAcUpLinkPort(allPorts);
                break;
            default:
                // Other roles are queried by VLAN only.
                allPorts = arrangeCollectedData.queryPortsByVlanNoMac(ne.getNe(), vlanIds);
                break;
        }

        return allPorts;
    }

    /**
     * 获取相同vsi下的ac口
     */
    private Collection<MultiVlanPort> getAcPorts(Collection<MultiVlanPort> ports) {
        Collection<MultiVlanPort> acPorts = new ArrayList<>(ports.size());
        for (MultiVlanPort port : ports) {
            if (!port.isPw()) {
                acPorts.add(port);
            }
        }
        return acPorts;
    }

    /**
     * 移除ac上联口
     */
    private void removeNpeAcUpLinkPort(Collection<MultiVlanPort> ports) {

        for (Iterator<MultiVlanPort> it = ports.iterator(); it.hasNext(); ) {
            MultiVlanPort port = it.next();
            // Removes in place, so the query result must be mutable; a port goes only when it is
            // AC and shares at least one MAC with the gateway list.
            if (!port.isPw() && !CollectionUtils.intersection(port.getMacs(), allGatewayMacs).isEmpty()) {
                it.remove();
            }
        }
    }

    private Collection<MultiVlanPort> removeUpLinkPort(MultiVlanPort upPort, Collection<MultiVlanPort> downPorts) {
        for (Iterator<MultiVlanPort> it = downPorts.iterator(); it.hasNext(); ) {
            MultiVlanPort port = it.next();
            // Matches by uuid and removes every match, then returns the same collection.
            if (upPort.getUuid().equals(port.getUuid())) {
                it.remove();
            }
        }
        return downPorts;
    }

    private L2NetworkElement getNeById(String id) throws ServiceException {
        if (neCache.containsKey(id)) {
            return neCache.get(id);
        } else {
            // On a cache miss the element is queried and cached under its own uuid.
            L2NetworkElement ne = arrangeCollectedData.queryMeById(id);
            neCache.put(ne.getUuid(), ne);
            return ne;
        }
    }

    private Map<String, SingleUpLinkNe> buildMasterId2NeMap(SingleUpLinkNe ne, Collection<MultiVlanPort> ports) {
        Map<String, SingleUpLinkNe> masterId2Ne = new HashMap<>(ports.size());
        // The HashSet drops duplicate ports, and the uplink port is added to the set.
        Collection<MultiVlanPort> allPorts = new HashSet<>(ports);
        allPorts.add(ne.getTheUpLinkPort());
        Collection<OriginPort> subPorts = new ArrayList<>(ports.size());
        //把子接口和它们的父接口放到网关的port池里
        for (MultiVlanPort port : allPorts) {
            // Non-child ports map to the member directly; child ports are resolved to their parent
            // below.
            if (!SrvPathUtil.isChildPort(port.getName())) {
                masterId2Ne.put(port.getUuid(), ne);
            } else {
                subPorts.add(port.getPort());
            }
        }
        // One query covers all child ports, and each returned parent port also maps to this
        // member.
        Collection<OriginPort> masterPorts = arrangeCollectedData
            .queryMasterPortByChildPort(SrvPathUtil.collectUuids(subPorts)).values();
        for (OriginPort port : masterPorts) {
            masterId2Ne.put(port.getUuid(), ne);
        }
        return masterId2Ne;
    }

    public void setNeCache(Map<String, L2NetworkElement> neCache) {
        this.neCache = neCache;
    }

    public void setOltCascade(boolean oltCascade) {
        this.oltCascade = oltCascade;
    }

    /**
     * Chosen by getNetworkingSenarios; the default branch in divide treats any other value as
     * domestic.
     */
    enum NetworkingSenarios {
        GENERAL_DOMESTIC, //普通业务，国内
        GENERAL_OVERSEA, //普通业务，海外
    }

}
