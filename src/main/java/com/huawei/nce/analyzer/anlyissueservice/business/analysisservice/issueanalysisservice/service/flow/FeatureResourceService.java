/*
 * Builds numeric feature vectors as lists of 1.0/0.0 membership flags over a shared set of nodes
 * and interfaces gathered from the whole input. For flow paths, node membership is followed by two
 * slots per inner path interface. For sub-topologies, vectors cover either access nodes alone, or
 * all nodes followed by interfaces on the PTN side. Each set of nodes or interfaces is gathered
 * across the entire input map before any per-key vector is built, so every vector from one call
 * has the same length and slot meaning, and slot positions depend on that whole input.
 * getVectorAndSubtopo then pairs each finished vector with the sub-topology stored under the same
 * key.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow;

import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopo;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowVectorAndSubTopo;
import com.huawei.nce.anlymodellib.model.base.Flow;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.FlowPathLinkDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.stereotype.Service;

/**
 * 基类特征向量
 */
@Service
public class FeatureResourceService {
    private static final Logger LOGGER = OssLogFactory.getLogger(FeatureResourceService.class);

    /**
     * 获取基类特征向量
     *
     * @param allFlows 全部流资源，包含基本信息
     * @param flowPathLinkDtos 流路径信息
     * @return 特征向量
     */
    protected Map<String, List<Double>> getBaseFeatureVector(Map<String, Flow> allFlows,
        Map<String, List<List<FlowPathLinkDto>>> flowPathLinkDtos) {
        // 生成节点特征向量
        Map<String, List<Double>> nodeVectorOfFlow = getNodeVectorOfFlow(flowPathLinkDtos);
        // 生成接口特征向量
        Map<String, List<Double>> interfaceVectorOfFlow = getInterfaceVectorOfFlow(flowPathLinkDtos);
        // allFlows only sizes this map; the result holds one entry per key of flowPathLinkDtos,
        // because keys come from the node vector map.
        Map<String, List<Double>> finalVectorMap = new HashMap<>(allFlows.size());
        // Node slots come first, so interface slots begin at an index equal to the number of
        // distinct nodes; when no interfaces were found the interface map is empty and the node
        // vector stays as it is.
        nodeVectorOfFlow.forEach((resourceId2Timestamp, nodeVector) -> {
            // 生成最终特征向量
            nodeVector.addAll(interfaceVectorOfFlow.getOrDefault(resourceId2Timestamp, new ArrayList<>(0)));
            finalVectorMap.put(resourceId2Timestamp, nodeVector);
        });
        return finalVectorMap;
    }

    private Map<String, List<Double>> getNodeVectorOfFlow(Map<String, List<List<FlowPathLinkDto>>> flowPathNodes) {
        // The insertion-ordered union of every node ID across all flows fixes the slot order, and
        // every flow in the call shares it, so all node vectors have equal length.
        Set<String> nodesSet = new LinkedHashSet<>();
        flowPathNodes.values().forEach(
            flow -> flow.forEach(flowPath -> flowPath.forEach(link -> {
                nodesSet.add(link.getPreNodeId());
                nodesSet.add(link.getNextNodeId());
            })));
        LOGGER.warn("nodesSet:{}", nodesSet);
        return flowPathNodes.entrySet().stream().map(entry -> {
            List<List<FlowPathLinkDto>> flowAllPaths = entry.getValue();
            Set<String> nodes = new LinkedHashSet<>();
            flowAllPaths.forEach(flowPath -> flowPath.forEach(link -> {
                nodes.add(link.getPreNodeId());
                nodes.add(link.getNextNodeId());
            }));
            // Example: flow A has link n1→n2 and flow B has n2→n3; the union is [n1, n2, n3], so A
            // gets [1.0, 1.0, 0.0] and B gets [0.0, 1.0, 1.0].
            List<Double> vector = nodesSet.stream().map(nodeId -> nodes.contains(nodeId) ? 1.0 : 0.0)
                .collect(Collectors.toList());
            return Pair.of(entry.getKey(), vector);
        }).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    private Map<String, List<Double>> getInterfaceVectorOfFlow(
        Map<String, List<List<FlowPathLinkDto>>> flowPathLinkDtos) {
        // Only inner interfaces of multi-link paths are collected, and any interface outside this
        // set is ignored when vectors are filled below.
        Set<String> allInterfaces = getAllFlowInterfaces(flowPathLinkDtos);
        // Returning an empty map here makes getBaseFeatureVector fall back to node-only vectors.
        if (CollectionUtils.isEmpty(allInterfaces)) {
            LOGGER.error("interfaces is empty...return");
            return Maps.newHashMap();
        }
        Map<String, Integer> interfaceIndexMap = new HashMap<>(allInterfaces.size()); // 接口->索引
        LOGGER.warn("allInterfaces:{}", allInterfaces);
        // Each interface gets an even base index (0, 2, 4, ...) and so owns two adjacent slots;
        // allInterfaces is a hash set, so which interface gets which pair follows that set's
        // iteration order, but one mapping serves every flow in this call.
        AtomicInteger initIndex = new AtomicInteger(0);
        allInterfaces.forEach(intfs -> {
            // The set holds no duplicates, so each call here adds a new entry; the returned value
            // is not used.
            Integer integer = interfaceIndexMap.computeIfAbsent(intfs, anything -> initIndex.getAndIncrement() << 1);
        });

        // 遍历流
        Map<String, List<Double>> interfacesVectorMap = new HashMap<>(flowPathLinkDtos.size());
        for (Map.Entry<String, List<List<FlowPathLinkDto>>> entry : flowPathLinkDtos.entrySet()) {
            String resourceId2Timestamp = entry.getKey();
            // 根据接口的数量定义出bit位，每个接口占两位：索引位对应流出接口，索引+1位对应流入接口
            List<Double> interfaceVector = new ArrayList<>(allInterfaces.size() << 1);
            //先全部设置为0
            IntStream.range(0, allInterfaces.size() << 1).forEach(index -> interfaceVector.add(0.0));

            // Slots are only ever set to 1.0, so an interface repeated across paths or links
            // leaves the vector unchanged. Example: with i1 at 0 and i2 at 2, a link from i1 to i2
            // sets slot 1 (source at index+1) and slot 2 (destination at index), giving [0.0, 1.0,
            // 1.0, 0.0].
            entry.getValue().forEach(flowpath -> flowpath.forEach(link -> {
                // 根据流入接口和流出接口计算接口向量
                String srcIfcId = link.getSrcIfcId();
                String dstIfcId = link.getDstIfcId();
                if (StringUtils.isNotEmpty(srcIfcId)) {
                    Integer srcIfcIndex = interfaceIndexMap.get(srcIfcId);
                    // The index is null for an outer path endpoint that getAllFlowInterfaces left
                    // out, and such an interface leaves no mark.
                    if (srcIfcIndex != null) {
                        interfaceVector.set(srcIfcIndex + 1, 1.0);
                    }
                }
                if (StringUtils.isNotEmpty(dstIfcId)) {
                    Integer dstIfcIndex = interfaceIndexMap.get(dstIfcId);
                    if (dstIfcIndex != null) {
                        interfaceVector.set(dstIfcIndex, 1.0);
                    }
                }
            }));
            interfacesVectorMap.put(resourceId2Timestamp, interfaceVector);
        }
        return interfacesVectorMap;
    }

    private Set<String> getAllFlowInterfaces(Map<String, List<List<FlowPathLinkDto>>> flowPathLinkDtos) {
        Set<String> firstInterfaces = new LinkedHashSet<>(); // 首接口
        for (List<List<FlowPathLinkDto>> flowPaths : flowPathLinkDtos.values()) {
            for (List<FlowPathLinkDto> flowPathLinks : flowPaths) {
                int size = flowPathLinks.size();
                // A single-link path has no inner interfaces and adds nothing; an empty path also
                // adds nothing because the loop below never runs.
                if (size == 1) { // 同节点内业务流
                    continue;
                }
                int index = 0;
                for (FlowPathLinkDto flowPathLink : flowPathLinks) {
                    String srcIfcId = flowPathLink.getSrcIfcId();
                    String dstIfcId = flowPathLink.getDstIfcId();
                    // For a path a→b, c→d, e→f, the first link adds only b, the middle link adds c
                    // and d, and the last adds only e, so the outer endpoints a and f are never
                    // included.
                    if (index == 0) { // 第一个
                        firstInterfaces.add(dstIfcId);
                        index++;
                        continue;
                    }
                    // In a two-link path index 1 is the last link, so only the first link's
                    // destination and the second link's source are added.
                    if (index == size - 1) { // 最后一个
                        firstInterfaces.add(srcIfcId);
                        index++;
                        continue;
                    }
                    firstInterfaces.add(dstIfcId);
                    firstInterfaces.add(srcIfcId);
                    index++;
                }
            }
        }
        // Null and empty IDs are dropped here; the result is a hash set, so it does not keep the
        // insertion order used above.
        return firstInterfaces.stream().filter(StringUtils::isNotEmpty).collect(Collectors.toSet());
    }

    protected Pair<Map<String, FlowVectorAndSubTopo>, Map<String, Flow>> getVectorAndSubtopo(
        Map<String, Flow> allFlows, Map<String, SubTopo> flowIdToRelatedSubTopo,
        Map<String, List<Double>> finalVectorOfFlow) {
        // Entries follow the keys of finalVectorOfFlow; allFlows only sizes the map and is
        // returned unchanged as the right side of the pair.
        Map<String, FlowVectorAndSubTopo> finalVectorMap = new HashMap<>(allFlows.size());
        finalVectorOfFlow.forEach((resourceId2Timestamp, nodeVector) -> {
            FlowVectorAndSubTopo flowVectorAndSubTopo = buildFlowVectorAndSubTopo(flowIdToRelatedSubTopo,
                resourceId2Timestamp, nodeVector);
            finalVectorMap.put(resourceId2Timestamp, flowVectorAndSubTopo);
        });
        return Pair.of(finalVectorMap, allFlows);
    }

    /**
     * 根据子拓扑图获取特征向量
     *
     * @param idToSubTopos 子拓扑图
     * @return 特征向量
     */
    public Map<String, List<Double>> getNodeVectorBySubTopo(Map<String, SubTopo> idToSubTopos) {
        LOGGER.info("Begin to get node vector of flow : {} ", idToSubTopos.size());
        Set<String> nodesSet = new LinkedHashSet<>();
        // Only access nodes (role order 0) get a slot, so nodes with any other role never appear
        // in these vectors.
        idToSubTopos.values()
            .forEach(subTopo -> nodesSet.addAll(filterAccessNode(subTopo.getSubTopoEdges())));
        LOGGER.info("nodesSet:{}", nodesSet);
        // Each vector marks which collected access nodes appear in that sub-topology, in the set's
        // insertion order.
        return idToSubTopos.entrySet().stream().map(entry -> {
            Set<SubTopoEdge> subTopoEdges = entry.getValue().getSubTopoEdges();
            Set<String> nodes = filterAccessNode(subTopoEdges);
            List<Double> vector = nodesSet.stream().map(nodeId -> nodes.contains(nodeId) ? 1.0 : 0.0)
                .collect(Collectors.toList());
            return Pair.of(entry.getKey(), vector);
        }).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    /**
     * 根据子拓扑图获取PTN的特征向量（包括node和ifc）
     *
     * @param idToSubTopos 子拓扑图
     * @return 特征向量
     */
    protected Map<String, List<Double>> getPtnVectorBySubTopo(Map<String, SubTopo> idToSubTopos) {
        LOGGER.info("start to getPtnVectorBySubTopo");

        // 生成节点特征向量
        Map<String, List<Double>> nodeVectorOfFlow = getPtnNodeVectorBySubtopo(idToSubTopos);

        // 生成接口特征向量
        Map<String, List<Double>> interfaceVectorOfFlow = getPtnIfcVectorBySubtopo(idToSubTopos);

        Map<String, List<Double>> finalVector = new HashMap<>(idToSubTopos.size());
        // Node slots come first, then interface slots, or node slots alone when no interface was
        // collected.
        nodeVectorOfFlow.forEach((flowId, nodeVector) -> {
            // 生成最终特征向量
            nodeVector.addAll(interfaceVectorOfFlow.getOrDefault(flowId, new ArrayList<>(0)));
            finalVector.put(flowId, nodeVector);
        });
        return finalVector;
    }

    private Map<String, List<Double>> getPtnNodeVectorBySubtopo(Map<String, SubTopo> idToSubTopos) {
        // Both endpoints of every edge enter this set regardless of role, unlike
        // getNodeVectorBySubTopo, which keeps only access nodes.
        Set<String> allNodesSet = new LinkedHashSet<>();
        idToSubTopos.values().forEach(subTopo -> {
            Set<String> nodesSet = new LinkedHashSet<>();
            subTopo.getSubTopoEdges().forEach(subTopoEdge -> {
                nodesSet.add(subTopoEdge.getFromNodeId());
                nodesSet.add(subTopoEdge.getToNodeId());
            });
            allNodesSet.addAll(nodesSet);
        });

        LOGGER.info("allNodesSet = {}", allNodesSet);

        return idToSubTopos.entrySet().stream().map(entry -> {
            Set<String> nodesSet = new LinkedHashSet<>();
            entry.getValue().getSubTopoEdges().forEach(subTopoEdge -> {
                nodesSet.add(subTopoEdge.getFromNodeId());
                nodesSet.add(subTopoEdge.getToNodeId());
            });
            List<Double> vector = allNodesSet.stream()
                .map(nodeId -> nodesSet.contains(nodeId) ? 1.0 : 0.0)
                .collect(Collectors.toList());
            return Pair.of(entry.getKey(), vector);
        }).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    private Map<String, List<Double>> getPtnIfcVectorBySubtopo(Map<String, SubTopo> idToSubTopos) {
        Set<String> allIfcsSet = new LinkedHashSet<>();
        idToSubTopos.values().forEach(subTopo -> {
            Set<String> ifcsSet = new LinkedHashSet<>();
            subTopo.getSubTopoEdges().forEach(subTopoEdge -> {
                // 对于node-ifc，只认为ptn侧的ifc
                if ("NODEB".equals(subTopoEdge.getFromNodeRoleName())
                    || "EPC".equals(subTopoEdge.getFromNodeRoleName())) {
                    ifcsSet.add(subTopoEdge.getToIfcId());
                } else if ("NODEB".equals(subTopoEdge.getToNodeRoleName()) ||
                    "EPC".equals(subTopoEdge.getToNodeRoleName())) {
                    ifcsSet.add(subTopoEdge.getFromIfcId());
                } else {
                    ifcsSet.add(subTopoEdge.getFromIfcId());
                    ifcsSet.add(subTopoEdge.getToIfcId());
                }
            });
            allIfcsSet.addAll(ifcsSet);
        });
        // Null and empty IDs are dropped; the result is a hash set, so slot order follows its
        // iteration order, shared by all sub-topologies in this call.
        Set<String> filteredAllIfcsSet =
            allIfcsSet.stream().filter(StringUtils::isNotEmpty).collect(Collectors.toSet());
        // With nothing collected an empty map is returned, and getPtnVectorBySubTopo then keeps
        // node-only vectors.
        if (CollectionUtils.isEmpty(filteredAllIfcsSet)) {
            LOGGER.error("empty filteredAllIfcsSet");
            return Maps.newHashMap();
        }
        LOGGER.info("allIfcsSet = {}", allIfcsSet);
        return idToSubTopos.entrySet().stream().map(entry -> {
            Set<String> ifcsSet = new LinkedHashSet<>();
            // Both interfaces of every edge are checked, but an interface with no slot, such as
            // one on the NODEB or EPC side, cannot show in the vector; unlike the flow variant,
            // each interface has one slot and direction is not recorded.
            entry.getValue().getSubTopoEdges().forEach(subTopoEdge -> {
                // 根据流入接口和流出接口计算接口向量
                String srcIfcId = subTopoEdge.getFromIfcId();
                String dstIfcId = subTopoEdge.getToIfcId();
                if (StringUtils.isNotEmpty(srcIfcId)) {
                    ifcsSet.add(srcIfcId);
                }
                if (StringUtils.isNotEmpty(dstIfcId)) {
                    ifcsSet.add(dstIfcId);
                }
            });

            List<Double> vector = filteredAllIfcsSet.stream()
                .map(ifcId -> ifcsSet.contains(ifcId) ? 1.0 : 0.0)
                .collect(Collectors.toList());
            return Pair.of(entry.getKey(), vector);
        }).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    private FlowVectorAndSubTopo buildFlowVectorAndSubTopo(Map<String, SubTopo> flowIdToRelatedSubTopo,
        String resourceId2Timestamp, List<Double> nodeVector) {
        FlowVectorAndSubTopo flowVectorAndSubTopo = new FlowVectorAndSubTopo();
        flowVectorAndSubTopo.setVector(nodeVector);
        // With no sub-topologies at all, the vector is returned alone and no warning is logged.
        if (flowIdToRelatedSubTopo.isEmpty()) {
            return flowVectorAndSubTopo;
        }
        // When the key is missing the sub-topology is not set here and only a warning is logged,
        // so callers can receive entries carrying just a vector.
        if (flowIdToRelatedSubTopo.containsKey(resourceId2Timestamp)) {
            flowVectorAndSubTopo.setSubTopo(flowIdToRelatedSubTopo.get(resourceId2Timestamp));
            LOGGER.info("Finish to build flowVectorAndSubGraph and key : {}", resourceId2Timestamp);
        } else {
            LOGGER.warn("Loss markableSubGraphs info and key:{}", resourceId2Timestamp);
        }
        return flowVectorAndSubTopo;
    }

    private Set<String> filterAccessNode(Set<SubTopoEdge> subTopoEdges) {
        Set<String> nodesSet = new LinkedHashSet<>();
        subTopoEdges.forEach(subTopoEdge -> {
            // 角色序号为0的是接入节点
            if (subTopoEdge.getFromNodeRoleOrder() == 0) {
                nodesSet.add(subTopoEdge.getFromNodeId());
            }
            if (subTopoEdge.getToNodeRoleOrder() == 0) {
                nodesSet.add(subTopoEdge.getToNodeId());
            }
        });
        return nodesSet;
    }
}
