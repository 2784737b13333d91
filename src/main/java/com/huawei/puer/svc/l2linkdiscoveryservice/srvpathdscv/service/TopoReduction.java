/*
 * Works out, for one logical subnet and its gateway, which down port each NE's uplink port
 * attaches to directly, using recorded peer ports, VLAN sets and MAC forwarding entries.
 * deduceDirectRelation fills a MAC cache and then runs four steps in a fixed order. Step 1 records
 * known links and matches unlinked uplinks to unlinked down ports by shared MACs. Step 2 numbers
 * down ports and rewrites each uplink's candidate list as index strings, placing single-downlink
 * devices or virtual nodes in between. Step 3 hangs leftover single-downlink devices under a
 * matching unlinked down port, and step 4 keeps for each uplink only its highest-index port plus
 * any virtual ones above it. TopoReductionParams carries the working maps, DirectRelationship
 * carries the results and the index table, and the MAC cache, the per-thread user MAC set and the
 * uplink-NE map are instance fields that the steps share.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.DirectRelationship;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.GatewayElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.L2NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.LogicSubnet;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MacForwardingTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.MultiVlanPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.NeRole;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.PwKey;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.SingleUpLinkNe;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.TopoReductionParams;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Relies on the injected ArrangeCollectedData for peer ports, master ports, MAC rows and readable
 * port details; all methods except deduceDirectRelation and the flag accessors are internal steps
 * of one deduction.
 */
public class TopoReduction {
    @Autowired
    private ArrangeCollectedData arrangeCollectedData;

    /**
     * Per-thread set of MACs taken from the gateway's user-table cache rows. dealGateWay sets it,
     * getMacByPortAndVlan reads it, and the finally block in deduceDirectRelation removes it.
     */
    private final ThreadLocal<Set<String>> THREAD_USER_MACS = new ThreadLocal<Set<String>>();

    private static final Logger LOGGER = LoggerFactory.getLogger(TopoReduction.class);

    /**
     * Maps a port uuid to its cached MAC rows for the gateway ports and each subnet NE's uplink
     * and down ports. iniMacCache fills it and it is emptied after each deduction, so lookups made
     * outside a deduction find nothing.
     */
    private final Map<String, List<MacForwardingTable>> MAC_CACHE = new ConcurrentHashMap<String, List<MacForwardingTable>>();

    /**
     * Maps an NE uuid to its SingleUpLinkNe for subnet NEs and the gateway pseudo-NE; dealUpport
     * uses it to find the NE that owns a peer port. Nothing in this class removes entries.
     */
    private final Map<String, SingleUpLinkNe> SINGLE_UP_LINK_NE_MAP = new HashMap<String, SingleUpLinkNe>();

    /**
     * When true, getMacByPortAndVlan keeps only MACs found in the gateway's user set. It defaults
     * to on.
     */
    private boolean downPortMacCheck = true;

    /**
     * A port counts as unlinked only when no peer port is recorded and it is not a pseudowire, so
     * a PW port without a peer is treated as linked.
     */
    private boolean isUnlinkedPort(MultiVlanPort port) {
        String subnetPortId = this.arrangeCollectedData.getPeerPortId(port.getUuid());
        if (null != subnetPortId) {
            return false;
        }
        return !port.isPw();
    }

    /**
     * get intersection of two aggregated vlan
     */
    private Set<Integer> getVlanContain(Set<Integer> upVlan, Set<Integer> downVlan) {
        // CollectionUtils.isEmpty also covers null, so a missing VLAN set on either side gives an
        // empty result, which callers read as no shared VLAN.
        if (CollectionUtils.isEmpty(upVlan) || CollectionUtils.isEmpty(downVlan)) {
            return Collections.emptySet();
        }
        // Keeps the values of the up set that the down set also holds, e.g. up {10,20,30} and down
        // {20,30,40} give {20,30}.
        Iterator<Integer> it = upVlan.iterator();
        Set<Integer> result = new HashSet<Integer>(upVlan.size());
        while (it.hasNext()) {
            Integer temp = it.next();
            if (downVlan.contains(temp)) {
                result.add(temp);
            }
        }
        return result;
    }

    /**
     * Returns the first element of setA, in its iteration order, that setB also holds, or null
     * when there is none. Callers use the null check as the match test and log the element. If
     * either set is empty it returns null at once.
     */
    private <T> T intersect(Set<T> setA, Set<T> setB) {
        if (setA.isEmpty() || setB.isEmpty()) {
            return null;
        }
        for (T e : setA) {
            if (setB.contains(e)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Collects every cached MAC on the port with no VLAN or user-MAC filter. It is used for
     * gateway ports and for NPEs whose learn type is "unqualify".
     */
    private Set<String> getMacTablesByPort(MultiVlanPort port) throws ServiceException {
        Set<String> macAdd = new HashSet<String>();
        Collection<MacForwardingTable> result = queryMacAddrItemByPort(port.getPort());
        for (MacForwardingTable origin : result) {
            macAdd.add(origin.getMac());
        }
        return macAdd;
    }

    /**
     * Returns the MACs learned on the port within the given VLANs, read from MAC_CACHE. It depends
     * on dealGateWay having set this thread's user MAC set earlier in the same deduction.
     */
    private Set<String> getMacByPortAndVlan(MultiVlanPort port, Set<Integer> vLan) {
        List<MacForwardingTable> macs = queryMacAddrItemByPort(port.getPort());
        Collection<MacForwardingTable> result = arrangeCollectedData.filterMacByVlan(vLan, macs);
        // A port with no VLANs, or with the -1 marker, has nothing to filter by, so its whole
        // cached list replaces the VLAN-filtered one.
        if (!hasVlan(port)) {
            result = queryMacAddrItemByPort(port.getPort());
        }
        Set<String> userMacs = THREAD_USER_MACS.get();
        Set<String> macAdd = new HashSet<String>(result.size());
        for (MacForwardingTable origin : result) {
            String mac = origin.getMac();
            // With the check on, only MACs also present in the gateway's user rows are kept, so
            // only those MACs can tie two ports together.
            if (downPortMacCheck && !userMacs.contains(mac)) {
                continue;
            }
            macAdd.add(mac);
        }

        return macAdd;
    }

    /**
     * Appends with no duplicate check; sortFirstResult later removes repeats and keeps the
     * first-seen order.
     */
    private void setResult(String upPort, String downPort, Map<String, List<String>> resultMap) {
        List<String> list = resultMap.get(upPort);
        if (list == null) {
            list = new ArrayList<String>(10);
            resultMap.put(upPort, list);
        }
        list.add(downPort);
    }

    /**
     * Builds the step 1 output. Every gateway port comes first, in gateway order, with an empty
     * list. Each uplink from resultMap follows, ordered by how many candidate down ports it has,
     * fewest first, with ties broken by the owning NE's uuid.
     */
    private Map<String, List<String>> sortFirstResult(final TopoReductionParams topoReductionParams,
        final GatewayElement gateWay) {
        final Map<String, SingleUpLinkNe> upportIdAndNe = topoReductionParams.getUpportIdAndNe();
        final Map<String, List<String>> resultSortMap = new LinkedHashMap<String, List<String>>();
        // LinkedHashMap keeps insertion order, so a gateway port that is also a resultMap key
        // keeps its early position when its value is replaced below.
        for (java.lang.String gateWayPort : gateWay.getPortUuids()) {
            resultSortMap.put(gateWayPort, new ArrayList<String>());
        }
        final Map<String, List<String>> resultMaps = topoReductionParams.getResultMap();
        // Removes duplicate down ports from each resultMap list and keeps first occurrences, e.g.
        // [a,b,a] becomes [a,b].
        for (java.util.Map.Entry<String, List<String>> entry : resultMaps.entrySet()) {
            Set<String> portIds = new LinkedHashSet<String>(entry.getValue());
            entry.setValue(new ArrayList<String>(portIds));
        }

        List<Entry<String, List<String>>> infoIds = new ArrayList<Map.Entry<String, List<String>>>(
            topoReductionParams.getResultMap().entrySet());
        // Step 2 walks the map in this order, so uplinks with short candidate lists get their
        // ports numbered before uplinks with long lists.
        Collections.sort(infoIds, new Comparator<Map.Entry<String, List<String>>>() {
            @Override
            public int compare(Map.Entry<String, List<String>> o1, Map.Entry<String, List<String>> o2) {
                int a = o1.getValue().size() - o2.getValue().size();
                if (a == 0) {
                    // Equal list sizes compare the uuid of the NE owning each uplink, which gives
                    // a stable order between runs.
                    return upportIdAndNe.get(o1.getKey()).getUuid().compareTo(upportIdAndNe.get(o2.getKey()).getUuid());
                }
                return a;
            }
        });
        for (Entry<String, List<String>> ent : infoIds) {
            resultSortMap.put(ent.getKey(), ent.getValue());
        }
        return resultSortMap;
    }

    /**
     * Registers an NE's uplink for step 1. It marks the uplink unlinked or records its known peer,
     * and decides whether the NE joins the MAC matching pass in dealInterfaceOfMuliDown.
     */
    private void dealUpport(SingleUpLinkNe ne, TopoReductionParams topoReductionParams) throws ServiceException {
        MultiVlanPort uPort = ne.getTheUpLinkPort();
        topoReductionParams.getUpportIdAndNe().put(uPort.getUuid(), ne);
        // Link records are kept on master ports, so the uplink is checked through a clone that
        // carries its master port.
        MultiVlanPort masterPort = getMasterMultiPortByChildMultiPort(uPort);
        NeRole neRole = ne.getNe().getNeRole();
        // UPEs always join the matching pass, whether or not their uplink has a peer.
        if (neRole == NeRole.UPE) {
            topoReductionParams.getNoRelationMuliDowmOfUp().add(ne);
        }
        if (isUnlinkedPort(masterPort)) {
            topoReductionParams.getNoRelationSet().add(ne);
            // Among unlinked uplinks, NPEs and NEs with more than one down port also join the
            // matching pass; the rest are left for step 3 through noRelationSet.
            if ((neRole == NeRole.NPE) || (ne.getDownLinkPorts().size() > 1)) {
                topoReductionParams.getNoRelationMuliDowmOfUp().add(ne);
            }
            return;
        }

        OriginPort peerDownPort = arrangeCollectedData.queryPortsById(arrangeCollectedData.getPeerPortId(masterPort
            .getUuid()));
        if (peerDownPort != null) {
            LOGGER.warn("already connected: {}-{}", arrangeCollectedData.getPortDetail(uPort.getUuid()),
                arrangeCollectedData.getPortDetail(peerDownPort));
            // Known link: the peer port becomes a candidate of this uplink.
            setResult(uPort.getUuid(), peerDownPort.getUuid(), topoReductionParams.getResultMap());

            List<String> indirectConnections = topoReductionParams.getResultMap().get(uPort.getUuid());
            // Finds the NE owning the peer port by its NE id; any candidates its uplink already
            // has are appended here. addAll extends the list held in resultMap itself. Only
            // entries already made are found, so the result depends on the grade order set in
            // dealNeInSubnet.
            SingleUpLinkNe upNe = SINGLE_UP_LINK_NE_MAP.get(peerDownPort.getMeId());
            if ((null != upNe) && (null != upNe.getTheUpLinkPort())) {
                List<String> parentIndirectConnections = topoReductionParams.getResultMap().get(
                    upNe.getTheUpLinkPort().getUuid());
                if (parentIndirectConnections != null) {
                    indirectConnections.addAll(parentIndirectConnections);
                }
            }
            LOGGER.warn("{} indirectConnections: {}", uPort.getUuid(), indirectConnections);
        }
        // The master is marked connected even when the peer port record cannot be resolved.
        topoReductionParams.getUpPortIdsConnected().add(masterPort.getUuid());
    }

    /**
     * Registers each down port to its NE and sorts it by its master port. Unlinked ports, keyed by
     * the child port, become leaf candidates for the matching passes and step 3; linked masters go
     * to the connected set.
     */
    private void dealDownPort(SingleUpLinkNe ne, TopoReductionParams topoReductionParams) throws ServiceException {
        for (MultiVlanPort dPort : ne.getDownLinkPorts()) {
            topoReductionParams.getDportIdAndNe().put(dPort.getUuid(), ne);
            MultiVlanPort masterPort = getMasterMultiPortByChildMultiPort(dPort);
            if (isUnlinkedPort(masterPort)) {
                topoReductionParams.getNoRelationDowninter().put(dPort, ne);
                continue;
            }
            topoReductionParams.getDownPortIdsConnected().add(masterPort.getUuid());
        }
    }

    /**
     * Gathers MACs learned over one pseudowire of an NPE, looked up by the uplink's VSI, the PW
     * peer IP, the VC id and the NE. It also records the NE's MAC learn type, and the last row
     * read wins.
     */
    private Set<String> getPWandAcMacTables(SingleUpLinkNe ne, TopoReductionParams topoReductionParams,
        MultiVlanPort pwPort) {
        String meid = ne.getNe().getUuid();
        MultiVlanPort uPort = ne.getTheUpLinkPort();
        String vsi = uPort.getVsi();
        Set<String> macPWtables = new HashSet<String>();
        PwKey pwKey = new PwKey();
        pwKey.setVsi(vsi);
        pwKey.setPeerIp(pwPort.getPeerIp());
        pwKey.setVcId(pwPort.getVcId());
        pwKey.setPwMeId(meid);
        Collection<MacForwardingTable> macForwardingTables = arrangeCollectedData.queryMacAddrItemByVsiAndPw(meid, pwKey);
        for (MacForwardingTable table : macForwardingTables) {
            macPWtables.add(table.getMac());
            topoReductionParams.getNeidAndMacLearnType().put(meid, table.getMacLearn());
        }
        return macPWtables;
    }

    /**
     * NPE handling, like dealUpport plus dealDownPort except that only down ports in the uplink's
     * VSI count. PW down ports add their MACs to one set per NE instead of being sorted into
     * linked or unlinked.
     */
    private void dealOverseasScenes(SingleUpLinkNe ne, TopoReductionParams topoReductionParams) throws ServiceException {
        dealUpport(ne, topoReductionParams);
        Set<String> pwMacForwardingTables = new HashSet<String>();
        String upVsi = ne.getTheUpLinkPort().getVsi();
        for (MultiVlanPort dPort : ne.getDownLinkPorts()) {
            // Down ports in other VSIs are not registered in dportIdAndNe at all.
            if (!dPort.getVsi().equals(upVsi)) {
                continue;
            }
            topoReductionParams.getDportIdAndNe().put(dPort.getUuid(), ne);
            if (dPort.isPw()) {
                pwMacForwardingTables.addAll(getPWandAcMacTables(ne, topoReductionParams, dPort));
                continue;
            }

            MultiVlanPort masterPort = getMasterMultiPortByChildMultiPort(dPort);
            if (isUnlinkedPort(masterPort)) {
                topoReductionParams.getNoRelationDowninter().put(dPort, ne);
                continue;
            }
            topoReductionParams.getDownPortIdsConnected().add(masterPort.getUuid());
        }
        // Stored even when no PW port is in the VSI, which leaves an empty set.
        topoReductionParams.getNeidAndPWmacTables().put(ne.getUuid(), pwMacForwardingTables);
    }

    /**
     * Registers the up and down ports of the subnet's NEs, handled in descending role grade.
     */
    private void dealNeInSubnet(LogicSubnet subnetList, TopoReductionParams topoReductionParams,
        DirectRelationship directRelationship) throws ServiceException {
        // Sorts a copy by NeRole grade, highest first, so the subnet's own list keeps its order.
        topoReductionParams.setMasterId2Ne(subnetList.getMasterId2Ne());
        List<SingleUpLinkNe> nes = new ArrayList<SingleUpLinkNe>(subnetList.getNes());
        Collections.sort(nes, new Comparator<SingleUpLinkNe>() {
            @Override
            public int compare(SingleUpLinkNe o1, SingleUpLinkNe o2) {
                return NeRole.valueOf(o2.getRoleName()).getGradeNum() - NeRole.valueOf(o1.getRoleName()).getGradeNum();
            }
        });
        // Every subnet NE goes into the lookup map before any of them is handled, so dealUpport
        // can resolve a peer's NE even when that NE comes later.
        SINGLE_UP_LINK_NE_MAP.putAll(DiscoveryUtils.toUuidMap(nes));
        for (SingleUpLinkNe ne : nes) {
            // NPEs take the VSI- and PW-aware path. Every other role, including an NE whose
            // element is null, takes the plain uplink and downlink path.
            if ((ne.getNe() != null) && (ne.getNe().getNeRole() == NeRole.NPE)) {
                dealOverseasScenes(ne, topoReductionParams);
                continue;
            }
            dealUpport(ne, topoReductionParams);
            dealDownPort(ne, topoReductionParams);
        }
        // Publishes the step 1 owner tables to the relationship; step 2 reads uplink and down-port
        // owners from there.
        directRelationship.setUpportIdAndNe(topoReductionParams.getUpportIdAndNe());
        directRelationship.setNoRelationSet(topoReductionParams.getNoRelationSet());
        directRelationship.setDportIdAndNe(topoReductionParams.getDportIdAndNe());
    }

    /**
     * Tests whether ne and a leaf down port carry the same user traffic. VLANs are narrowed to
     * those shared by ne's uplink, the leaf NE's uplink when given, and the leaf port when it has
     * real VLANs. Then ne's down ports are counted when they share a MAC with the leaf port in
     * those VLANs, and true is returned once the count reaches times. Example: uplink {10,20},
     * leaf uplink {20,30} and leaf port {-1} narrow to {20}.
     */
    private boolean indirectConnected(SingleUpLinkNe ne, MultiVlanPort leafDevDownPort, SingleUpLinkNe leafDev, int times) {
        MultiVlanPort theUpLinkPort = ne.getTheUpLinkPort();
        Set<Integer> upVlans = theUpLinkPort.getVlanIds();
        // A null leafDev, passed for gateway ports and for leaves without an uplink, skips the
        // narrowing by the leaf uplink.
        if (leafDev != null) {
            upVlans = getVlanContain(theUpLinkPort.getVlanIds(), leafDev.getTheUpLinkPort().getVlanIds());
            if (upVlans.isEmpty()) {
                return false;
            }
        }

        if (hasVlan(leafDevDownPort)) {
            upVlans = getVlanContain(upVlans, leafDevDownPort.getVlanIds());
        }
        if (upVlans.isEmpty()) {
            return false;
        }
        // With times 2, two distinct down ports of ne must match; dealDomesticMuliDown asks for
        // this when both NEs have the same effective role.
        int count = 0;
        for (MultiVlanPort downPort : ne.getDownLinkPorts()) {
            Set<Integer> downVlans = getVlanContain(downPort.getVlanIds(), upVlans);
            if (downVlans.isEmpty()) {
                continue;
            }
            String mac = intersect(getMacByPortAndVlan(downPort, downVlans), getMacByPortAndVlan(leafDevDownPort,
                downVlans));
            if (null == mac) {
                continue;
            }
            LOGGER.warn("upPort:{},donwport:{},indirectUpPort:{},indirectDownPort:{}, intersect mac {},vlans:{}",
                arrangeCollectedData.getPortDetail(theUpLinkPort.getUuid()),
                arrangeCollectedData.getPortDetail(downPort.getUuid()), (leafDev == null) ? "none"
                    : arrangeCollectedData.getPortDetail(leafDev.getTheUpLinkPort().getUuid()),
                arrangeCollectedData.getPortDetail(leafDevDownPort.getUuid()), mac, downVlans);
            if (++count >= times) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an empty set or one holding -1, which this class treats as having no
     * usable VLAN.
     */
    private boolean hasVlan(MultiVlanPort leafDevDownPort) {
        return !(leafDevDownPort.getVlanIds().isEmpty() || leafDevDownPort.getVlanIds().contains(-1));
    }

    /**
     * Resolves a port's master and maps the master id to the NE owning the given port in
     * dportIdAndNe, so later lookups by master id in steps 2 and 3 find the owner. If the given
     * port has no owner recorded, the master is mapped to null.
     */
    private String getAndCacheMasterPort(TopoReductionParams topoReductionParams, String dPort) {
        OriginPort master = arrangeCollectedData.queryMasterPortByChildPort(dPort);
        String masterPortId = master.getUuid();
        SingleUpLinkNe masterNe = topoReductionParams.getDportIdAndNe().get(dPort);
        topoReductionParams.getDportIdAndNe().put(masterPortId, masterNe);
        return masterPortId;
    }

    /**
     * Records a link from the NPE's uplink to the leaf port's master when the leaf MACs share at
     * least one MAC with the NPE's PW MAC set.
     */
    private void compareOverseasInconnect(Entry<MultiVlanPort, SingleUpLinkNe> entry, SingleUpLinkNe ne,
        TopoReductionParams topoReductionParams, Set<String> leafMacAdd) throws ServiceException {
        MultiVlanPort upPort = ne.getTheUpLinkPort();
        Set<String> multiDownMacAdd = topoReductionParams.getNeidAndPWmacTables().get(ne.getNe().getUuid());
        String mac = intersect(leafMacAdd, multiDownMacAdd);
        if (null != mac) {
            LOGGER.warn("upPort:{},indirectPort:{}, intersect mac {}",
                arrangeCollectedData.getPortDetail(upPort.getUuid()),
                arrangeCollectedData.getPortDetail(entry.getKey().getUuid()), mac);
            String downPort = getAndCacheMasterPort(topoReductionParams, entry.getKey().getUuid());
            setResult(upPort.getUuid(), downPort, topoReductionParams.getResultMap());
        }
    }

    /**
     * Matches a non-NPE uplink against each unlinked down port of another NE whose grade is at
     * least its own, by VLAN and MAC overlap. connectedPortId makes sure each master port is
     * recorded at most once for this NE.
     */
    private void dealDomesticMuliDown(GatewayElement gateWay, TopoReductionParams topoReductionParams, SingleUpLinkNe ne) {
        MultiVlanPort upPort = ne.getTheUpLinkPort();
        NeRole neRole = getNeRole(ne.getNe(), gateWay);
        Set<String> connectedPortId = new HashSet<String>(10);
        for (Entry<MultiVlanPort, SingleUpLinkNe> leafEntry : topoReductionParams.getNoRelationDowninter().entrySet()) {

            NeRole leafRole = getNeRole(leafEntry.getValue().getNe(), gateWay);
            if (!ne.getUuid().equals(leafEntry.getValue().getUuid())
                && isLeafNeUpMuliDownNe(ne, leafEntry.getValue(), gateWay)) {

                MultiVlanPort leafDownPort = leafEntry.getKey();
                OriginPort masterPortId = arrangeCollectedData.queryMasterPortByChildPort(leafDownPort.getUuid());
                // Skips a master that cannot be resolved, or one already matched through another
                // child port.
                if ((masterPortId == null) || connectedPortId.contains(masterPortId.getUuid())) {
                    continue;
                }
                // A gateway port is passed with a null leaf NE, so its owner's uplink VLANs play
                // no part.
                SingleUpLinkNe leafDev = gateWay.getPortUuids().contains(leafDownPort.getUuid()) ? null : leafEntry
                    .getValue();
                // The same effective role needs two matching down ports and a different role needs
                // one. Roles come from getNeRole, so other NEs with a configured gateway role
                // count as LSW.
                int times = leafRole.equals(neRole) ? 2 : 1;
                if (indirectConnected(ne, leafDownPort, leafDev, times)) {
                    String downPort = getAndCacheMasterPort(topoReductionParams, leafDownPort.getUuid());
                    setResult(upPort.getUuid(), downPort, topoReductionParams.getResultMap());
                    connectedPortId.add(masterPortId.getUuid());
                }
            }
        }
    }

    /**
     * True when the leaf NE's effective grade is at least the multi-downlink NE's; for example,
     * leaf grade 3 against 2 gives true and 2 against 3 gives false.
     */
    private boolean isLeafNeUpMuliDownNe(SingleUpLinkNe multiDownNe, SingleUpLinkNe leafNe, GatewayElement gateWay) {
        NeRole leafNeRole = getNeRole(leafNe.getNe(), gateWay);
        NeRole multiDownNeRole = getNeRole(multiDownNe.getNe(), gateWay);
        return leafNeRole.getGradeNum() >= multiDownNeRole.getGradeNum();
    }

    /**
     * Matches an NPE's uplink to unlinked down ports of other NEs whose grade is at least its own,
     * comparing the leaf MACs with the NPE's PW MAC set. Which leaf MACs are used depends on the
     * kind of leaf.
     */
    private void dealOverseasMuliDownOfNPE(GatewayElement gateWay, TopoReductionParams topoReductionParams, SingleUpLinkNe ne)
        throws ServiceException {
        MultiVlanPort upPort = ne.getTheUpLinkPort();
        Set<Integer> upVlan = upPort.getVlanIds();
        Set<String> noContainLeafMe = new HashSet<String>();
        Set<Entry<MultiVlanPort, SingleUpLinkNe>> entryseSet = topoReductionParams.getNoRelationDowninter().entrySet();
        for (Entry<MultiVlanPort, SingleUpLinkNe> entry : entryseSet) {
            // Skips the NPE's own ports, and every port of a leaf NE already found to share no
            // VLAN with this uplink.
            if (ne.getUuid().equals(entry.getValue().getUuid()) || noContainLeafMe.contains(entry.getValue().getUuid())) {
                continue;
            }

            if (!isLeafNeUpMuliDownNe(ne, entry.getValue(), gateWay)) {
                continue;
            }

            MultiVlanPort leafPort = entry.getKey();
            // Gateway ports compare all their MACs, with no VLAN or user-MAC filter.
            if (gateWay.getPortUuids().contains(leafPort.getUuid())) {
                Set<String> gateWayMacAdd = getMacTablesByPort(leafPort);
                compareOverseasInconnect(entry, ne, topoReductionParams, gateWayMacAdd);
                continue;
            }

            // For an NPE with learn type "unqualify", VLANs are not used and all MACs of the leaf
            // port are compared.
            if (Objects.equals(topoReductionParams.getNeidAndMacLearnType().get(ne.getUuid()), "unqualify")) {
                Set<String> portMacTables = getMacTablesByPort(leafPort);
                compareOverseasInconnect(entry, ne, topoReductionParams, portMacTables);
                continue;
            }

            Set<Integer> downVlan = entry.getValue().getTheUpLinkPort().getVlanIds();
            Set<Integer> vlanContain = getVlanContain(upVlan, downVlan);
            // When the two uplinks share no VLAN, every port of that leaf NE is ruled out, so its
            // uuid is remembered.
            if (vlanContain.isEmpty()) {
                noContainLeafMe.add(entry.getValue().getUuid());
                continue;
            }
            Set<Integer> leafVlan = entry.getKey().getVlanIds();
            Set<Integer> leafValidateContain = getVlanContain(leafVlan, vlanContain);
            // The leaf port must itself carry one of the shared VLANs; otherwise only this port is
            // skipped.
            if (leafValidateContain.isEmpty()) {
                continue;
            }
            Set<String> leafMacAdd = getMacByPortAndVlan(entry.getKey(), leafValidateContain);
            compareOverseasInconnect(entry, ne, topoReductionParams, leafMacAdd);
        }
    }

    /**
     * Runs the MAC-based matching for each NE collected by dealUpport, sending NPEs to the
     * PW-aware path and others to the VLAN path; matches go straight into resultMap.
     */
    private void dealInterfaceOfMuliDown(GatewayElement gateWay, TopoReductionParams topoReductionParams)
        throws ServiceException {
        for (SingleUpLinkNe ne : topoReductionParams.getNoRelationMuliDowmOfUp()) {
            NeRole neRole = ne.getNe().getNeRole();
            if (neRole == NeRole.NPE) {
                dealOverseasMuliDownOfNPE(gateWay, topoReductionParams, ne);
            } else {
                dealDomesticMuliDown(gateWay, topoReductionParams, ne);
            }
        }
    }

    /**
     * Returns a deep clone of the child with its port swapped for the master, so the NE's own port
     * object stays unchanged.
     */
    private MultiVlanPort getMasterMultiPortByChildMultiPort(MultiVlanPort childMultiPort) {
        OriginPort masterPort = arrangeCollectedData.queryMasterPortByChildPort(childMultiPort.getUuid());
        MultiVlanPort masterMultiPort = childMultiPort.deepClone();
        masterMultiPort.setPort(masterPort);
        return masterMultiPort;
    }

    /**
     * The order matters: dealGateWay sets the user MAC set and the gateway leaf ports first, and
     * the matching pass needs every NE registered before it runs.
     */
    private void doFirstAlgorithm(LogicSubnet subnetList, DirectRelationship directRelationship, GatewayElement gateWay,
        TopoReductionParams topoReductionParams) throws ServiceException {
        print1stInput(subnetList, gateWay);
        dealGateWay(gateWay, topoReductionParams);
        dealNeInSubnet(subnetList, topoReductionParams, directRelationship);
        dealInterfaceOfMuliDown(gateWay, topoReductionParams);
        Map<String, List<String>> resultSortMap = sortFirstResult(topoReductionParams, gateWay);
        directRelationship.setResultFirstSortMap(resultSortMap);
        printLog1stOutput(subnetList, resultSortMap);
    }

    /**
     * Collects, for each NE, the uuids of its physical ports and replaces MAC_CACHE with the rows
     * returned for them; queryMacAddrItemByPort then reads the cache by port uuid.
     */
    private void iniMacCache(LogicSubnet subnet, GatewayElement gateWay) {
        Map<String, List<String>> neAndPortIds = new HashMap<String, List<String>>(100);
        List<String> gateWayPortIds = new ArrayList<String>(100);
        for (OriginPort originPort : gateWay.getOriginPorts()) {
            gateWayPortIds.add(originPort.getUuid());
        }
        neAndPortIds.put(gateWay.getNe().getUuid(), gateWayPortIds);

        for (SingleUpLinkNe ne : subnet.getNes()) {
            List<String> portIds = new ArrayList<String>(100);
            portIds.add(ne.getTheUpLinkPort().getPort().getUuid());
            for (MultiVlanPort p : ne.getDownLinkPorts()) {
                portIds.add(p.getPort().getUuid());
            }
            neAndPortIds.put(ne.getNe().getUuid(), portIds);
        }
        // Clearing first drops anything left over from an earlier subnet.
        MAC_CACHE.clear();
        MAC_CACHE.putAll(arrangeCollectedData.iniMacCahce(neAndPortIds));
    }

    private void clearMacCache() {
        MAC_CACHE.clear();
    }

    /**
     * Reads only from MAC_CACHE. A missing port is logged and gets a fresh empty list rather than
     * null, so callers can iterate directly.
     */
    private List<MacForwardingTable> queryMacAddrItemByPort(OriginPort port) {
        List<MacForwardingTable> macs = MAC_CACHE.get(port.getUuid());
        if (macs == null) {
            LOGGER.error("can not find macs for {}", arrangeCollectedData.getPortDetail(port));
            return new ArrayList<MacForwardingTable>(0);
        }
        return macs;
    }

    /**
     * Turns the gateway into a pseudo-NE whose down ports are its own ports, collects user MACs
     * from its cache rows, and sorts each port into linked or unlinked as dealDownPort does.
     */
    private void dealGateWay(GatewayElement gateWay, TopoReductionParams topoReductionParams) {
        SingleUpLinkNe gateWayNe = new SingleUpLinkNe(gateWay.getNe());
        Collection<MultiVlanPort> downPorts = new ArrayList<MultiVlanPort>(gateWay.getOriginPorts().size());
        Set<String> userMacs = new HashSet<String>();
        for (OriginPort originPort : gateWay.getOriginPorts()) {
            List<MacForwardingTable> macTables = queryMacAddrItemByPort(originPort);
            for (MacForwardingTable m : macTables) {
                // Rows from the user table mark user MACs. They are collected before the port
                // check below, so a port skipped there still adds its MACs.
                if ("tbl_inv_infuser".equals(m.getTableName())) {
                    userMacs.add(m.getMac());
                }
            }
            Collection<MultiVlanPort> multiVlanPorts = arrangeCollectedData.createMultiVlanPort(originPort, macTables);
            // Each gateway port must map to exactly one MultiVlanPort; otherwise it is logged and
            // left out of the down ports.
            if (multiVlanPorts.size() != 1) {
                LOGGER.error("createMultiVlanPort error {},", JsonUtil.toJson(originPort));
                continue;
            }
            MultiVlanPort gateWayPort = multiVlanPorts.iterator().next();
            downPorts.add(gateWayPort);

            MultiVlanPort masterPort = getMasterMultiPortByChildMultiPort(gateWayPort);
            if (!isUnlinkedPort(masterPort)) {
                topoReductionParams.getDownPortIdsConnected().add(masterPort.getUuid());
                continue;
            }
            // Unlinked gateway ports become leaf candidates owned by the gateway pseudo-NE.
            topoReductionParams.getNoRelationDowninter().put(gateWayPort, gateWayNe);
            topoReductionParams.getDportIdAndNe().put(gateWayPort.getUuid(), gateWayNe);
        }
        // Set once per deduction on this thread, after all gateway ports are read.
        THREAD_USER_MACS.set(userMacs);
        LOGGER.warn("gateway {} load {} user macs", gateWay, userMacs.size());
        gateWayNe.setDownLinkPorts(downPorts);
        SINGLE_UP_LINK_NE_MAP.put(gateWayNe.getUuid(), gateWayNe);
    }

    /**
     * Logs step 1 with readable port details. It flags an uplink whose candidates include two
     * ports that resolve to the same NE.
     */
    private void printLog1stOutput(LogicSubnet subnetList, Map<String, List<String>> resultSortMap) {
        Map<String, List<String>> mapForLog = new LinkedHashMap<String, List<String>>(resultSortMap.size());
        for (Entry<String, List<String>> entry : resultSortMap.entrySet()) {
            String upPort = arrangeCollectedData.getPortDetail(entry.getKey());
            List<String> donwPorts = new ArrayList<String>(entry.getValue().size());
            Set<String> neId = new HashSet<String>(entry.getValue().size());
            for (String v : entry.getValue()) {
                donwPorts.add(arrangeCollectedData.getPortDetail(v));
                OriginPort port = arrangeCollectedData.queryPortsById(v);
                if (port == null) {
                    continue;
                }
                L2NetworkElement ne = arrangeCollectedData.queryMeById(port.getUuid());
                // neId.add returns false for an NE already seen under this uplink, and only that
                // case reaches the error log.
                if ((ne == null) || neId.add(ne.getUuid())) {
                    continue;
                }
                LOGGER.error("{} and {} may be have device not in misara", arrangeCollectedData.getPortDetail(upPort),
                    ne.getShowName());
            }
            mapForLog.put(upPort, donwPorts);
        }

        LOGGER.warn("step 1:{}", JsonUtil.toJson(mapForLog));
        // Reports subnet NEs whose uplink has no entry at all in the step 1 result.
        for (SingleUpLinkNe ne : subnetList.getNE_MAP().values()) {
            if (!resultSortMap.containsKey(ne.getTheUpLinkPort().getUuid())) {
                LOGGER.warn("link is not found at first,{}", String.format("%s(%s)(%s)", ne.getNe().getShowName(), ne
                    .getTheUpLinkPort().getName(), ne.getTheUpLinkPort().getVlanIds()));
            }
        }
    }

    private void print1stInput(LogicSubnet subnetList, GatewayElement gateWay) {
        LOGGER.info("begin doFirstAlgorithm");
        List<String> gateWayPorts = new ArrayList<String>(gateWay.getPortUuids().size());
        for (String uuid : gateWay.getPortUuids()) {
            OriginPort port = arrangeCollectedData.queryPortsById(uuid);
            if (port != null) {
                gateWayPorts.add(port.getName());
            }
        }
        LOGGER.warn("gateWay mac:{},ne:{},ports:{}", gateWay.getGatewayMac(), JsonUtil.toJson(gateWay.getNe()),
            JsonUtil.toJson(gateWayPorts));
        LOGGER.warn("vlan:{}", JsonUtil.toJson(subnetList.getVlanIds()));
        List<String> upPorts = new ArrayList<String>(subnetList.getNE_MAP().size());
        for (SingleUpLinkNe ne : subnetList.getNE_MAP().values()) {
            upPorts.add(String.format("%s(%s)(%s)(%s)", ne.getNe().getShowName(), ne.getTheUpLinkPort().getName(), ne
                .getTheUpLinkPort().getUuid(), ne.getTheUpLinkPort().getVlanIds()));
        }
        LOGGER.warn("upPorts size: {} data: {}", upPorts.size(), upPorts);
    }

    /**
     * Groups port ids by the effective role of their owning NE in a TreeMap ordered by grade,
     * highest first. Roles with equal grade share one key because the comparator returns 0 for
     * them.
     */
    private TreeMap<NeRole, List<String>> sortPortByRole(List<String> downPortIds,
        DirectRelationship directRelationship, GatewayElement gateWay) {
        TreeMap<NeRole, List<String>> map = new TreeMap<NeRole, List<String>>(new Comparator<NeRole>() {
            @Override
            public int compare(NeRole o1, NeRole o2) {
                return Integer.compare(o2.getGradeNum(), o1.getGradeNum());
            }
        });

        for (String portid : downPortIds) {
            L2NetworkElement ne = directRelationship.getDportIdAndNe().get(portid).getNe();
            NeRole role = getNeRole(ne, gateWay);
            List<String> list = map.get(role);
            if (list == null) {
                list = new ArrayList<String>();
                map.put(role, list);
            }
            list.add(portid);
        }
        return map;
    }

    /**
     * Step 2 for one uplink. It gives numeric indexes to down ports, rewrites the uplink's
     * candidate list in place from port ids to index strings, and stores it in
     * resultSecondSortMap. It returns the next free index.
     */
    private int allocIndex4DownPorts(DirectRelationship directRelationship, String upPortId, int dPortIndex,
        TopoReductionParams topoReductionParams, GatewayElement gateWay) {
        int tempIndex = dPortIndex;
        List<String> conDownPortList = directRelationship.getResultFirstSortMap().get(upPortId);
        // With no candidates, the uplink's own master port gets an index and the empty or null
        // list is stored as it is.
        if (CollectionUtils.isEmpty(conDownPortList)) {
            directRelationship.getResultSecondSortMap().put(upPortId, conDownPortList);
            return allocIndex4OnePort(directRelationship, upPortId, tempIndex, topoReductionParams);
        }
        List<String> noIndexPortids = new ArrayList<String>();
        for (int i = 0; i < conDownPortList.size(); i++) {
            // Ports that already have an index are swapped for it right away.
            if (directRelationship.getNeIndex().containsKey(conDownPortList.get(i))) {
                conDownPortList.set(i, directRelationship.getNeIndex().get(conDownPortList.get(i)));
                continue;
            }

            SingleUpLinkNe singleUpLinkNe = directRelationship.getDportIdAndNe().get(conDownPortList.get(i));
            // A candidate whose NE has several down ports gets all of that NE's down ports
            // numbered now, before this uplink's own down ports.
            if ((singleUpLinkNe != null) && (singleUpLinkNe.getDownLinkPorts().size() > 1)) {
                LOGGER.error("mutilDownPorts dev {} should alloc index before {}",
                    arrangeCollectedData.getPortDetail(singleUpLinkNe.getTheUpLinkPort().getUuid()),
                    arrangeCollectedData.getPortDetail(upPortId));
                tempIndex = allocIndeForDownPorts(directRelationship, tempIndex, topoReductionParams, singleUpLinkNe);
                conDownPortList.set(i, directRelationship.getNeIndex().get(conDownPortList.get(i)));
                continue;
            }
            if (singleUpLinkNe == null) {
                LOGGER.warn("can't find dPortIdAndNe for portid: {}", conDownPortList.get(i));
            }
            // The remaining single-downlink candidates are collected without repeats for
            // dealSingleDownDevAtMiddle.
            if (!noIndexPortids.contains(conDownPortList.get(i))) {
                noIndexPortids.add(conDownPortList.get(i));
            }
        }
        SingleUpLinkNe upPortNe = directRelationship.getUpportIdAndNe().get(upPortId);
        // Without an owning NE, the partly rewritten list is not stored in resultSecondSortMap.
        if (null == upPortNe) {
            LOGGER.error("can not find SingleUpLinkNe for {}", upPortId);
            return tempIndex;
        }
        if (!noIndexPortids.isEmpty()) {
            tempIndex = dealSingleDownDevAtMiddle(directRelationship, topoReductionParams, tempIndex, upPortNe,
                noIndexPortids, gateWay);
            // Swaps in the indexes that dealSingleDownDevAtMiddle handed out.
            for (int i = 0; i < conDownPortList.size(); i++) {
                if (directRelationship.getNeIndex().containsKey(conDownPortList.get(i))) {
                    conDownPortList.set(i, directRelationship.getNeIndex().get(conDownPortList.get(i)));
                }
            }
        }
        // This uplink's NE has its down ports numbered last, so they get higher indexes than the
        // devices numbered for its candidates.
        tempIndex = allocIndeForDownPorts(directRelationship, tempIndex, topoReductionParams, upPortNe);
        directRelationship.getResultSecondSortMap().put(upPortId, conDownPortList);
        return tempIndex;
    }

    /**
     * Places unindexed single-downlink devices between the uplink and its other candidates. One
     * device gets the other candidates under its own uplink. Several devices are chained by role,
     * or grouped under a virtual node when roles repeat or no new index was handed out.
     */
    private int dealSingleDownDevAtMiddle(DirectRelationship directRelationship,
        TopoReductionParams topoReductionParams, int dPortIndex, SingleUpLinkNe upPortNe, List<String> noIndexPortids,
        GatewayElement gateWay) {
        List<String> conDownPortList = directRelationship.getResultFirstSortMap().get(
            upPortNe.getTheUpLinkPort().getUuid());
        int tempIndex = dPortIndex;
        List<String> newConDownPortList = new ArrayList<String>(conDownPortList);
        // The other candidates are the ones left after removing the unindexed ports.
        newConDownPortList.removeAll(noIndexPortids);
        if (noIndexPortids.size() == 1) {
            tempIndex = dealSingleDownPortDev(directRelationship, tempIndex, topoReductionParams, newConDownPortList,
                noIndexPortids.get(0));
            return tempIndex;
        }
        int tmp = tempIndex;
        tempIndex = dealSingleDownDevByRole(noIndexPortids, directRelationship, topoReductionParams, tempIndex,
            newConDownPortList, gateWay);
        // An unchanged index means the role path added nothing, so a virtual node is used instead.
        if (tmp != tempIndex) {
            return tempIndex;
        }
        tempIndex = createVirtualNode(directRelationship, topoReductionParams, tempIndex, noIndexPortids,
            newConDownPortList);
        return tempIndex;
    }

    /**
     * Numbers each device's down ports, marks the given ports as virtual, and records a relation
     * from a key built from the devices' uplink uuids, e.g. "V(u1 u2 )", to the other candidates.
     * doFourthalgorithm recognises such keys because they contain "V(".
     */
    private int createVirtualNode(DirectRelationship directRelationship, TopoReductionParams topoReductionParams,
        int dPortIndex, List<String> noIndexPortid, List<String> newDownPortList) {
        directRelationship.getVirtualPortid().addAll(noIndexPortid);
        String newInterface = "V(";
        StringBuffer sb = new StringBuffer(newInterface);
        StringBuffer vInfSb = new StringBuffer();
        int tempIndex = dPortIndex;
        for (String s : noIndexPortid) {
            SingleUpLinkNe singleUpLinkNe = directRelationship.getDportIdAndNe().get(s);
            String upUuid = singleUpLinkNe.getTheUpLinkPort().getUuid();
            sb.append(upUuid).append(' ');
            vInfSb.append(arrangeCollectedData.getPortDetail(upUuid));
            tempIndex = allocIndeForDownPorts(directRelationship, tempIndex, topoReductionParams, singleUpLinkNe);
        }
        newInterface = sb.append(")").toString();
        LOGGER.warn("create new Virtual node {}", vInfSb.toString());
        createRelation4NewPort(directRelationship, newDownPortList, newInterface);
        return tempIndex;
    }

    /**
     * Numbers each down port of the NE in iteration order; masters that already have an index keep
     * it.
     */
    private int allocIndeForDownPorts(DirectRelationship directRelationship, int dPortIndex,
        TopoReductionParams topoReductionParams, SingleUpLinkNe singleUpLinkNe) {
        int tempIndex = dPortIndex;
        for (MultiVlanPort dport : singleUpLinkNe.getDownLinkPorts()) {
            tempIndex = allocIndex4OnePort(directRelationship, dport.getUuid(), tempIndex, topoReductionParams);
        }
        return tempIndex;
    }

    /**
     * Only master ports get indexes. For example, with dPortIndex 4 an unindexed master gets "4"
     * and 5 is returned, while an indexed one leaves 4 unchanged.
     */
    private int allocIndex4OnePort(DirectRelationship directRelationship, String portId, int dPortIndex,
        TopoReductionParams topoReductionParams) {
        String masterPortId = getAndCacheMasterPort(topoReductionParams, portId);
        int tempIndex = dPortIndex;
        if (!directRelationship.getNeIndex().containsKey(masterPortId)) {
            directRelationship.getNeIndex().put(masterPortId, String.valueOf(tempIndex));
            tempIndex++;
        }
        return tempIndex;
    }

    /**
     * Numbers the device's down ports and hangs the given candidate list under the device's
     * uplink. A missing NE or uplink leaves the index unchanged.
     */
    private int dealSingleDownPortDev(DirectRelationship directRelationship, int dPortIndex,
        TopoReductionParams topoReductionParams, List<String> conDownPortList, String downPortId) {
        SingleUpLinkNe singleUpLinkNe = directRelationship.getDportIdAndNe().get(downPortId);
        if (singleUpLinkNe == null) {
            LOGGER.error("can not find SingleUpLinkNe for downPortId {}", downPortId);
            return dPortIndex;
        }
        MultiVlanPort theUpLinkPort = singleUpLinkNe.getTheUpLinkPort();
        if (theUpLinkPort == null) {
            LOGGER.error("can not find theUpLinkPort for ne {}", singleUpLinkNe.getNe().getUuid());
            return dPortIndex;
        }
        int tempIndex = dPortIndex;
        tempIndex = allocIndeForDownPorts(directRelationship, tempIndex, topoReductionParams, singleUpLinkNe);
        createRelation4NewPort(directRelationship, conDownPortList, theUpLinkPort.getUuid());
        return tempIndex;
    }

    /**
     * Works on a copy, replacing ids that have an index and keeping the rest as ids; any existing
     * relation for upPortId is overwritten.
     */
    private void createRelation4NewPort(DirectRelationship directRelationship, List<String> conDownPortList, String upPortId) {
        List<String> newDownPortList = new ArrayList<String>(conDownPortList);
        for (int i = 0; i < newDownPortList.size(); i++) {
            if (directRelationship.getNeIndex().containsKey(newDownPortList.get(i))) {
                newDownPortList.set(i, directRelationship.getNeIndex().get(newDownPortList.get(i)));
            }
        }
        LOGGER.warn("create new relation {}:{}", arrangeCollectedData.getPortDetail(upPortId),
            arrangeCollectedData.getPortsDetail(newDownPortList));
        directRelationship.getResultSecondSortMap().put(upPortId, newDownPortList);
    }

    /**
     * Walks the uplinks in step 1 order and threads one running index through all of them, so
     * indexes are unique across the subnet; the next free index is returned for step 3.
     */
    private int doSecondalgorithm(DirectRelationship directRelationship, TopoReductionParams topoReductionParams,
        GatewayElement gateWay) {
        int dPortIndex = 0;
        for (String upPortId : directRelationship.getResultFirstSortMap().keySet()) {
            int tempIndex = allocIndex4DownPorts(directRelationship, upPortId, dPortIndex, topoReductionParams, gateWay);
            // A negative result is logged and the uplink is skipped without moving the running
            // index.
            if (tempIndex < 0) {
                LOGGER.error("allocIndexFroDownPorts error,value:{},dPortIndex:{}", upPortId, dPortIndex);
                continue;
            }
            dPortIndex = tempIndex;
        }
        sortSecondResult(directRelationship);
        printLog2ndOutput(2, directRelationship);
        return dPortIndex;
    }

    /**
     * Sorts each relation's list by numeric index, ascending, so the last element holds the
     * highest index; getDirectDport relies on this.
     */
    private void sortSecondResult(DirectRelationship directRelationship) {
        Comparator<String> c = new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return parseIntSilently(o1) - parseIntSilently(o2);
            }
        };
        for (Entry<String, List<String>> entry : directRelationship.getResultSecondSortMap().entrySet()) {
            Collections.sort(entry.getValue(), c);
        }
    }

    /**
     * Non-numeric text and null both make parseInt throw NumberFormatException, so they compare as
     * 0.
     */
    private static int parseIntSilently(String str) {
        int index = 0;
        try {
            index = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
        return index;
    }

    /**
     * Logs a relation map with indexes turned back into port details by scanning neIndex for the
     * first key with each index.
     */
    private void printLog2ndOutput(int step, DirectRelationship directRelationship) {
        LOGGER.info("out of doSecondalgorithm :{}", directRelationship.getResultSecondSortMap());
        LOGGER.info("out of doSecondalgorithm ne index:{}", directRelationship.getNeIndex());
        Map<String, String> mapForLog = new LinkedHashMap<String, String>(directRelationship.getResultSecondSortMap()
            .size());
        for (Entry<String, List<String>> outIt : directRelationship.getResultSecondSortMap().entrySet()) {
            List<String> downPortIndexs = outIt.getValue();
            List<String> downPortIds = new ArrayList<String>(outIt.getValue().size());
            for (String downPortIndex : downPortIndexs) {
                for (Entry<String, String> inIt : directRelationship.getNeIndex().entrySet()) {
                    if (Objects.equals(inIt.getValue(), downPortIndex)) {
                        downPortIds.add(inIt.getKey());
                        break;
                    }
                }
            }
            mapForLog.put(arrangeCollectedData.getPortDetail(outIt.getKey()),
                arrangeCollectedData.getPortsDetail(downPortIds));
        }
        LOGGER.warn("step {} :{}", step, JsonUtil.toJson(mapForLog));
    }

    /**
     * Selects the step 3 input: NEs with an unlinked uplink that still has no candidates after
     * step 2, with no down port in a virtual node and exactly one down port. NEs with a different
     * number of down ports are logged and dropped.
     */
    private List<SingleUpLinkNe> getUnConnetedNe(DirectRelationship directRelationship,
        TopoReductionParams topoReductionParams) {
        List<SingleUpLinkNe> undoNe = new ArrayList<SingleUpLinkNe>();
        for (SingleUpLinkNe ne : topoReductionParams.getNoRelationSet()) {
            List<String> indirectConnects = directRelationship.getResultSecondSortMap().get(
                ne.getTheUpLinkPort().getUuid());
            if (CollectionUtils.isNotEmpty(indirectConnects)) {
                continue;
            }
            boolean isContainInVirtual = false;
            for (MultiVlanPort port : ne.getDownLinkPorts()) {
                if (directRelationship.getVirtualPortid().contains(port.getUuid())) {
                    isContainInVirtual = true;
                    break;
                }
            }
            if (!isContainInVirtual) {
                if (ne.getDownLinkPorts().size() != 1) {
                    LOGGER.error("{} has {} down ports,should be ignore at step 3", ne.getNe(), ne.getDownLinkPorts()
                        .size());
                    continue;
                }
                undoNe.add(ne);
            }
        }
        LOGGER.warn("input ne of doThirdalgorithm :{}", undoNe);
        return undoNe;
    }

    /**
     * Step 3. For each selected NE not yet absorbed, it finds the first unlinked down port the NE
     * could hang under, then hangs that NE and every other selected NE sharing its traffic beneath
     * that port.
     */
    private void doThirdalgorithm(DirectRelationship directRelationship, TopoReductionParams topoReductionParams,
        GatewayElement gateWay, int dPortIndex) throws ServiceException {
        int tempIndex = dPortIndex;
        List<SingleUpLinkNe> unConnetedNe = getUnConnetedNe(directRelationship, topoReductionParams);
        List<String> virtualNeid = new ArrayList<String>();
        // Computed once from the step 2 relations, before this step adds any.
        List<String> connectedDownPortIds = getConnectedDownPorts(directRelationship);
        for (SingleUpLinkNe ne : unConnetedNe) {
            // NEs already placed beside an earlier NE are skipped.
            if (virtualNeid.contains(ne.getUuid())) {
                continue;
            }
            boolean found = false;
            for (Entry<MultiVlanPort, SingleUpLinkNe> leafEntry : topoReductionParams.getNoRelationDowninter()
                .entrySet()) {
                if (expectCon(ne, leafEntry.getKey(), leafEntry.getValue(), connectedDownPortIds, directRelationship,
                    topoReductionParams)) {
                    found = true;
                    List<String> expectConDevs = getExpectConSingleDownDevs(ne, unConnetedNe, virtualNeid);
                    tempIndex = dealSingleDownDevAtEnd(expectConDevs, tempIndex, directRelationship,
                        topoReductionParams, leafEntry.getKey(), gateWay);
                    break;
                }
            }
            // Non-UPE NEs with no matching leaf port are kept as remainder uplinks.
            if (!found && (ne.getNe().getNeRole() != NeRole.UPE)) {
                directRelationship.getRemainderUpPort().add(ne.getTheUpLinkPort());
            }
        }
        sortSecondResult(directRelationship);
        Map<String, List<String>> resultThirdSortMap = directRelationship.getResultSecondSortMap();
        // The third map is the second map object itself, re-sorted.
        directRelationship.setResultThirdSortMap(resultThirdSortMap);
        LOGGER.warn("remainder upPort :{}", directRelationship.getRemainderUpPort());
        printLog2ndOutput(3, directRelationship);
    }

    /**
     * Builds the list that goes under the new devices: the candidates already under the leaf NE's
     * uplink, then the index of the leaf down port's master. The devices are then placed the same
     * way as in dealSingleDownDevAtMiddle.
     */
    private int dealSingleDownDevAtEnd(List<String> expectConDevs, int dPortIndex, DirectRelationship directRelationship,
        TopoReductionParams topoReductionParams, MultiVlanPort leafDownPort, GatewayElement gateWay) {
        int tempIndex = dPortIndex;
        SingleUpLinkNe leafDev = topoReductionParams.getNoRelationDowninter().get(leafDownPort);
        List<String> newConDownPortList = new ArrayList<String>(10);
        // add leaf dev's upport connect device;
        if ((leafDev != null) && (leafDev.getTheUpLinkPort() != null)) {
            List<String> leafDevCons = directRelationship.getResultSecondSortMap().get(
                leafDev.getTheUpLinkPort().getUuid());
            if (leafDevCons != null) {
                newConDownPortList.addAll(leafDevCons);
            }
        }
        String leafDownMasterPortId = getAndCacheMasterPort(topoReductionParams, leafDownPort.getUuid());
        String leafDownMasterPortIndex = directRelationship.getNeIndex().get(leafDownMasterPortId);
        newConDownPortList.add(leafDownMasterPortIndex);
        // A single device takes the whole list under its own uplink.
        if (expectConDevs.size() == 1) {
            tempIndex = dealSingleDownPortDev(directRelationship, tempIndex, topoReductionParams, newConDownPortList,
                expectConDevs.get(0));
            return tempIndex;
        }
        // according to dev role
        int tmp = tempIndex;
        tempIndex = dealSingleDownDevByRole(expectConDevs, directRelationship, topoReductionParams, tempIndex,
            newConDownPortList, gateWay);
        if (tmp != tempIndex) {
            return tempIndex;
        }
        tempIndex = createVirtualNode(directRelationship, topoReductionParams, tempIndex, expectConDevs,
            newConDownPortList);
        return tempIndex;
    }

    /**
     * Chains devices when each one has a distinct effective role. In grade order, highest first,
     * each device's uplink gets the current list and then its down port's master is appended. For
     * example, roles A (grade 3) and B (grade 1) with list L: A gets L and B gets L plus A's port.
     */
    private int dealSingleDownDevByRole(List<String> downPortIds, DirectRelationship directRelationship,
        TopoReductionParams topoReductionParams, int dPortIndex, List<String> newConDownPortList, GatewayElement gateWay) {
        TreeMap<NeRole, List<String>> map = sortPortByRole(downPortIds, directRelationship, gateWay);
        // Any shared role or equal grade returns the index unchanged, which callers treat as
        // failure.
        if (map.size() != downPortIds.size()) {
            return dPortIndex;
        }
        int tempIndex = dPortIndex;
        for (Entry<NeRole, List<String>> e : map.entrySet()) {
            String downPort = getAndCacheMasterPort(topoReductionParams, e.getValue().get(0));
            tempIndex = dealSingleDownPortDev(directRelationship, tempIndex, topoReductionParams, newConDownPortList,
                downPort);
            newConDownPortList.add(downPort);
        }
        return tempIndex;
    }

    /**
     * Starts with the NE's single down port, then adds the first down port of each other unclaimed
     * step 3 NE that indirectConnected ties to this NE with one match, and marks those NEs as
     * claimed in virtualNeid.
     */
    private List<String> getExpectConSingleDownDevs(SingleUpLinkNe ne, List<SingleUpLinkNe> unConnetedNe,
        List<String> virtualNeid) {
        List<String> expectConDevs = new ArrayList<String>();
        expectConDevs.add(ne.getDownLinkPorts().iterator().next().getUuid());
        for (SingleUpLinkNe uNe : unConnetedNe) {
            if (virtualNeid.contains(uNe.getUuid())) {
                continue;
            }
            if (uNe.getUuid().equals(ne.getUuid())) {
                continue;
            }
            MultiVlanPort uNeDownPortId = uNe.getDownLinkPorts().iterator().next();
            if (indirectConnected(ne, uNeDownPortId, uNe, 1)) {
                expectConDevs.add(uNeDownPortId.getUuid());
                virtualNeid.add(uNe.getUuid());
            }
        }
        return expectConDevs;
    }

    /**
     * Tests whether ne may hang under this unlinked leaf down port; each check below rules the
     * port out early.
     */
    private boolean expectCon(SingleUpLinkNe ne, MultiVlanPort leafDownPort, SingleUpLinkNe leafDev,
        List<String> connectedDownPortIds, DirectRelationship directRelationship,
        TopoReductionParams topoReductionParams) {

        if (StringUtils.equals(ne.getNe().getUuid(), leafDev.getNe().getUuid())) {
            return false;
        }

        // A leaf NE with an uplink qualifies only if that uplink already has candidates, meaning
        // the leaf is already placed.
        if ((leafDev.getTheUpLinkPort() != null)
            && CollectionUtils.isEmpty(directRelationship.getResultSecondSortMap().get(
                leafDev.getTheUpLinkPort().getUuid()))) {
            return false;
        }
        String leafDownMasterPortId = getAndCacheMasterPort(topoReductionParams, leafDownPort.getUuid());
        // A leaf port already used in some step 2 relation is not available.
        if (connectedDownPortIds.contains(leafDownMasterPortId)) {
            return false;
        }
        // The leaf port needs a step 2 index so it can be added to the new relation list.
        String leafDownMasterPortIndex = directRelationship.getNeIndex().get(leafDownMasterPortId);
        if (leafDownMasterPortIndex == null) {
            LOGGER.error("{} not alloc index at step2", arrangeCollectedData.getPortDetail(leafDownMasterPortId));
            return false;
        }
        // A leaf without an uplink is passed as null, so only the leaf port's VLANs narrow the
        // match.
        SingleUpLinkNe tmpLeafDev = leafDev.getTheUpLinkPort() == null ? null : leafDev;
        return indirectConnected(ne, leafDownPort, tmpLeafDev, 1);
    }

    /**
     * Maps every index in the second map's relations back to a port id by scanning neIndex, giving
     * the down ports already placed.
     */
    private List<String> getConnectedDownPorts(DirectRelationship directRelationship) {
        List<String> connectedDownPortIds = new ArrayList<String>(100);
        for (Entry<String, List<String>> outIt : directRelationship.getResultSecondSortMap().entrySet()) {
            List<String> downPortIndexs = outIt.getValue();
            for (String downPortIndex : downPortIndexs) {
                for (Entry<String, String> inIt : directRelationship.getNeIndex().entrySet()) {
                    if (Objects.equals(inIt.getValue(), downPortIndex)) {
                        connectedDownPortIds.add(inIt.getKey());
                        break;
                    }
                }
            }
        }
        return connectedDownPortIds;
    }

    /**
     * Walks the sorted index list from the highest index down. Each virtual port is collected, and
     * the walk stops at the first non-virtual port, which is kept only if it is the highest one.
     * Example: ["2","5","7"] where 7 is virtual and 5 is not gives [port of 7]. If 7 is not
     * virtual, the result is also [port of 7].
     */
    private List<String> getDirectDport(List<String> interConnected, Map<String, String> neIndex, List<String> virtualPortid) {
        List<String> directDport = new ArrayList<String>();
        for (int i = interConnected.size() - 1; i >= 0; i--) {
            boolean isVirtualPort = true;
            for (Entry<String, String> entry : neIndex.entrySet()) {
                if (!Objects.equals(entry.getValue(), interConnected.get(i))) {
                    continue;
                }
                if (virtualPortid.contains(entry.getKey())) {
                    directDport.add(entry.getKey());
                } else {
                    if (i == (interConnected.size() - 1)) {
                        directDport.add(entry.getKey());
                    }

                    // An index with no neIndex entry leaves isVirtualPort true, so the walk moves
                    // on to the next lower index.
                    isVirtualPort = false;
                }
                break;
            }
            if (!isVirtualPort) {
                return directDport;
            }
        }
        return directDport;
    }

    private void doFourthalgorithm(DirectRelationship directRelationship, TopoReductionParams topoReductionParams) {
        List<Entry<String, List<String>>> infoIds = new ArrayList<Map.Entry<String, List<String>>>(
            directRelationship.getResultThirdSortMap().entrySet());
        for (Entry<String, List<String>> ent : infoIds) {
            List<String> directDport = new ArrayList<String>();
            List<String> interConnected = ent.getValue();
            if (!interConnected.isEmpty()) {
                // Non-virtual uplinks that are pseudowires get no entry in directRelation at all.
                if (!ent.getKey().contains("V(")) {
                    if (topoReductionParams.getUpportIdAndNe().get(ent.getKey()).getTheUpLinkPort().isPw()) {
                        continue;
                    }
                }
                directDport = getDirectDport(interConnected, directRelationship.getNeIndex(),
                    directRelationship.getVirtualPortid());
            }
            // Uplinks with no candidates get an empty list.
            directRelationship.getDirectRelation().put(ent.getKey(), directDport);
        }
        LOGGER.info("out of doFourthalgorithm:{}", directRelationship.getDirectRelation());
        Map<String, List<String>> mapForLog = new LinkedHashMap<String, List<String>>(
            directRelationship.getDirectRelation().size());
        for (Entry<String, List<String>> entry : directRelationship.getDirectRelation().entrySet()) {
            String upPort = arrangeCollectedData.getPortDetail(entry.getKey());
            List<String> donwPorts = new ArrayList<String>(entry.getValue().size());
            for (String v : entry.getValue()) {
                donwPorts.add(arrangeCollectedData.getPortDetail(v));
            }
            mapForLog.put(upPort, donwPorts);
        }
        LOGGER.warn("step 4:{}", JsonUtil.toJson(mapForLog));
    }

    /**
     * <p>
     * Entry Point of deduce direct relationship between uplinkPorts and
     * downlinkPorts in single subnet.
     * </p>
     */
    public DirectRelationship deduceDirectRelation(LogicSubnet subnet, GatewayElement gateWay) {
        long startTime = System.currentTimeMillis();
        DirectRelationship directRelationship = new DirectRelationship();
        TopoReductionParams topoReductionParams = new TopoReductionParams();
        // A ServiceException stops the remaining steps and the partly filled relationship is
        // returned. The finally block always empties the MAC cache and this thread's user MAC set.
        try {
            iniMacCache(subnet, gateWay);
            doFirstAlgorithm(subnet, directRelationship, gateWay, topoReductionParams);// 区分各业务场景处理
            int dPortIndex = doSecondalgorithm(directRelationship, topoReductionParams, gateWay);// 分配index
            doThirdalgorithm(directRelationship, topoReductionParams, gateWay, dPortIndex);// 处理单节点挂多设备的下联bVLan设备
            doFourthalgorithm(directRelationship, topoReductionParams);// 分离虚拟节点
        } catch (ServiceException e) {
            LOGGER.error(String.format("Error occurred when running gateWay:%s. ", JsonUtil.toJson(gateWay.getNe())), e);
        } finally {
            clearMacCache();
            THREAD_USER_MACS.remove();
        }
        long endTime = System.currentTimeMillis();
        if (LOGGER.isWarnEnabled()) {
            // The cost is in whole seconds by integer division, e.g. 1999 ms is logged as 1.
            LOGGER.warn("Deduce single subnet's links done, cost: {}s, gateway: {}, links: {}",
                (endTime - startTime) / 1000, gateWay, directRelationship.getDirectRelation());
        }
        return directRelationship;
    }

    /**
     * Roles listed in the configured gateway-role set count as LSW for every NE except the gateway
     * itself. For example, a listed role on the gateway NE keeps its own role.
     */
    private NeRole getNeRole(L2NetworkElement ne, GatewayElement gateWay) {
        Collection<String> srvPathGatewayRole = arrangeCollectedData.querySrvPathGatewayRole();
        if (srvPathGatewayRole.contains(ne.getNeRole().name())
            && !StringUtils.equals(ne.getUuid(), gateWay.getNe().getUuid())) {
            return NeRole.LSW;
        }
        return ne.getNeRole();
    }

    public boolean isDownPortMacCheck() {
        return downPortMacCheck;
    }

    public void setDownPortMacCheck(boolean downPortMacCheck) {
        this.downPortMacCheck = downPortMacCheck;
    }
}
