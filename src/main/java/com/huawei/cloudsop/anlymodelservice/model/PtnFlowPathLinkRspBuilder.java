/*
 * Fills empty interface ids on every link in place from an interface map keyed by node id and
 * ifIndex. It then turns each link list into a FlowPathInFlowPathLinkDto made of link records
 * tagged with a flow id. Each record's interface ids pass through
 * FlowPathLinkHelper.removeVirtualIfcId. The flow's endpoints are then joined to both ends, either
 * by overwriting the end interface when the path already starts or ends at the flow's node, or by
 * adding a bridging record. The first pass changes the FlowPathLink objects the caller passed in.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathNode;
import com.huawei.nce.analyzer.common.model.base.flow.SingleFlowPathNode;
import com.huawei.nce.analyzer.inventory.idgenerator.KeyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Ptn 多个流路径查询响应结果转换类
 *
 */
public final class PtnFlowPathLinkRspBuilder {
    private PtnFlowPathLinkRspBuilder() {
    }

    /**
     * 检索多个流路径 rsp
     *
     * @param totalPaths 流 Id 到流路径列表的映射
     * @return FlowPathsInFlowPathLinkRsp
     */
    public static FlowPathsInFlowPathLinkRsp toFlowPathsInFlowPathLinkRsp(
            Map<String, List<List<FlowPathLink>>> totalPaths, String solution,
            Map<String, Map<String, Object>> key2Ifc) {
        totalPaths.forEach(
                (flowId, paths) -> paths.forEach(
                        links -> links.forEach(
                                link -> {
                                    FlowPathNode prevNode = link.getPrevNode();
                                    String preNodeId = prevNode.getNodeId();
                                    // Only empty ids are filled; when no interface matches, the id
                                    // becomes "" instead of staying empty or null.
                                    if (StringUtils.isEmpty(link.getInIfcId())) {
                                        Map<String, Object> ifc = key2Ifc.get(KeyManager.getKey(preNodeId, link.getInIfIndex()));
                                        link.setInIfcId(MapUtils.getString(ifc, "res_ins_id", ""));
                                    }

                                    FlowPathNode nextNode = link.getNextNode();
                                    String nextNodeId = nextNode.getNodeId();
                                    if (StringUtils.isEmpty(link.getOutIfcId())) {
                                        Map<String, Object> ifc = key2Ifc.get(KeyManager.getKey(nextNodeId, link.getOutIfIndex()));
                                        link.setOutIfcId(MapUtils.getString(ifc, "res_ins_id", ""));
                                    }
                                }
                        )
                )
        );

        FlowPathsInFlowPathLinkRsp flowPathRsp = new FlowPathsInFlowPathLinkRsp();

        // The map keys are not used here; each DTO takes its flow id from the first link's flow,
        // and all flows are flattened into one list.
        totalPaths.values().forEach(
                paths -> paths.forEach(
                        path -> {
                            FlowPathInFlowPathLinkDto singleFlowPathDto = toFlowPathDto(path, solution);
                            flowPathRsp.getFlowPathDtos().add(singleFlowPathDto);
                        }
                )
        );
        return flowPathRsp;
    }

    /**
     * 获取流路径
     *
     * @param singleFlowPath 单个流路径
     * @return 流路径 dto，包含流 Id 及路径段
     */
    private static FlowPathInFlowPathLinkDto toFlowPathDto(List<FlowPathLink> singleFlowPath, String solution) {
        FlowPathInFlowPathLinkDto singleFlowPathDto = new FlowPathInFlowPathLinkDto();
        // Needs a non-empty path; iterator().next() throws NoSuchElementException on an empty
        // list.
        Flow flow = singleFlowPath.iterator().next().getFlow();
        singleFlowPathDto.setFlowId(flow.getId());
        List<FlowPathLinkDto> flowPathLinkDtos = new ArrayList<>();

        for (FlowPathLink flowPathLink : singleFlowPath) {
            FlowPathLinkDto flowPathLinkDto = new FlowPathLinkDto();
            flowPathLinkDto.setPreNodeId(flowPathLink.getPrevNode().getNodeId());
            flowPathLinkDto.setNextNodeId(flowPathLink.getNextNode().getNodeId());

            String srcIfcId = flowPathLink.getSrcIfcId();
            srcIfcId = FlowPathLinkHelper.removeVirtualIfcId(srcIfcId);
            flowPathLinkDto.setSrcIfcId(srcIfcId);

            String dstIfcId = flowPathLink.getDstIfcId();
            dstIfcId = FlowPathLinkHelper.removeVirtualIfcId(dstIfcId);
            flowPathLinkDto.setDstIfcId(dstIfcId);
            flowPathLinkDtos.add(flowPathLinkDto);
        }

        // Runs after the link records exist, because it edits the first and last records or
        // inserts new ones around them.
        addHopByFlow(singleFlowPath, solution, flow, flowPathLinkDtos);

        singleFlowPathDto.setFlowPathLinks(flowPathLinkDtos);
        return singleFlowPathDto;
    }

    /**
     * For example, with flow A->D and path B->C, it inserts A->B at the front, with the flow's
     * outgoing interface as source, and appends C->D, with the flow's incoming interface as
     * destination. If the path already starts at A, only the first record's source interface is
     * replaced.
     */
    private static void addHopByFlow(List<FlowPathLink> singleFlowPath, String solution, Flow flow, List<FlowPathLinkDto> flowPathLinkDtos) {
        String flowSrcNodeId = flow.getSrcNodeId(solution);
        FlowPathLink srcFlowPathLink = singleFlowPath.get(0);
        String linkSrcNodeId = srcFlowPathLink.getPrevNode().getNodeId();
        if (Objects.equals(flowSrcNodeId, linkSrcNodeId)) {
            // This replaces the filtered source id with the flow's outgoing id, which does not
            // pass through removeVirtualIfcId.
            flowPathLinkDtos.get(0).setSrcIfcId(flow.getOutgoingIfcId());
        }
        else {
            FlowPathLinkDto srcNodeDto = new FlowPathLinkDto();
            srcNodeDto.setNextNodeId(linkSrcNodeId);
            FlowPathNode prevNode = srcFlowPathLink.getPrevNode();
            if (prevNode instanceof SingleFlowPathNode) {
                // The bridge record's destination interface is known only for a
                // SingleFlowPathNode; otherwise it stays unset.
                srcNodeDto.setDstIfcId(((SingleFlowPathNode) prevNode).getInIfcId());
            }

            srcNodeDto.setPreNodeId(flowSrcNodeId);
            srcNodeDto.setSrcIfcId(flow.getOutgoingIfcId());
            flowPathLinkDtos.add(0, srcNodeDto);
        }

        String flowDstNodeId = flow.getDstNodeId(solution);
        FlowPathLink dstFlowPathLink = singleFlowPath.get(singleFlowPath.size() - 1);
        String linkDstNodeId = dstFlowPathLink.getNextNode().getNodeId();
        if (Objects.equals(flowDstNodeId, linkDstNodeId)) {
            // The index is taken after any front insert, so it still points at the last record.
            flowPathLinkDtos.get(flowPathLinkDtos.size() - 1).setDstIfcId(flow.getIncomingIfcId());
        }
        else {
            FlowPathLinkDto dstNodeDto = new FlowPathLinkDto();
            dstNodeDto.setPreNodeId(linkDstNodeId);
            FlowPathNode nextNode = dstFlowPathLink.getNextNode();
            if (nextNode instanceof SingleFlowPathNode) {
                dstNodeDto.setSrcIfcId(((SingleFlowPathNode) nextNode).getOutIfcId());
            }
            dstNodeDto.setNextNodeId(flowDstNodeId);
            dstNodeDto.setDstIfcId(flow.getIncomingIfcId());
            flowPathLinkDtos.add(dstNodeDto);
        }
    }
}
