/*
 * Reduces virtual-node trees against a shared map of discovered links. A tree whose up and down
 * port sets come down to exactly one port each becomes direct links toward its parent and child
 * ports, is marked merged and leaves the tree list. doWork runs that reduction, then compares each
 * unordered pair of unmerged trees that share an ME id and adds links through a single common up
 * or down port, then runs the reduction again. The link map and the trees are shared mutable
 * state: links are added through SrvPathUtil.addLink, and trees lose ports, ME entries and
 * endpoints as they are reduced.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.OriginPort;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model.VirtualNodeTree;
import com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.util.SrvPathUtil;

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
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 虚拟网元融合
 */
public class VirtualNodeMerge
{
    private static final Logger LOGGER = LoggerFactory.getLogger(VirtualNodeMerge.class);
    /**
     * Used as an exact count: a tree is turned into links only when it has exactly one up port and
     * one down port, and pair merging acts only on a single shared port.
     */
    private static final int PORT_UNIQUE_NUM = 1;
    /**
     * Used here only to render ports as readable details in log output.
     */
    @Autowired
    private ArrangeCollectedData arrangeCollectedData;

    /**
     * 虚拟网元融合
     *
     * @param links
     * @param virtualNodeTrees
     */
    public void doWork(Map<OriginPort, Set<OriginPort>> links, List<VirtualNodeTree> virtualNodeTrees)
    {
        // A null or empty tree list ends the work before any link is added.
        if (CollectionUtils.isEmpty(virtualNodeTrees))
        {
            LOGGER.warn("Virtual node is empty.");
            return;
        }

        LOGGER.warn("begin VirtualNodeMerge.");
        // Reduction runs first, so pair merging below only sees trees that could not be collapsed
        // on their own and can use the links this pass added.
        mergeNewDscvLinkAndVirtualNode(links, virtualNodeTrees);
        mergeVirtualNode(links, virtualNodeTrees);
    }

    /**
     * 虚拟网元融合
     */
    private void mergeVirtualNode(Map<OriginPort, Set<OriginPort>> links, List<VirtualNodeTree> virtualNodeTrees)
    {
        // Holds the ids of trees already used as X, so a later X skips them as Y and each
        // unordered pair is compared once; for example trees 1, 2, 3 give the pairs (1,2), (1,3),
        // (2,3).
        Set<Integer> processed = new HashSet<Integer>(10);
        for (VirtualNodeTree virtualNodeTreeX : virtualNodeTrees)
        {
            if (virtualNodeTreeX.isMerged())
            {
                continue;
            }
            processed.add(virtualNodeTreeX.getId());
            for (VirtualNodeTree virtualNodeTreeY : virtualNodeTrees)
            {
                if (virtualNodeTreeY.isMerged()
                    || Objects.equals(virtualNodeTreeX.getId(), virtualNodeTreeY.getId())
                    || processed.contains(virtualNodeTreeY.getId()))
                {
                    continue;
                }
                // Pair merging only adds links and never sets the merged flag, so both trees stay
                // in the list.
                mergeTwoVirtualNode(links, virtualNodeTreeX, virtualNodeTreeY);
            }
        }

        // Links added by pair merging can let trees that were not reduced earlier match a parent
        // or child port, so the reduction runs once more.
        mergeNewDscvLinkAndVirtualNode(links, virtualNodeTrees);
    }

    /**
     * 融合两个虚拟网元
     */
    private void mergeTwoVirtualNode(Map<OriginPort, Set<OriginPort>> links, VirtualNodeTree virtualNodeTreeX,
        VirtualNodeTree virtualNodeTreeY)
    {
        // Two trees with no ME id in common are treated as unrelated; a tree with an empty
        // port-to-ME map contributes no ids, so it never merges here.
        Collection<String> nes = getMeIntersection(virtualNodeTreeX, virtualNodeTreeY);
        if (nes.isEmpty())
        {
            LOGGER.warn("Tyr to merge two virtual node, nes no intersection." + "{},{}", virtualNodeTreeX.getId(),
                virtualNodeTreeY.getId());
            return;
        }
        Collection<OriginPort> upLinkPorts = getUpPortIntersection(virtualNodeTreeX, virtualNodeTreeY);
        Collection<OriginPort> downLinkPorts = getDownPortIntersection(virtualNodeTreeX, virtualNodeTreeY);
        // Continues when at most one side has several common ports; zero common ports on a side
        // leaves that side's branches below inactive.
        if (upLinkPorts.size() > PORT_UNIQUE_NUM && downLinkPorts.size() > PORT_UNIQUE_NUM)
        {
            LOGGER.warn("Merge virtual node, upLinkPorts or downLinkPorts size not correct." + "{},{}",
                upLinkPorts.size(),
                downLinkPorts.size());
            return;
        }

        boolean isExistMergedLink = false;
        // With one shared up port and the same valid parent port on both trees, that up port is
        // linked to the parent; the down-port and child-port branch below mirrors this.
        if (PORT_UNIQUE_NUM == upLinkPorts.size() && SrvPathUtil.isValidOriginPort(virtualNodeTreeX.getParentPort())
            && virtualNodeTreeX.getParentPort().equals(virtualNodeTreeY.getParentPort()))
        {
            // The set holds exactly one element here, so index 0 is the shared port.
            OriginPort upOriginPort =
                upLinkPorts.toArray(new OriginPort[upLinkPorts.size()])[0];
            SrvPathUtil.addLink(links, upOriginPort, virtualNodeTreeX.getParentPort());
            isExistMergedLink = true;
            LOGGER.warn("VirtualNodeTree {},{} beMerged by unique upPort and parentPort,"
                    + "add link {}-{}", virtualNodeTreeX, virtualNodeTreeY,
                arrangeCollectedData.getPortDetail(upOriginPort),
                arrangeCollectedData.getPortDetail(virtualNodeTreeX.getParentPort()));
        }
        if (PORT_UNIQUE_NUM == downLinkPorts.size() && SrvPathUtil.isValidOriginPort(virtualNodeTreeX.getChildPort())
            && virtualNodeTreeX.getChildPort().equals(virtualNodeTreeY.getChildPort()))
        {
            OriginPort downOriginPort =
                downLinkPorts.toArray(new OriginPort[downLinkPorts.size()])[0];
            SrvPathUtil.addLink(links, virtualNodeTreeX.getChildPort(), downOriginPort);
            isExistMergedLink = true;
            LOGGER.warn("VirtualNodeTree {},{} beMerged by unique downPort and childPort,"
                    + "add link {}-{}", virtualNodeTreeX, virtualNodeTreeY,
                arrangeCollectedData.getPortDetail(virtualNodeTreeX.getChildPort()),
                arrangeCollectedData.getPortDetail(downOriginPort));
        }

        // An endpoint-based link takes priority; the direct up-to-down link below is added only
        // when neither endpoint matched.
        if (isExistMergedLink)
        {
            return;
        }

        // Example: common up ports {U}, common down ports {D}, parents and children differ: the
        // link U-D is added unless U and D report the same ME id.
        if (PORT_UNIQUE_NUM == upLinkPorts.size() && PORT_UNIQUE_NUM == downLinkPorts.size())
        {
            OriginPort downOriginPort =
                downLinkPorts.toArray(new OriginPort[downLinkPorts.size()])[0];
            OriginPort upOriginPort =
                upLinkPorts.toArray(new OriginPort[upLinkPorts.size()])[0];
            if (StringUtils.equals(upOriginPort.getMeId(), downOriginPort.getMeId()))
            {
                return;
            }
            SrvPathUtil.addLink(links, upOriginPort, downOriginPort);
            LOGGER.warn("VirtualNodeTree {},{} beMerged by unique upPort and downPort,add link {}-{}",
                virtualNodeTreeX, virtualNodeTreeY, arrangeCollectedData.getPortDetail(upOriginPort),
                arrangeCollectedData.getPortDetail(downOriginPort));
        }
    }

    /**
     * 返回VirtualNodeX,Y的网元交集
     *
     * @param virtualNodeTreeX
     * @param virtualNodeTreeY
     * @return
     */
    private Collection<String> getMeIntersection(VirtualNodeTree virtualNodeTreeX,
        VirtualNodeTree virtualNodeTreeY)
    {
        // getInternalRelatedMeid returns a fresh set, or an empty set when the tree has no ME map,
        // so retainAll here does not alter either tree.
        Collection<String> meids = getInternalRelatedMeid(virtualNodeTreeX);
        meids.retainAll(getInternalRelatedMeid(virtualNodeTreeY));
        return meids;
    }

    private Collection<OriginPort> getUpPortIntersection(VirtualNodeTree virtualNodeTreeX,
        VirtualNodeTree virtualNodeTreeY)
    {
        // A copy of X's up ports is intersected, so neither tree's port set is modified.
        Collection<OriginPort> ports = new HashSet<OriginPort>(virtualNodeTreeX.getUpPorts().size());
        ports.addAll(virtualNodeTreeX.getUpPorts());
        ports.retainAll(virtualNodeTreeY.getUpPorts());
        return ports;
    }

    private Collection<OriginPort> getDownPortIntersection(VirtualNodeTree virtualNodeTreeX,
        VirtualNodeTree virtualNodeTreeY)
    {
        Collection<OriginPort> ports = new HashSet<OriginPort>(virtualNodeTreeX.getDownPorts().size());
        ports.addAll(virtualNodeTreeX.getDownPorts());
        ports.retainAll(virtualNodeTreeY.getDownPorts());
        return ports;
    }

    /**
     * Turns a tree with exactly one up port A and one down port Z into at most two links: A to a
     * valid parent port, and the child port to Z. An invalid endpoint contributes no link, and any
     * other port count yields an empty map. Callers mark the tree merged right after using this
     * result.
     */
    private Map<OriginPort, OriginPort> buildDiscoveryLink(VirtualNodeTree virtualNodeTree)
    {
        Map<OriginPort, OriginPort> links = new HashMap<OriginPort, OriginPort>(virtualNodeTree.getUpPorts().size());
        if (PORT_UNIQUE_NUM == virtualNodeTree.getUpPorts().size()
            && PORT_UNIQUE_NUM == virtualNodeTree.getDownPorts().size())
        {
            OriginPort aendPort = virtualNodeTree.getUpPorts().iterator().next();
            OriginPort zendPort = virtualNodeTree.getDownPorts().iterator().next();
            if (SrvPathUtil.isValidOriginPort(virtualNodeTree.getParentPort()))
            {
                links.put(aendPort, virtualNodeTree.getParentPort());
                LOGGER.warn("virtualNodeMerge add a link {}-{}", arrangeCollectedData.getPortDetail(aendPort),
                    arrangeCollectedData.getPortDetail(virtualNodeTree.getParentPort()));
            }
            if (SrvPathUtil.isValidOriginPort(virtualNodeTree.getChildPort()))
            {
                links.put(virtualNodeTree.getChildPort(), zendPort);
                LOGGER.warn("virtualNodeMerge add a link {}-{}", virtualNodeTree.getChildPort(),
                    arrangeCollectedData.getPortDetail(zendPort));
            }
        }
        return links;
    }

    /**
     * 删掉一个虚拟网元节点。 该节点所连接的两个虚拟网元直接相连 如果没有邻居节点则，删除内部端口
     *
     * @param links
     * @param virtualNodeTree
     * @return
     */
    private Map<OriginPort, OriginPort> removeOneVirtualNode(Map<OriginPort, Set<OriginPort>> links,
        VirtualNodeTree virtualNodeTree)
    {
        // The parent pass repeats while each step finds a replacement parent, and each replacement
        // shrinks the port sets through transformVirtualNode. It ends when no up port links to the
        // current parent, a replacement is rejected, or one up and one down port remain.
        Map<OriginPort, OriginPort> newLinks = new HashMap<OriginPort, OriginPort>(virtualNodeTree.getUpPorts().size());
        OriginPort newParentPort = virtualNodeTree.getParentPort();
        OriginPort newChildPort = virtualNodeTree.getChildPort();
        // 通过parentPort融合
        while (null != newParentPort)
        {
            newParentPort = getNewParentPort(links, virtualNodeTree);
            // A rejected replacement (an invalid port or unchanged endpoints) stops this pass
            // without merging.
            if (null != newParentPort && !transformVirtualNode(virtualNodeTree, newParentPort, newChildPort))
            {
                break;
            }

            // Checked even after a null replacement, so a tree that is already down to one up and
            // one down port still merges here.
            if (PORT_UNIQUE_NUM == virtualNodeTree.getUpPorts().size()
                && PORT_UNIQUE_NUM == virtualNodeTree.getDownPorts().size())
            {
                newLinks.putAll(buildDiscoveryLink(virtualNodeTree));
                virtualNodeTree.setMerged(true);
                LOGGER.warn("VirtualNodeTree {} beMerged by ParentPort", virtualNodeTree.getId());
                break;
            }
        }

        if (virtualNodeTree.isMerged())
        {
            return newLinks;
        }
        // 通过childPort融合
        newParentPort = virtualNodeTree.getParentPort();
        // The child pass keeps the parent port as it stands after the parent pass and only swaps
        // the child; transformVirtualNode rejects every step when that parent port is not valid.
        while (null != newChildPort)
        {
            newChildPort = getNewChildPort(links, virtualNodeTree);
            if (null != newChildPort && !transformVirtualNode(virtualNodeTree, newParentPort, newChildPort))
            {
                break;
            }

            if (PORT_UNIQUE_NUM == virtualNodeTree.getUpPorts().size()
                && PORT_UNIQUE_NUM == virtualNodeTree.getDownPorts().size())
            {
                newLinks.putAll(buildDiscoveryLink(virtualNodeTree));
                virtualNodeTree.setMerged(true);
                LOGGER.warn("VirtualNodeTree {} beMerged by ChildPort", virtualNodeTree.getId());
                break;
            }
        }
        if (virtualNodeTree.isMerged())
        {
            return newLinks;
        }

        // When neither endpoint pass reduced the tree, up and down ports that are linked to each
        // other are dropped as internal ports.
        newLinks.putAll(removeVirtualNodeByInsidePort(links, virtualNodeTree));
        return newLinks;
    }

    /**
     * 通过去掉虚拟网元的内部端口来融合网元
     *
     * @param links
     * @param virtualNodeTree
     * @return
     */
    private Map<OriginPort, OriginPort> removeVirtualNodeByInsidePort(Map<OriginPort, Set<OriginPort>> links,
        VirtualNodeTree virtualNodeTree)
    {
        // For each up port, a link to one of the tree's own down ports marks both as internal;
        // both are removed and the counts are rechecked. Example: ups {U1,U2}, downs {D1,D2}, with
        // U1 linked to D1, leaves {U2} and {D2}, so the tree merges.
        Map<OriginPort, OriginPort> newLinks = new HashMap<OriginPort, OriginPort>(virtualNodeTree.getUpPorts().size());
        for (Iterator<OriginPort> it = virtualNodeTree.getUpPorts().iterator(); it.hasNext();)
        {
            OriginPort upPort = it.next();
            // Up ports with no entry in the link map have no peers and are kept.
            Set<OriginPort> peerPorts = links.get(upPort);
            if (peerPorts == null)
            {
                continue;
            }
            OriginPort peerPort = null;
            for (OriginPort p : peerPorts)
            {
                if (virtualNodeTree.getDownPorts().contains(p))
                {
                    peerPort = p;
                    break;
                }
            }
            if (null != peerPort)
            {
                // Removal goes through the iterator because the loop walks the tree's own up port
                // set.
                it.remove();
                virtualNodeTree.getDownPorts().remove(peerPort);
                if (PORT_UNIQUE_NUM == virtualNodeTree.getUpPorts().size()
                    && PORT_UNIQUE_NUM == virtualNodeTree.getDownPorts().size())
                {
                    newLinks.putAll(buildDiscoveryLink(virtualNodeTree));
                    virtualNodeTree.setMerged(true);
                    LOGGER.warn("VirtualNodeTree {} beMerged by InsidePort", virtualNodeTree.getId());
                    return newLinks;
                }
            }
        }

        return newLinks;
    }

    /**
     * 在虚拟网元入端口的相邻节点，寻找新的虚拟网元终点，代表该虚拟网元入端口可替代
     *
     * @param links
     * @param virtualNodeTree
     * @return
     */
    private OriginPort getNewParentPort(Map<OriginPort, Set<OriginPort>> links,
        VirtualNodeTree virtualNodeTree)
    {
        // Finds the first up port that already has a link to the current parent port and returns
        // the other port on that up port's ME, which then stands in as the new parent. Returns
        // null if no such up port exists or its ME has no other port.
        for (OriginPort upPort : virtualNodeTree.getUpPorts())
        {
            Set<OriginPort> peerPorts = links.get(upPort);
            if (peerPorts == null ) {
                continue;
            }

            if (peerPorts.contains(virtualNodeTree.getParentPort())) {
                return getNePeerPort(virtualNodeTree, upPort);
            }
        }
        return null;
    }

    /**
     * 在虚拟网元出端口的相邻节点，寻找新的虚拟网元起点，代表该虚拟网元出端口可替代
     *
     * @param links
     * @param virtualNodeTree
     * @return
     */
    private OriginPort getNewChildPort(Map<OriginPort, Set<OriginPort>> links,
        VirtualNodeTree virtualNodeTree)
    {
        // Mirrors getNewParentPort on the down side: for each down port it takes the first
        // link-map key whose peer set contains that port. When that key is the current child port,
        // the other port on the down port's ME becomes the new child.
        for (OriginPort downPort : virtualNodeTree.getDownPorts())
        {
            OriginPort peerPort = null;
            // Only the first matching key is used, so the map's iteration order decides which key
            // wins when several link to the same down port.
            for (Map.Entry<OriginPort, Set<OriginPort>> entry : links.entrySet()) {
                if (entry.getValue().contains(downPort)) {
                    peerPort = entry.getKey();
                    break;
                }
            }
            if (SrvPathUtil.isValidOriginPort(peerPort) && virtualNodeTree.getChildPort().equals(peerPort))
            {
                return getNePeerPort(virtualNodeTree, downPort);
            }
        }
        return null;
    }

    /**
     * Collects the ME ids of all up and down ports; ports without an ME entry add nothing.
     */
    private Collection<String> getInternalRelatedMeid(VirtualNodeTree virtualNodeTree)
    {
        if (MapUtils.isEmpty(virtualNodeTree.getPortUuid2Meids()))
        {
            return Collections.emptySet();
        }

        Collection<String> meids = getPortRelatedMeid(virtualNodeTree.getUpPorts(),
            virtualNodeTree.getPortUuid2Meids());
        meids.addAll(getPortRelatedMeid(virtualNodeTree.getDownPorts(),
            virtualNodeTree.getPortUuid2Meids()));
        return meids;
    }

    private Collection<String> getPortRelatedMeid(Collection<OriginPort> originPorts,
        Map<OriginPort, String> portUuid2Meids)
    {
        // A fresh set is returned, so callers may add to it or intersect it.
        Collection<String> meids = new HashSet<String>(originPorts.size());
        for (OriginPort port : originPorts)
        {
            String meid = portUuid2Meids.get(port);
            if (StringUtils.isNotEmpty(meid))
            {
                meids.add(meid);
            }
        }
        return meids;
    }

    /**
     * 新发现链路与虚拟网元融合。替换虚拟网元端点 之后会产生更多可融合的虚拟网元
     *
     * @param links
     * @param virtualNodeTrees
     */
    private void mergeNewDscvLinkAndVirtualNode(Map<OriginPort, Set<OriginPort>> links,
        List<VirtualNodeTree> virtualNodeTrees)
    {
        // An empty link map gives nothing to match endpoints against, so no tree can be reduced.
        if (MapUtils.isEmpty(links) || CollectionUtils.isEmpty(virtualNodeTrees))
        {
            return;
        }

        Map<OriginPort, OriginPort> newLinks = new HashMap<OriginPort, OriginPort>(virtualNodeTrees.size());
        // Walks backwards so that removing a merged tree at index i does not shift the trees not
        // yet visited.
        for (int i = virtualNodeTrees.size() - 1; i >= 0; i--)
        {
            VirtualNodeTree virtualNodeTree = virtualNodeTrees.get(i);
            if (!virtualNodeTree.isMerged())
            {
                Map<OriginPort, OriginPort> tmpLinks = removeOneVirtualNode(links, virtualNodeTree);
                newLinks.putAll(tmpLinks);

                if (virtualNodeTree.isMerged())
                {
                    List<String> linkStrs = new ArrayList<String>(tmpLinks.size());
                    for (Map.Entry<OriginPort, OriginPort> entry : tmpLinks.entrySet())
                    {
                        linkStrs.add(String.format("%s-%s",
                            arrangeCollectedData.getPortDetail(entry.getKey()),
                            arrangeCollectedData.getPortDetail(entry.getValue())));
                    }
                    LOGGER.warn("{} isMerged,add links {}", virtualNodeTree, linkStrs);
                    // Merged trees leave the list, so callers and later passes see only trees that
                    // were not reduced.
                    virtualNodeTrees.remove(i);
                }
            }
        }
        // A non-empty result means at least one tree merged and was removed, because links are
        // produced only alongside setMerged; this bounds the recursion by the number of trees.
        if (newLinks.isEmpty())
        {
            return;
        }
        for (Map.Entry<OriginPort, OriginPort> entry : newLinks.entrySet())
        {
            SrvPathUtil.addLink(links, entry.getKey(), entry.getValue());
        }
        // Repeats until a pass adds no links, because new links can expose parent or child
        // replacements for trees that were not reduced.
        mergeNewDscvLinkAndVirtualNode(links, virtualNodeTrees);
    }

    /**
     * 转换虚拟网元的端点。用新的端点替换老端点
     *
     * @param virtualNodeTree
     * @param newParentPort
     * @param newChildPort
     */
    private boolean transformVirtualNode(VirtualNodeTree virtualNodeTree, OriginPort newParentPort,
        OriginPort newChildPort)
    {
        // An invalid new parent rejects the change outright, even when only the child would
        // change.
        if (!SrvPathUtil.isValidOriginPort(newParentPort))
        {
            return false;
        }
        // Returning false when neither endpoint changes makes the caller's loop stop instead of
        // retrying the same ports.
        if (newParentPort.equals(virtualNodeTree.getParentPort()) // 端点未变
            && SrvPathUtil.isValidOriginPort(newChildPort) && newChildPort.equals(virtualNodeTree.getChildPort()))
        {
            return false;
        }
        // regulateVirtualNodePort is given the current endpoint before the setter overwrites it,
        // so the old endpoint's ME entries can still be found and dropped.
        if (!newParentPort.equals(virtualNodeTree.getParentPort()))
        {
            regulateVirtualNodePort(virtualNodeTree.getParentPort(), newParentPort, virtualNodeTree);
            virtualNodeTree.setParentPort(newParentPort);
        }

        // An invalid new child is ignored and the existing child is kept; the call still succeeds
        // when the parent changed.
        if (SrvPathUtil.isValidOriginPort(newChildPort) && !newChildPort.equals(virtualNodeTree.getChildPort()))
        {

            regulateVirtualNodePort(virtualNodeTree.getChildPort(), newChildPort, virtualNodeTree);
            virtualNodeTree.setChildPort(newChildPort);
        }
        return true;
    }

    /**
     * Updates a tree's bookkeeping for an endpoint swap. Every port on the old endpoint's ME is
     * dropped from the port-to-ME map, which is rebuilt as a new map. Then the new port and the
     * other port on its ME are removed from the up and down sets, and that other port also leaves
     * the map. The new port keeps its own map entry, which getNePeerPort needs to find its
     * partner. Example: new parent P on an ME with ports P and Q: P and Q leave the port sets, and
     * only Q leaves the map.
     */
    private void regulateVirtualNodePort(OriginPort oldPort, OriginPort newPort,
        VirtualNodeTree virtualNodeTree)
    {
        // 删除老端口
        String oldMeid = virtualNodeTree.getPortUuid2Meids().get(oldPort);
        if (StringUtils.isNotEmpty(oldMeid))
        {
            Map<OriginPort, String> portUuid2Meids = new HashMap<OriginPort, String>(
                virtualNodeTree.getPortUuid2Meids().size());
            for (Map.Entry<OriginPort, String> entry : virtualNodeTree.getPortUuid2Meids().entrySet())
            {
                if (!oldMeid.equals(entry.getValue()))
                {
                    portUuid2Meids.put(entry.getKey(), entry.getValue());
                }
            }
            virtualNodeTree.setPortUuid2Meids(portUuid2Meids);
        }
        else
        {
            LOGGER.warn("Can not found old port. oldPort:{},newPort:{}",
                arrangeCollectedData.getPortDetail(oldPort),
                arrangeCollectedData.getPortDetail(newPort));
        }

        // 清楚这个新端口的反向端口。
        virtualNodeTree.getUpPorts().remove(newPort);
        virtualNodeTree.getDownPorts().remove(newPort);
        OriginPort reversePort = getNePeerPort(virtualNodeTree, newPort);
        if (null != reversePort)
        {
            virtualNodeTree.getPortUuid2Meids().remove(reversePort);
            virtualNodeTree.getUpPorts().remove(reversePort);
            virtualNodeTree.getDownPorts().remove(reversePort);
        }
    }

    /**
     * 对端网元对端端口
     *
     * @param virtualNodeTree
     * @param port
     * @return
     */
    private OriginPort getNePeerPort(VirtualNodeTree virtualNodeTree, OriginPort port)
    {
        // A port with no ME entry has no partner, so null is returned.
        String meid = virtualNodeTree.getPortUuid2Meids().get(port);
        if (StringUtils.isEmpty(meid))
        {
            return null;
        }
        // Returns the first other port with the same ME id in the map's iteration order; with more
        // than two ports on one ME the choice depends on that order, and null means the port is
        // alone on its ME.
        for (Map.Entry<OriginPort, String> entry : virtualNodeTree.getPortUuid2Meids().entrySet())
        {
            if (!port.equals(entry.getKey()) && meid.equals(entry.getValue()))
            {
                return entry.getKey();
            }
        }
        return null;
    }
}
