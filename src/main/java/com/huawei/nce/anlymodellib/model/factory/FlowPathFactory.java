/*
 * Attaches a FlowPath to each Flow in a batch by posting their ids to a REST endpoint and turning
 * the returned link lists into paths. buildInParentEntities builds the request from the flows,
 * initFlowPaths applies each returned path and reports which flows got none, and
 * setDefaultFlowPath gives those the shared empty path, so after a successful call every given
 * flow has a path set.
 */
package com.huawei.nce.anlymodellib.model.factory;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodellib.model.base.Entity;
import com.huawei.nce.anlymodellib.model.base.Flow;
import com.huawei.nce.anlymodellib.model.base.FlowPath;
import com.huawei.nce.anlymodellib.model.base.FlowPathNode;
import com.huawei.nce.anlymodellib.model.base.ObjectType;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.EntityTypeInfo;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.FlowPathInFlowPathLinkDto;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.FlowPathLinkByFlowIdsReq;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.FlowPathsInFlowPathLinkRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class FlowPathFactory extends AbstractValueObjectFactory<FlowPath, Flow> {

    @Override
    public Class<FlowPath> supportObjectClazz() {
        return FlowPath.class;
    }

    @Override
    public Class<Flow> supportParentClazz() {
        return Flow.class;
    }

    @Override
    public void buildInParentEntities(List<Flow> parentEntities) throws AnlyServiceException {
        if (AnlyCollectionUtils.isEmpty(parentEntities)) {
            return;
        }

        // Keys flows by id; Collectors.toMap throws IllegalStateException if two flows share an
        // id.
        Map<String, Flow> id2Flows = parentEntities.stream().collect(Collectors.toMap(Entity::getId, flow -> flow));
        FlowPathLinkByFlowIdsReq req = new FlowPathLinkByFlowIdsReq();
        // The first flow's timestamp and type stand for the whole batch, so the flows are expected
        // to share them.
        Flow flow = parentEntities.iterator().next();
        req.setTimestamp(flow.getTimestamp());
        req.setIds(new ArrayList<>(id2Flows.keySet()));
        req.setEntityTypeInfo(toEntityTypeInfo(flow.getType()));

        // The response is mapped to FlowPathsInFlowPathLinkRsp, whose path entries are matched
        // back to flows by flow id.
        FlowPathsInFlowPathLinkRsp rsp = HttpRestClient.postParamWithBody(
            "/rest/anlymodelservice/v1/flow/flowpathlinks", req, FlowPathsInFlowPathLinkRsp.class);
        logger.warn("query flowPath rsp={}", JsonUtils.toJson(rsp));

        Map<String, Flow> id2NoPathFlows = initFlowPaths(rsp, id2Flows);
        setDefaultFlowPath(id2NoPathFlows);
    }

    private EntityTypeInfo toEntityTypeInfo(ObjectType type) {
        EntityTypeInfo entityTypeInfo = new EntityTypeInfo();
        entityTypeInfo.setApp(type.getApp());
        entityTypeInfo.setSolution(type.getSolution());
        entityTypeInfo.setEntityClazz(type.getObjectClazz().getSimpleName());
        entityTypeInfo.setResourceType(type.getResourceType());
        return entityTypeInfo;
    }

    /**
     * 给没有查到路径的流，设置缺省路径值。
     * 
     * @param id2NoPathFlows 没有查到路径的流
     */
    private void setDefaultFlowPath(Map<String, Flow> id2NoPathFlows) {
        id2NoPathFlows.forEach((flowId, flow) -> {
            flow.setFlowPath(FlowPath.EMPTY_FLOW_PATH);
        });
    }

    Map<String, Flow> initFlowPaths(FlowPathsInFlowPathLinkRsp rsp, Map<String, Flow> id2Flows) {

        // Starts from a copy of all flows and removes each one a path is found for, leaving the
        // caller's map untouched; an empty response leaves every flow in the result.
        Map<String, Flow> id2NoPathFlows = new HashMap<>(id2Flows);
        List<FlowPathInFlowPathLinkDto> flowPathInFlowPathLinkDtos = rsp.getFlowPathDtos();
        if (AnlyCollectionUtils.isEmpty(flowPathInFlowPathLinkDtos)) {
            return id2NoPathFlows;
        }

        for (FlowPathInFlowPathLinkDto flowPathInFlowPathLinkDto : flowPathInFlowPathLinkDtos) {
            String flowId = flowPathInFlowPathLinkDto.getFlowId();

            Flow flow = id2Flows.get(flowId);
            // A returned id that was not in the request is logged and skipped.
            if (flow == null) {
                logger.error("can't find flow. id={}", flowId);
                continue;
            }

            FlowPath path;
            // An existing original path is reused so the new links are added to it; otherwise a
            // fresh path is created for the flow.
            if (flow.getOriginalFlowPath() == null) {
                path = new FlowPath(flow);
            } else {
                path = flow.getOriginalFlowPath();
            }

            // Each entry needs at least one link: the first link's previous node becomes the
            // path's source node.
            String srcNodeId = flowPathInFlowPathLinkDto.getFlowPathLinks().get(0).getPreNodeId();
            path.setSrcNode(new FlowPathNode(srcNodeId, flow));
            // The entry's whole link list is added as a single element of the path's link
            // collection.
            path.getFlowPathLinks().add(flowPathInFlowPathLinkDto.getFlowPathLinks());
            flow.setFlowPath(path);
            id2NoPathFlows.remove(flowId);
        }
        return id2NoPathFlows;
    }

}
