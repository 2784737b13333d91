/*
 * Turns a flow path request into a response by choosing an IFlowAction. The id-based query fetches
 * measurable resources from Druid with the properties for the request's resource type. It returns
 * a failure response when none come back; otherwise it builds a DataCenter from them. VLL_MONITOR
 * requests go straight to the PTN VLL action, and all others go to the action chosen by the first
 * flow's domain type.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.huawei.cloudsop.anlymodelservice.factory.MobileCarrierFactory;
import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.cloudsop.anlymodelservice.util.Constants;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 描述 流的抽象分析
 */
public abstract class AbstractFlowPath implements IFlowPath {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractFlowPath.class);

    @Autowired
    protected QueryDomainService queryDomainService;
    @Autowired
    private PtnVllAction ptnVllAction;

    @Override
    public MultiFlowPathResp queryFlowPathsByResource(MultiFlowPathReq multiFlowPathReq, Collection<String> ids) {

        // queryDruidResource
        List<String> pathProperties = Constants.getPathProperties(multiFlowPathReq.getResourceType());
        List<? extends Measurable> measurables =
                queryDomainService.getDruidResByIds(multiFlowPathReq, ids, pathProperties);
        if (AnlyCollectionUtils.isEmpty(measurables)) {
            return buildRespNoFlows(multiFlowPathReq);
        }
        return queryFlowPathsByResource(multiFlowPathReq, measurables);
    }

    @Override
    public MultiFlowPathResp queryFlowPathsByResource(MultiFlowPathReq multiFlowPathReq,
            List<? extends Measurable> measurables) {

        // queryDataCenter
        DataCenter dataCenter = DataCenter.initByReq(measurables, multiFlowPathReq);
        // The VLL_MONITOR check comes before the node type is set, so those flows keep their node
        // type unchanged.
        if (Objects.equals(multiFlowPathReq.getResourceType(), "VLL_MONITOR")) {
            return ptnVllAction.getMultiFlowPathResp(dataCenter);
        }
        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();
        // 填充方案
        flowId2Flows.values().forEach(flow -> {
            flow.setNodeType(multiFlowPathReq.getSolution());
        });
        IFlowAction flowAction = getFlowAction(multiFlowPathReq, flowId2Flows);
        // A domain type without an action yields a new, unfilled response rather than a failure.
        if (null == flowAction) {
            return new MultiFlowPathResp();
        }
        return flowAction.getMultiFlowPathResp(dataCenter);
    }

    private IFlowAction getFlowAction(MultiFlowPathReq multiFlowPathReq,
            Map<String, Flow> flowId2Flows) {
        // Only the first flow in the map's iteration order is read, and its domain type decides
        // the action for every flow in the request. "ip" is passed as the fallback value when the
        // property is absent.
        Flow flow = flowId2Flows.values().iterator().next();
        Object domainTypeObj = flow.getPropertyValue(multiFlowPathReq.getSolution(), "domainType");
        String domainType = AnlyStringUtils.valueOf(domainTypeObj, "ip");
        return MobileCarrierFactory.createDomainTypeFatory(domainType);
    }

    private MultiFlowPathResp buildRespNoFlows(MultiFlowPathReq multiFlowPathReq) {
        MultiFlowPathResp multiFlowPathResp = new MultiFlowPathResp();
        // Reports failure with a fixed message; the log adds the resource type and the time range.
        multiFlowPathResp.setStatus(MultiFlowPathResp.StatusEnum.FAIL);
        multiFlowPathResp.setErrMsg("Query flows failed by time range!");
        LOGGER.error(
                "Query flows failed by time range!Check druid flow dataset,resourceType={},startTime={},endTime={}.",
                multiFlowPathReq.getResourceType(), multiFlowPathReq.getStartTime(), multiFlowPathReq.getEndTime());
        return multiFlowPathResp;
    }
}
