/*
 * Serves two flow-path queries by turning requests into lookups and handing them to strategy
 * objects chosen by factories. getFlowPathLinksByFlowIds builds a single-instant query from the
 * entity type info and loads the matching flows through QueryDomainService. It then picks an
 * IFlowAction from the first flow's domain type and passes the flows to it wrapped in a
 * DataCenter. getFlowPaths picks an IFlowPath by measurable type and serializes its result to
 * JSON. The only shared state is the injected query service, and the private helpers run in the
 * order getMultiFlowPathReq, getFlowListByIdList, getFlowAction.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelFlowServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.factory.FlowPathFactory;
import com.huawei.cloudsop.anlymodelservice.factory.MobileCarrierFactory;
import com.huawei.cloudsop.anlymodelservice.mobilecarrier.IFlowAction;
import com.huawei.cloudsop.anlymodelservice.mobilecarrier.IFlowPath;
import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.EntityTypeInfo;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.FlowPathLinkByFlowIdsReq;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.cloudsop.anlymodelservice.util.Constants;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询流路径相关实现类
 *
 */
@Component
public class AnlyModelFlowServiceDelegateImpl implements AnlyModelFlowServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyModelFlowServiceDelegateImpl.class);

    /**
     * Injected by Spring; getFlowListByIdList is its only user here and reads flow records through
     * getDruidResByIds.
     */
    @Autowired
    private QueryDomainService queryDomainService;

    /**
     * Returns an empty path list rather than failing when no ids are given or no flows are found,
     * and every lookup is pinned to the single request timestamp.
     */
    @Override
    public FlowPathsInFlowPathLinkRsp getFlowPathLinksByFlowIds(HttpContext httpContext,
                                                                FlowPathLinkByFlowIdsReq flowPathLinkByFlowIdsReq)
        throws ServiceException {
        LOGGER.info("start getFlowPathLinksByFlowIds,FlowPathLinkByFlowIdsReq:{}",
            JsonUtils.toJson(flowPathLinkByFlowIdsReq));

        FlowPathsInFlowPathLinkRsp flowPathRsp = new FlowPathsInFlowPathLinkRsp();
        // Pre-filled with an empty list so the two early returns below hand back an empty result
        // instead of a response with no list.
        flowPathRsp.setFlowPathDtos(new ArrayList<>());
        List<String> idList = flowPathLinkByFlowIdsReq.getIds();

        if (AnlyCollectionUtils.isEmpty(idList)) {
            LOGGER.error("ids is empty.");
            return flowPathRsp;
        }

        Long timestamp = flowPathLinkByFlowIdsReq.getTimestamp();
        EntityTypeInfo entityTypeInfo = flowPathLinkByFlowIdsReq.getEntityTypeInfo();

        // Start and end time are both the request timestamp, so the query covers one instant; for
        // example, timestamp 1000 gives the window 1000 to 1000.
        MultiFlowPathReq multiFlowPathReq = getMultiFlowPathReq(timestamp, entityTypeInfo);

        List<Flow> flowList = getFlowListByIdList(multiFlowPathReq, idList);
        if (AnlyCollectionUtils.isEmpty(flowList)) {
            LOGGER.error("flows is empty.");
            return flowPathRsp;
        }

        String solution = entityTypeInfo.getSolution();
        Map<Long, List<Flow>> time2FlowsMap = new HashMap<>();
        // The flows are keyed by the same timestamp the query used, which gives the DataCenter
        // exactly one time slot.
        time2FlowsMap.put(timestamp, flowList);
        // Only the first flow decides the action, so the whole list is handled with that flow's
        // domain type.
        IFlowAction flowAction = getFlowAction(solution, flowList.get(0));
        if (Objects.isNull(flowAction)) {
            // When the factory gives no action for the domain type, a fresh response is returned
            // here instead of flowPathRsp.
            return new FlowPathsInFlowPathLinkRsp();
        }

        DataCenter dataCenter = new DataCenter();
        dataCenter.setTime(timestamp);
        // The measurable type here is the literal Flow, whereas the query request took it from the
        // entity class.
        dataCenter.setMeasurableType("Flow");
        dataCenter.setResourceType(entityTypeInfo.getResourceType());
        dataCenter.setSolution(solution);
        dataCenter.setFlows(time2FlowsMap);

        FlowPathsInFlowPathLinkRsp flowPathsInFlowPathLinkRsp = flowAction.getFlowPathsInFlowPathLinkRsp(dataCenter);
        LOGGER.warn("flowPathLinks size:{}", flowPathsInFlowPathLinkRsp.getFlowPathDtos().size());

        return flowPathsInFlowPathLinkRsp;
    }

    /**
     * Copies solution, resource type and app from the entity info, maps its entity class to the
     * measurable type, and uses the timestamp for both ends of the window.
     */
    private MultiFlowPathReq getMultiFlowPathReq(Long timestamp, EntityTypeInfo entityTypeInfo) {
        MultiFlowPathReq multiFlowPathReq = new MultiFlowPathReq();
        multiFlowPathReq.setSolution(entityTypeInfo.getSolution());
        multiFlowPathReq.setMeasurableType(entityTypeInfo.getEntityClazz());
        multiFlowPathReq.setResourceType(entityTypeInfo.getResourceType());
        multiFlowPathReq.setStartTime(timestamp);
        multiFlowPathReq.setEndTime(timestamp);
        multiFlowPathReq.setApp(entityTypeInfo.getApp());
        return multiFlowPathReq;
    }

    private List<Flow> getFlowListByIdList(MultiFlowPathReq req, Collection<String> flowIds) {
        // Path properties come from Constants for the request's resource type, so which properties
        // are fetched depends on that type.
        List<? extends Measurable> resFlows = queryDomainService.getDruidResByIds(req, flowIds,
            Constants.getPathProperties(req.getResourceType()));
        if (AnlyCollectionUtils.isEmpty(resFlows)) {
            return Collections.emptyList();
        }
        // Any result that is not a Flow is dropped, so the returned list can be shorter than the
        // id list.
        List<Flow> flows = resFlows.stream()
            .filter(res -> res instanceof Flow)
            .map(flow -> (Flow) flow)
            .collect(Collectors.toList());
        // Marks each flow with the solution as its node type; this changes the objects returned by
        // the query service.
        flows.forEach(flow -> flow.setNodeType(req.getSolution()));
        return flows;
    }

    /**
     * Reads the domainType property under the solution key and falls back to ip when it is absent,
     * so a flow with no domainType yields the ip action.
     */
    private IFlowAction getFlowAction(String solution, Flow flow) {
        String domainType = flow.getPropertyValue(solution, "domainType") == null
            ? "ip"
            : flow.getPropertyValue(solution, "domainType").toString();
        return MobileCarrierFactory.createDomainTypeFatory(domainType);
    }

    /**
     * 查询流路径
     *
     * @return 流路径查询结果的JSON字符串
     */
    @Override
    public String getFlowPaths(HttpContext httpContext, MultiFlowPathReq multiFlowPathReq)
        throws ServiceException {
        LOGGER.info("start getFlowPaths,multiFlowPathReq:{}", JsonUtils.toJson(multiFlowPathReq));
        MultiFlowPathResp multiFlowPathResp;
        String measurableType = multiFlowPathReq.getMeasurableType();
        // The measurable type picks the IFlowPath strategy; when the factory returns null, an
        // empty response is built below instead.
        IFlowPath iFlowPath = FlowPathFactory.createMeasurableTypeFactory(measurableType);
        if (iFlowPath == null) {
            multiFlowPathResp = new MultiFlowPathResp();
        } else {
            multiFlowPathResp = iFlowPath.queryFlowPathsByResource(multiFlowPathReq);
        }

        // The log counts both the plain flow paths and the multi flow paths of the response.
        LOGGER.info("getFlowPaths,size:{},ifit size:{}", multiFlowPathResp.getFlowPaths().size(),
            multiFlowPathResp.getMultiFlowPaths().size());

        // 关闭循环引用检测，重复引用的对象按完整内容输出而不是"$ref"
        return JSON.toJSONString(multiFlowPathResp, SerializerFeature.DisableCircularReferenceDetect);
    }
}
