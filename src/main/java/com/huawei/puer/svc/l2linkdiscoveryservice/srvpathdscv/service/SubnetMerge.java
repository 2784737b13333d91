/*
 * Turns collected subnet relationships into saved layer-2 topology links. merge hands the
 * relations to doWork, which builds one shared port-to-peers map. It fills that map with
 * single-peer direct links and with DCN links from inventory, builds virtual node trees, and runs
 * the virtual node merge. It then moves suspicious links into a separate abnormal map. Last, it
 * resolves both maps against inventory into TopologyLink and AbnormalTopologyLink records and
 * saves them. Every step changes the same maps, so the call order in doWork matters, and DAO
 * failures are logged rather than thrown out of merge.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.AbnormalTopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service.L2LinkDscvBase;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao.AbnormalLinkIncDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao.L2LinkSrvPathIncDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao.SrvPathInventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.DirectRelationship;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.SingleUpLinkNe;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.VirtualNodeTree;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.util.SrvPathUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class SubnetMerge {
    private static final Logger LOGGER = LoggerFactory.getLogger(SubnetMerge.class);
    /**
     * Index of the only peer in a single-peer list, and of the parent port in a virtual node
     * entry.
     */
    private static final int FIRST_ELEMENT_POSITION = 0;
    /**
     * A direct-relation entry becomes a link only when its peer list holds exactly this many
     * ports; entries with more peers are used only as child-port candidates in buildChildPort.
     */
    private static final int PORT_UNIQUE_NUM = 1;
    /**
     * First id given by assignVirtualNodeTreeIdentity, so n trees are numbered 1 to n.
     */
    private static final int VIRTUAL_NODE_START_ID = 1;

    /**
     * Supplies port and ME details for building links, and the user-imported links used to find
     * conflicts.
     */
    @Autowired
    private InventoryDao inventoryDao;

    /**
     * Saves new normal links and deletes stored normal links that are now abnormal.
     */
    @Autowired
    private L2LinkSrvPathIncDao linkIncDao;

    @Autowired
    private AbnormalLinkIncDao abnormalLinkIncDao;

    /**
     * Gives the final set of links from a uuid-keyed map of the newly built ones.
     */
    @Autowired
    private L2LinkDscvBase l2LinkDscvBase;

    @Autowired
    private VirtualNodeMerge virtualNodeMerge;

    /**
     * Resolves port uuids to OriginPort objects; nearly every lookup here goes through its
     * master-port query.
     */
    @Autowired
    private ArrangeCollectedData arrangeCollectedData;

    /**
     * Source of the DCN links added before merging and of the stored L2 links checked before
     * deleting.
     */
    @Autowired
    private SrvPathInventoryDao srvPathInventoryDao;

    /**
     * find link between ports in the subnet
     *
     * @param relations direct relationship
     */
    public void merge(Collection<DirectRelationship> relations) {
        // Null or empty input returns before any query, so nothing is read, deleted or saved.
        if (CollectionUtils.isEmpty(relations)) {
            LOGGER.warn("Subnet is empty.");
            return;
        }
        doWork(relations);
    }

    private void doWork(Collection<DirectRelationship> relations) {
        printRelations(relations);
        //this map save direct link
        Map<OriginPort, Set<OriginPort>> links = new HashMap<>(1000);
        // Direct links go in first so that the DCN links, the virtual node merge and the review
        // all work on the same map.
        fetchDirectLink(relations, links);
        // The returned map goes from DCN link uuid to owner; saveTopologyLink uses it to leave DCN
        // links out of the normal save and to keep their owner on abnormal copies.
        Map<String, String> dcnOwnerMap = addDcnLinks(links);
        //virtualNode's merge relationship
        List<VirtualNodeTree> virtualNodeTrees = fetchVirtualNodeTree(relations);
        // The review below reads whatever virtualNodeMerge.doWork leaves in links and in each
        // tree's merged flag, so it must run first.
        virtualNodeMerge.doWork(links, virtualNodeTrees);
        //this map save link which is not in `links`
        Map<OriginPort, Set<OriginPort>> abnormalLinks = new HashMap<>(1000);
        // This fills abnormalLinks and removes the moved entries from links, so saving sees two
        // disjoint maps.
        reviewSuspiciousLink(links, abnormalLinks, virtualNodeTrees);
        saveTopologyLink(links, abnormalLinks, dcnOwnerMap);
    }

    private void printRelations(Collection<DirectRelationship> relations) {
        for (DirectRelationship relation : relations) {
            LOGGER.warn("Relation detail: {}", relation.getDirectRelation());
        }
    }

    /**
     * Each DCN link is added in both directions, A to Z and Z to A. A pair like this gives each
     * port exactly one peer, so the peer-count check in findAbnormalLinks does not flag it. A link
     * with an end that cannot be resolved is logged and skipped. If the query fails, the links and
     * owners gathered so far are kept.
     */
    private Map<String, String> addDcnLinks(Map<OriginPort, Set<OriginPort>> links) {
        Map<String, String> dcnOwnerMap = new HashMap<>();
        try {
            Collection<TopologyLink> dcnLinks = srvPathInventoryDao.queryDcnL2Links();
            for (TopologyLink l : dcnLinks) {
                OriginPort a = arrangeCollectedData.queryPortsById(l.getAend());
                OriginPort z = arrangeCollectedData.queryPortsById(l.getZend());
                if (null != a && null != z) {
                    SrvPathUtil.addLink(links, a, z);
                    SrvPathUtil.addLink(links, z, a);
                    dcnOwnerMap.put(l.getUuid(), l.getOwner());
                } else {
                    LOGGER.warn("link {} aend or zend not exist", JsonUtil.toJson(l));
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("queryDcnL2Links error", e);
        }
        return dcnOwnerMap;
    }

    /**
     * Trees are collected in a HashSet, so trees that are equal across relations are kept once.
     * Ids are given after that, in the set's iteration order, not in input order.
     */
    private List<VirtualNodeTree> fetchVirtualNodeTree(Collection<DirectRelationship> relations) {
        Set<VirtualNodeTree> virtualNodeTrees = new HashSet<>(relations.size());
        for (DirectRelationship relation : relations) {
            virtualNodeTrees.addAll(buildVirtualNodeTree(relation));
        }
        assignVirtualNodeTreeIdentity(virtualNodeTrees);
        return new ArrayList(virtualNodeTrees);
    }

    /**
     * Only real port keys are used here; virtual node keys are left to buildVirtualNodeTree. Both
     * ends are mapped to their master port. For example, {"p1":["p2"]} adds master(p1) to
     * master(p2), while {"p1":["p2","p3"]} adds nothing.
     */
    private void fetchDirectLink(Collection<DirectRelationship> relations, Map<OriginPort, Set<OriginPort>> links) {
        for (DirectRelationship relation : relations) {
            for (Map.Entry<String, List<String>> entry : relation.getDirectRelation().entrySet()) {
                String upPortUuid = entry.getKey();
                if (SrvPathUtil.isVirtualNodeItem(upPortUuid)) {
                    continue;
                }
                OriginPort upOriginPort = arrangeCollectedData.queryMasterPortByChildPort(upPortUuid);
                if (!SrvPathUtil.isValidOriginPort(upOriginPort)) {
                    continue;
                }
                if (!SrvPathUtil.isValidLinkItem(upPortUuid, entry.getValue())) {
                    continue;
                }
                if (PORT_UNIQUE_NUM == entry.getValue().size()) {
                    String downPortUuid = entry.getValue().get(FIRST_ELEMENT_POSITION);
                    OriginPort downOriginPort = arrangeCollectedData.queryMasterPortByChildPort(downPortUuid);
                    if (!SrvPathUtil.isValidOriginPort(downOriginPort)) {
                        continue;
                    }
                    SrvPathUtil.addLink(links, upOriginPort, downOriginPort);
                }
            }
        }
    }

    /**
     * Builds an undirected peer map from links and marks as abnormal every port already in
     * abnormalLinks and every port that has two or more peers. Any link that touches a marked port
     * is then moved out of links. For example, links {A:{B}, C:{B}} gives B the peers {A,C}, so A,
     * B and C are marked and both entries move.
     */
    private void findAbnormalLinks(Map<OriginPort, Set<OriginPort>> links,
                                   Map<OriginPort, Set<OriginPort>> abnormalLinks) {
        //calculate the port relationship
        Map<OriginPort, Set<OriginPort>> portRelationMap = new HashMap<>();
        for (Map.Entry<OriginPort, Set<OriginPort>> entry : links.entrySet()) {
            OriginPort upOriginPort = entry.getKey();
            Set<OriginPort> downOriginPorts = entry.getValue();
            Set<OriginPort> peerPorts = portRelationMap.computeIfAbsent(upOriginPort,
                    k -> new HashSet<OriginPort>());
            peerPorts.addAll(downOriginPorts);
            for (OriginPort downOriginPort : downOriginPorts) {
                peerPorts = portRelationMap.computeIfAbsent(downOriginPort, k -> new HashSet<OriginPort>());
                peerPorts.add(upOriginPort);
            }
        }
        //this set save the relationship of the abnormal port which can not be find link
        Set<OriginPort> abnormalPort = new HashSet<>(1000);
        // Ports already put there by the virtual node pass count as abnormal, so any normal link
        // that shares one of them is moved too.
        for (Map.Entry<OriginPort, Set<OriginPort>> entry : abnormalLinks.entrySet()) {
            abnormalPort.add(entry.getKey());
            abnormalPort.addAll(entry.getValue());
        }
        //Find abnormal ports that have more than one peer port
        for (Map.Entry<OriginPort, Set<OriginPort>> entry : portRelationMap.entrySet()) {
            // A port with two or more distinct peers, counting both directions, is ambiguous; it
            // and all its peers are marked.
            if (1 < entry.getValue().size()) {
                abnormalPort.addAll(entry.getValue());
                abnormalPort.add(entry.getKey());
            }
        }
        //move link with abnormal port to abnormal link map
        Iterator<Map.Entry<OriginPort, Set<OriginPort>>> it = links.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<OriginPort, Set<OriginPort>> entry = it.next();
            OriginPort upOriginPort = entry.getKey();
            Set<OriginPort> downOriginPorts = entry.getValue();
            // The whole entry moves, with all its peers, even when only one of them is abnormal.
            if (abnormalPort.contains(upOriginPort) || !Collections.disjoint(abnormalPort, downOriginPorts)) {
                for (OriginPort downOriginPort : downOriginPorts) {
                    SrvPathUtil.addLink(abnormalLinks, upOriginPort, downOriginPort);
                }
                it.remove();
            }
        }
    }

    /**
     * Only virtual node keys make trees. The first port in the value becomes the parent; if it
     * cannot be resolved, the whole tree is dropped, and an empty list leaves the parent unset.
     * Down ports depend on the up ports and the child port depends on the down ports, so these
     * steps must run in this order. The ME map is built last so it can see every port.
     */
    private Collection<VirtualNodeTree> buildVirtualNodeTree(DirectRelationship subnet) {
        Collection<VirtualNodeTree> virtualNodeTrees = new ArrayList<>(subnet.getDirectRelation().size());
        for (Map.Entry<String, List<String>> entry : subnet.getDirectRelation().entrySet()) {
            if (!SrvPathUtil.isVirtualNodeItem(entry.getKey())) {
                continue;
            }
            VirtualNodeTree virtualNodeTree = new VirtualNodeTree();
            //set parent port
            if (PORT_UNIQUE_NUM <= entry.getValue().size()) {
                String portUuid = entry.getValue().get(FIRST_ELEMENT_POSITION);
                OriginPort originPort = arrangeCollectedData.queryMasterPortByChildPort(portUuid);
                if (!SrvPathUtil.isValidOriginPort(originPort)) {
                    LOGGER.warn("Get down port failed. portid:{}", portUuid);
                    continue;
                }
                virtualNodeTree.setParentPort(originPort);
            }

            //set upport
            parseUpPortFromVirtualNode(entry.getKey(), virtualNodeTree.getUpPorts());
            //set down ports
            virtualNodeTree.getDownPorts()
                    .addAll(buildDownPort(virtualNodeTree.getUpPorts(), subnet));

            //set child port
            virtualNodeTree.setChildPort(buildChildPort(virtualNodeTree.getDownPorts(), subnet));

            buildVirtualNodeNe(virtualNodeTree);

            virtualNodeTrees.add(virtualNodeTree);
        }
        return virtualNodeTrees;
    }

    /**
     * Strips "V(", then every remaining "(" and ")", and splits on spaces; for example, "V(p1 p2)"
     * gives p1 and p2. Uuids that do not resolve to a valid master port are dropped without a log.
     */
    private void parseUpPortFromVirtualNode(String key, Collection<OriginPort> upPorts) {
        String uuids = StringUtils.remove(key, "V(");
        uuids = StringUtils.remove(uuids, "(");
        uuids = StringUtils.remove(uuids, ")");
        String[] nodes = StringUtils.split(uuids, " ");
        for (String node : nodes) {
            OriginPort upOriginPort = arrangeCollectedData.queryMasterPortByChildPort(node);
            if (!SrvPathUtil.isValidOriginPort(upOriginPort)) {
                continue;
            }
            upPorts.add(upOriginPort);
        }
    }

    /**
     * The virtual node pass runs first, so the links it flags are in abnormalLinks and mark their
     * ports for the peer-count pass.
     */
    private void reviewSuspiciousLink(Map<OriginPort, Set<OriginPort>> links, Map<OriginPort, Set<OriginPort>>
            abnormalLinks, Collection<VirtualNodeTree> virtualNodeTrees) {
        findAbnormalLinks(links, abnormalLinks, virtualNodeTrees);
        findAbnormalLinks(links, abnormalLinks);
    }

    /**
     * Merged trees are skipped. For each unmerged tree, up and down ports that are still linked to
     * each other are first taken out of the tree. Then each remaining up port is linked to the
     * parent, and the child is linked to each remaining down port, all in abnormalLinks. Without a
     * valid parent or child, that side adds nothing.
     */
    private void findAbnormalLinks(Map<OriginPort, Set<OriginPort>> links,
                                   Map<OriginPort, Set<OriginPort>> abnormalLinks,
                                   Collection<VirtualNodeTree> virtualNodeTrees) {
        for (VirtualNodeTree virtualNodeTree : virtualNodeTrees) {
            if (virtualNodeTree.isMerged()) {
                continue;
            }
            LOGGER.warn("virtualNode {} not merged", virtualNodeTree);
            //remove the link where both sides of the virtualNode
            removeInternalPort(links, virtualNodeTree);
            //put remaining from links to abnormal ports
            if (SrvPathUtil.isValidOriginPort(virtualNodeTree.getParentPort())) {
                for (OriginPort upPort : virtualNodeTree.getUpPorts()) {
                    SrvPathUtil.addLink(abnormalLinks, upPort, virtualNodeTree.getParentPort());
                    LOGGER.warn("add abnormalLink {}-{} from virtualNodeTree,",
                            arrangeCollectedData.getPortDetail(upPort),
                            arrangeCollectedData.getPortDetail(virtualNodeTree.getParentPort()));
                }
            }
            if (SrvPathUtil.isValidOriginPort(virtualNodeTree.getChildPort())) {
                for (OriginPort downPort : virtualNodeTree.getDownPorts()) {
                    SrvPathUtil.addLink(abnormalLinks, virtualNodeTree.getChildPort(), downPort);
                    LOGGER.warn("add abnormalLink {}-{} from virtualNodeTree,",
                            arrangeCollectedData.getPortDetail(virtualNodeTree.getChildPort()),
                            arrangeCollectedData.getPortDetail(downPort));
                }
            }
        }
    }

    /**
     * A down port is any port in dportIdAndNe whose NE uuid equals the ME id of one of the up
     * ports. This scans every entry once for each up port. Entries with a null value or null NE
     * are skipped, and the HashSet drops repeated ports.
     */
    private Collection<OriginPort> buildDownPort(Collection<OriginPort> upPorts, DirectRelationship subnet) {
        Collection<OriginPort> downPorts = new HashSet<>(upPorts.size());
        for (OriginPort upPort : upPorts) {
            for (Map.Entry<String, SingleUpLinkNe> entry : subnet.getDportIdAndNe().entrySet()) {
                if (entry.getValue() != null && entry.getValue().getNe() != null
                        && Objects.equals(upPort.getMeId(), entry.getValue().getNe().getUuid())) {
                    OriginPort downPort = arrangeCollectedData.queryMasterPortByChildPort(entry.getKey());
                    if (SrvPathUtil.isValidOriginPort(downPort)) {
                        downPorts.add(downPort);
                    }
                }
            }
        }
        return downPorts;
    }

    /**
     * Returns the master of the upstream key of the first multi-peer entry whose list contains the
     * uuid of any down port; the entry chosen depends on map iteration order. It returns null when
     * nothing matches, and callers check the result with isValidOriginPort before using it.
     */
    private OriginPort buildChildPort(Collection<OriginPort> downPorts, DirectRelationship subnet) {
        for (Map.Entry<String, List<String>> entry : subnet.getDirectRelation().entrySet()) {
            String upPort = entry.getKey();
            if (entry.getValue().size() <= 1) {
                continue;
            }
            for (String port : entry.getValue()) {
                for (OriginPort d : downPorts) {
                    if (d.getUuid().equals(port)) {
                        return arrangeCollectedData.queryMasterPortByChildPort(upPort);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Normal links that match a DCN uuid are dropped from the save. Abnormal links get errorcode 1
     * and keep their DCN owner. Stored normal links that are now abnormal are deleted. Links that
     * clash with user links move to the abnormal list with errorcode 5, and then both lists are
     * saved. A ServiceException stops the remaining steps and is only logged.
     */
    private void saveTopologyLink(Map<OriginPort, Set<OriginPort>> normalLinks,
                                  Map<OriginPort, Set<OriginPort>> abnormalLinks, Map<String, String> dcnOwnerMap) {
        try {
            Collection<TopologyLink> newTopoLinks = genTopologyLink(normalLinks);
            newTopoLinks.removeIf(topologyLink -> dcnOwnerMap.containsKey(topologyLink.getUuid()));
            Collection<TopologyLink> tmpAbnormalLinksks = genTopologyLink(abnormalLinks);
            Collection<AbnormalTopologyLink> newAbnormalLinks = new ArrayList<>(tmpAbnormalLinksks.size());
            for (TopologyLink t : tmpAbnormalLinksks) {
                AbnormalTopologyLink a = new AbnormalTopologyLink();
                // Copies the shared properties of the generated link, including its uuid, onto the
                // abnormal record; the uuid is what the DCN owner lookup and the DB delete match
                // on.
                BeanUtils.copyProperties(t, a);
                a.setErrorcode(1);
                if (dcnOwnerMap.containsKey(a.getUuid())) {
                    a.setOwner(dcnOwnerMap.get(a.getUuid()));
                }
                newAbnormalLinks.add(a);
            }
            // This runs before the conflict links are added, so links that only clash with user
            // links do not delete stored normal links.
            deleteAbnormalLinkAtNormalDB(newAbnormalLinks);
            newAbnormalLinks.addAll(filterConflictLinks(newTopoLinks));
            linkIncDao.save(newTopoLinks);
            abnormalLinkIncDao.save(newAbnormalLinks);
        } catch (ServiceException e) {
            LOGGER.error("save link error", e);
        }
    }

    /**
     * A generated link clashes when either end port appears in any user-imported link. Clashing
     * links are removed from the collection passed in and are returned as abnormal records with
     * errorcode 5 and only their end ports and MEs set. If the query fails or finds no user links,
     * nothing is filtered.
     */
    private Collection<AbnormalTopologyLink> filterConflictLinks(Collection<TopologyLink> topologyLinks) {
        Collection<TopologyLink> userLinks = new ArrayList<>(0);
        try {
            userLinks = inventoryDao.queryAllUserL2TopoLinks();
        } catch (ServiceException e) {
            LOGGER.error("get user imported l2links ex:", e);
        }
        if (CollectionUtils.isEmpty(userLinks)) {
            return Collections.emptyList();
        }
        Set<String> userPorts = DiscoveryUtils.getPortIdsFromLinks(userLinks);
        Collection<TopologyLink> conflictLinks = new ArrayList<>(userPorts.size());
        for (TopologyLink link : topologyLinks) {
            if (!userPorts.contains(link.getAend()) && !userPorts.contains(link.getZend())) {
                continue;
            }
            conflictLinks.add(link);
        }
        Collection<AbnormalTopologyLink> conflictAbnormalLinks = new ArrayList<>(conflictLinks.size());
        for (TopologyLink link : conflictLinks) {
            AbnormalTopologyLink abnormalTopologyLink = new AbnormalTopologyLink();
            abnormalTopologyLink.setAend(link.getAend());
            abnormalTopologyLink.setAendme(link.getAendme());
            abnormalTopologyLink.setZend(link.getZend());
            abnormalTopologyLink.setZendme(link.getZendme());
            abnormalTopologyLink.setErrorcode(5);
            conflictAbnormalLinks.add(abnormalTopologyLink);
        }
        topologyLinks.removeAll(conflictLinks);
        return conflictAbnormalLinks;
    }

    /**
     * Finds stored L2 links whose uuid equals that of a new abnormal link and deletes them,
     * comparing every abnormal link with every stored link. If the query fails, nothing is
     * deleted; a failed delete is only logged.
     */
    private void deleteAbnormalLinkAtNormalDB(Collection<AbnormalTopologyLink> newAbnormalLinks) {
        Collection<TopologyLink> topologyLinksInDB;
        try {
            topologyLinksInDB = srvPathInventoryDao.queryL2Links();
        } catch (ServiceException e) {
            LOGGER.error("queryLinks error", e);
            return;
        }
        Collection<TopologyLink> deleteNormalLinks = new ArrayList<>(100);
        for (AbnormalTopologyLink a : newAbnormalLinks) {
            for (TopologyLink t : topologyLinksInDB) {
                if (StringUtils.equals(t.getUuid(), a.getUuid())) {
                    deleteNormalLinks.add(t);
                }
            }
        }
        try {
            LOGGER.warn("delete links: {}", JsonUtil.toJson(deleteNormalLinks));
            linkIncDao.deleteTopologyLinks(deleteNormalLinks);
        } catch (ServiceException e) {
            LOGGER.error("delete link error", e);
        }
    }

    /**
     * Returns an empty list when there are no links, or when inventory returns no ports or no MEs
     * for them. Lookup and uuid failures are logged and rethrown to saveTopologyLink. The built
     * links are keyed by uuid, and l2LinkDscvBase.getLinks then supplies the collection that is
     * returned.
     */
    private Collection<TopologyLink> genTopologyLink(Map<OriginPort, Set<OriginPort>> links) throws ServiceException {
        if (links.isEmpty()) {
            return Collections.emptyList();
        }
        Collection<Port> ports;
        Collection<NetworkElement> mes;
        try {
            ports = getPortDetail(links);
            if (CollectionUtils.isEmpty(ports)) {
                LOGGER.warn("ports is empty.directLinks.size():{}", links.size());
                return Collections.emptyList();
            }
            mes = getMeDetail(ports);
            if (CollectionUtils.isEmpty(mes)) {
                LOGGER.warn("mes is empty.directLinks.size():{}", links.size());
                return Collections.emptyList();
            }
        } catch (ServiceException e) {
            LOGGER.error("Get port or me detail exception.", e);
            throw e;
        }

        // build topology link
        Collection<TopologyLink> newTopoLinks = buildTopologyLink(links, mes, ports);
        if (newTopoLinks.isEmpty()) {
            LOGGER.warn("newTopoLinks is empty.");
            return Collections.emptyList();
        }

        // generate uuid for link
        try {
            Map<String, TopologyLink> topoLinkMap = buildTopologyLinkMap(newTopoLinks);
            newTopoLinks = l2LinkDscvBase.getLinks(topoLinkMap);
        } catch (ServiceException e) {
            LOGGER.error("Generate link uuid occur exception. link size:{}", newTopoLinks.size(), e);
            throw e;
        }

        return newTopoLinks;
    }

    /**
     * build TopologyLink
     *
     * @param directLinks :Key:port,value:peer ports
     * @param mes         :me detail
     * @param ports       :port detail
     * @return :Collections of TopologyLink
     */
    private Collection<TopologyLink> buildTopologyLink(Map<OriginPort, Set<OriginPort>> directLinks,
                                                       Collection<NetworkElement> mes,
                                                       Collection<Port> ports) {
        Collection<TopologyLink> links = new ArrayList<>(directLinks.size());
        Map<String, NetworkElement> meMap = DiscoveryUtils.toUuidMap(mes);
        Map<String, Port> portMap = DiscoveryUtils.toUuidMap(ports);

        for (Map.Entry<OriginPort, Set<OriginPort>> entry : directLinks.entrySet()) {
            // If a port or its ME is missing from inventory, the link is skipped without a log.
            Port aend = portMap.get(entry.getKey().getUuid());
            if (null == aend) {
                continue;
            }
            NetworkElement aendme = meMap.get(aend.getMeId());
            if (null == aendme) {
                continue;
            }
            for (OriginPort z : entry.getValue()) {
                Port zend = portMap.get(z.getUuid());
                if (null == zend) {
                    continue;
                }
                NetworkElement zendme = meMap.get(zend.getMeId());
                if (null == zendme) {
                    continue;
                }
                // Makes one link for each key and peer pair, with the key as the A end.
                TopologyLink link = DiscoveryUtils
                        .createTopologyLink(aendme, zendme, aend, zend, "l2linkdscv-srvpath");
                links.add(link);
            }
        }
        return links;
    }

    /**
     * Collects the distinct uuids of all keys and peers for a single batched port query; a null
     * key is logged and skipped.
     */
    private Collection<Port> getPortDetail(Map<OriginPort, Set<OriginPort>> links) throws ServiceException {
        Collection<String> portIds = new HashSet<>(links.size());
        for (Map.Entry<OriginPort, Set<OriginPort>> link : links.entrySet()) {
            if (null == link.getKey()) {
                LOGGER.error("link {} key is null", JsonUtil.toJson(link));
                continue;
            }
            portIds.add(link.getKey().getUuid());
            for (OriginPort p : link.getValue()) {
                portIds.add(p.getUuid());
            }
        }
        return inventoryDao.queryPortByIds(portIds);
    }

    /**
     * Queries each distinct ME id once, even when several ports share it.
     */
    private Collection<NetworkElement> getMeDetail(Collection<Port> ports) throws ServiceException {
        Collection<String> meids = new HashSet<>(ports.size());
        for (Port port : ports) {
            meids.add(port.getMeId());
        }
        return inventoryDao.queryMeListByIds(meids);
    }

    private void assignVirtualNodeTreeIdentity(Collection<VirtualNodeTree> virtualNodeTrees) {
        int id = VIRTUAL_NODE_START_ID;
        for (VirtualNodeTree virtualNodeTree : virtualNodeTrees) {
            virtualNodeTree.setId(id++);
        }
    }

    /**
     * For each up port, the first peer in links that is also one of the tree's down ports is
     * treated as an internal pair. That pair is removed from the tree's up and down ports and from
     * portUuid2Meids. The removals are made on copies and then set back, so the loop over the
     * original up ports is not disturbed; the pair's entry in links stays. For example, up
     * {U1,U2}, down {D1,D2} and links U1:{D1} leave up {U2} and down {D2}.
     */
    private void removeInternalPort(Map<OriginPort, Set<OriginPort>> links, VirtualNodeTree virtualNodeTree) {
        Collection<OriginPort> upPorts = new HashSet<>(virtualNodeTree.getUpPorts()); //copy
        Collection<OriginPort> downPorts = new HashSet<>(virtualNodeTree.getDownPorts());
        for (OriginPort upPort : virtualNodeTree.getUpPorts()) {
            Set<OriginPort> peerPorts = links.get(upPort);
            if (null == peerPorts) {
                continue;
            }
            OriginPort peerPort = null;
            for (OriginPort p : peerPorts) {
                if (virtualNodeTree.getDownPorts().contains(p)) {
                    peerPort = p;
                    break;
                }
            }
            if (null != peerPort) {
                upPorts.remove(upPort);
                downPorts.remove(peerPort);
                virtualNodeTree.getPortUuid2Meids().remove(upPort);
                virtualNodeTree.getPortUuid2Meids().remove(peerPort);
            }
        }
        virtualNodeTree.setUpPorts(upPorts);
        virtualNodeTree.setDownPorts(downPorts);
    }

    /**
     * Replaces any existing map with a new one holding the parent, child, up and down ports that
     * have a non-empty ME id. It needs all four parts set first, which is why buildVirtualNodeTree
     * calls it last.
     */
    private void buildVirtualNodeNe(VirtualNodeTree virtualNodeTree) {
        Map<OriginPort, String> portAndMeids = new HashMap<>();
        virtualNodeTree.setPortUuid2Meids(portAndMeids);
        //parent port
        if (SrvPathUtil.isValidOriginPort(virtualNodeTree.getParentPort())) {
            String meid = virtualNodeTree.getParentPort().getMeId();
            if (StringUtils.isNotEmpty(meid)) {
                portAndMeids.put(virtualNodeTree.getParentPort(), meid);
            }
        }
        //child port
        if (SrvPathUtil.isValidOriginPort(virtualNodeTree.getChildPort())) {
            String meid = virtualNodeTree.getChildPort().getMeId();
            if (StringUtils.isNotEmpty(meid)) {
                portAndMeids.put(virtualNodeTree.getChildPort(), meid);
            }
        }
        //middle part
        for (OriginPort upPort : virtualNodeTree.getUpPorts()) {
            String meid = upPort.getMeId();
            if (StringUtils.isNotEmpty(meid)) {
                portAndMeids.put(upPort, meid);
            }
        }
        //down part
        for (OriginPort downPort : virtualNodeTree.getDownPorts()) {
            String meid = downPort.getMeId();
            if (StringUtils.isNotEmpty(meid)) {
                portAndMeids.put(downPort, meid);
            }
        }
    }

    /**
     * Keyed by each link's uuid, so links that share a uuid collapse to the last one.
     */
    private Map<String, TopologyLink> buildTopologyLinkMap(Collection<? extends TopologyLink> topoLinks) {
        Map<String, TopologyLink> topoLinkMap = new HashMap<>(topoLinks.size());
        for (TopologyLink topologyLink : topoLinks) {
            topoLinkMap.put(topologyLink.getUuid(), topologyLink);
        }
        return topoLinkMap;
    }

}
