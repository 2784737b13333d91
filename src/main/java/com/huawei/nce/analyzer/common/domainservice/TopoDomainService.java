/*
 * Loads interfaces, nodes and links by id and assembles the topology reachable from a starting
 * interface. getMeasurable fetches through the repository registered under the class's simple
 * name. getConnectedTopology walks depth-first from an interface to its node and links, across
 * each link to the opposite interfaces and their nodes, then recursively into those nodes' other
 * interfaces. A visited-id set shared across the recursion ends the walk at interfaces already
 * seen.
 */
package com.huawei.nce.analyzer.common.domainservice;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.base.link.Link;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.topo.Topology;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TopoDomainService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopoDomainService.class);

    @Autowired
    RepositoryRegister repoRegister;

    public Interface getInterface(String solution, String ifcId) {
        return (Interface) getMeasurable(solution, Interface.class.getSimpleName(), ifcId);
    }

    /**
     * Returns the first match when the repository returns several, and null for a null or empty
     * list.
     */
    private Measurable getMeasurable(String solution, String className, String id) {
        List<? extends Measurable> measurables = null;
        measurables = repoRegister.getRepository(className)
                .findAggregateRootByIds(solution, Arrays.asList(id));

        if (CollectionUtils.isNotEmpty(measurables)) {
            return measurables.get(0);
        }
        return null;
    }

    public Node getNode(String solution, String nodeId) {
        return (Node) getMeasurable(solution, Node.class.getSimpleName(), nodeId);
    }

    public Link getLink(String solution, String linkId) {
        return (Link) getMeasurable(solution, Link.class.getSimpleName(), linkId);
    }

    /**
     * 获取从一个端口开始所有直连的拓扑对象，直连的拓扑从Node和Link开始
     * @param ifcId 端口id
     * @return 拓扑对象
     */
    public Topology getConnectedTopology(String solution, String ifcId) {
        // Each top-level call gets a fresh visited set, so separate calls do not affect each
        // other.
        return getConnectedTopology(solution, ifcId, new HashSet<>());
    }

    private Topology getConnectedTopology(String solution, String ifcId, Set<String> visitedIfcIds) {
        // Set.add returns false for an id already seen, and the null return makes the caller add
        // nothing. This ends cycles such as interface A leading back to A through a ring.
        if (!visitedIfcIds.add(ifcId)) {
            return null;
        }
        Interface ifc = getInterface(solution, ifcId);
        if (Objects.isNull(ifc)) {
            return null;
        }
        Set<String> connectedLinkIds = ifc.connectedLinks();
        // An interface without links yields null rather than a topology holding only its node.
        if (CollectionUtils.isEmpty(connectedLinkIds)) {
            return null;
        }
        Topology topo = new Topology("");
        Node node = getNode(solution, ifc.getNodeId());
        if (Objects.nonNull(node)) {
            topo.addNode(node);
        }
        for (String linkId: connectedLinkIds) {
            Link link = getLink(solution, linkId);
            if (null == link) {
                continue;
            }
            topo.addLink(link);

            // One link can lead to several opposite interfaces, and each is followed.
            List<String> dstIfcIds = link.getOppositeInterfaces(ifcId);
            for (String dstIfcId : dstIfcIds) {
                Interface dstIfc = getInterface(solution, dstIfcId);
                if (Objects.isNull(dstIfc)) {
                    continue;
                }
                Node dstNode = getNode(solution, dstIfc.getNodeId());
                if (Objects.isNull(dstNode)) {
                    continue;
                }
                topo.addNode(dstNode);

                // The interface just arrived through is excluded, because it is not in the visited
                // set yet and would lead straight back across the same link.
                dstNode.getInterfaces().stream().filter(ifId -> !ifId.equals(dstIfcId))
                        .forEach(ifId -> {
                            Topology tmpTopo = getConnectedTopology(solution, ifId, visitedIfcIds);
                            if (null != tmpTopo) {
                                // Links and nodes found deeper down are copied into this level's
                                // topology, so the top call returns everything reachable.
                                tmpTopo.getLinks().values().forEach(item -> topo.addLink(item));
                                tmpTopo.getNodes().values().forEach(item -> topo.addNode(item));
                            }
                        });
            }
        }
        return topo;
    }
}
