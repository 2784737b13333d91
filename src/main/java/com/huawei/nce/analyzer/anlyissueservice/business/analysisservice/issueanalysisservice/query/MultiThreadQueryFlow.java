/*
 * A Callable that builds the topology and performance response for one event of an issue. It
 * queries the delegate for the flow's SLA data and uses the first result. If there is none, it
 * builds an empty response carrying the resource type and id. It then stamps the computed query
 * time and fills topology and performance data. For suspend-loss events it also attaches ping
 * results taken from the issue's stored fault details, and it clears the maximum delay and loss
 * metrics on the multi-path perf links. All fields are final and set in the constructor, so each
 * instance serves one event.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.clouddragon.anlyissueservice.model.MultiFlowPathRsp;
import com.huawei.clouddragon.anlyissueservice.model.MultiPathPerfLink;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssuePingTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.IssueFlowQueryUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.IssueTopoUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.EventUtil;
import com.huawei.nce.analyzer.anlyissueservice.impl.FlowServiceDelegateImpl;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MultiThreadQueryFlow implements Callable<IssuTopNflowResp> {

    /**
     * The logger is created for IssueTopoQueryService, so entries appear under that class name.
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(IssueTopoQueryService.class);

    /**
     * Error codes written onto a PingInfoDto: 1 for packet loss and 2 for a ping error. A subtype
     * of "LOSS_RATE_0" is written as 0.
     */
    private static final int ERROR_CODE_PKT_LOSS = 1;

    private static final int ERROR_CODE_PING_ERROR = 2;

    private final String issueId;

    private final EventInfo eventInfo;

    private final String domainType;

    private final FlowServiceDelegateImpl flowServiceDelegate;

    public MultiThreadQueryFlow(String issueId, EventInfo eventInfo, String domainType,
        FlowServiceDelegateImpl flowServiceDelegate) {
        this.issueId = issueId;
        this.eventInfo = eventInfo;
        this.domainType = domainType;
        this.flowServiceDelegate = flowServiceDelegate;
    }

    @Override
    public IssuTopNflowResp call() {
        String resourceType = EventUtil.getResourceType(eventInfo);
        // Without a resource type nothing is queried, and an empty response is returned.
        if (StringUtils.isEmpty(resourceType)) {
            LOGGER.error("Can not find resourceType, eventInfo: {}", JsonUtil.toJson(eventInfo));
            return new IssuTopNflowResp();
        }
        LOGGER.warn("Start to query flow topo and perf, flow id: {}", eventInfo.getResourceId());
        // The returned list must be non-null, because isEmpty is called on it directly.
        List<IssuTopNflowResp> issuTopNflowRespList = flowServiceDelegate.queryGtpSctpE2ESla(resourceType,
            eventInfo.getResourceId(), eventInfo.getEventTime());
        // This time replaces any event time the returned response carried (see the setEventTime
        // call below).
        Long queryTime = IssueFlowQueryUtils.setFlowQueryTime(eventInfo, resourceType);
        IssuTopNflowResp issuTopNflowResp;
        if (issuTopNflowRespList.isEmpty()) {
            LOGGER.warn("issuTopNflowRespList size is 0 ,return ");
            issuTopNflowResp = new IssuTopNflowResp();
            issuTopNflowResp.setFlowtype(resourceType);
            issuTopNflowResp.setId(eventInfo.getResourceId());
        } else {
            // Only the first result is used, and any further entries are ignored.
            issuTopNflowResp = issuTopNflowRespList.get(0);
        }

        issuTopNflowResp.setEventTime(queryTime);
        IssueTopoUtils.setTopoAndPerfData(eventInfo, resourceType, domainType, issuTopNflowResp);
        // The check runs after setTopoAndPerfData, so for these events the clearing step overrides
        // metrics that call filled in. Other events keep them.
        if (EventUtil.isSuspendLossEvent(eventInfo)) {
            setPingResult(issuTopNflowResp);
            clearFlowPathIfitMetric(issuTopNflowResp);
        }
        LOGGER.warn("Finished query flow topo and perf, flow id: {}", eventInfo.getResourceId());
        return issuTopNflowResp;
    }

    private void setPingResult(IssuTopNflowResp resp) {
        // The DAO is looked up from the Spring context on each call rather than injected.
        FaultDetailDao dao = SpringBeanHelper.getBean(FaultDetailDao.class);
        List<FaultDetailEntity> faultDetails = dao.queryFaultDetailsByIssueIds(Collections.singletonList(issueId));
        boolean hasPingResult = faultDetails.stream()
            .anyMatch(entity1 -> "Ping".equals(entity1.getFaultType()));
        // With no fault of type "Ping", the response's ping result is left untouched.
        if (!hasPingResult) {
            return;
        }

        EventUtil.fillDbShortProps(eventInfo);
        List<PingInfoDto> list = new ArrayList<>();
        // One DTO per segment, "CSG2NODEB" and "RSG2CSG". Source "A" and destination "B" give
        // interface id "A-B", which is compared with each fault's interface id.
        PingInfoDto dto1 = IssuePingTrigger.getInstance()
            .buildPingInfoDto(eventInfo, "CSG2NODEB");
        PingInfoDto dto2 = IssuePingTrigger.getInstance()
            .buildPingInfoDto(eventInfo, "RSG2CSG");
        String interfaceId1 = dto1.getSrcNodeId() + "-" + dto1.getDstNodeId();
        String interfaceId2 = dto2.getSrcNodeId() + "-" + dto2.getDstNodeId();
        // A DTO is added once per matching Ping fault. If two faults share an interface id, the
        // same DTO object appears twice and holds the last fault's code and information.
        for (FaultDetailEntity entity : faultDetails) {
            if ("Ping".equals(entity.getFaultType())) {
                setErrorInfo(list, dto1, interfaceId1, entity);
                setErrorInfo(list, dto2, interfaceId2, entity);
            }
        }
        resp.setPingResult(list);
    }

    private void setErrorInfo(List<PingInfoDto> list, PingInfoDto dto, String interfaceId, FaultDetailEntity entity) {
        if (Objects.equals(interfaceId, entity.getInterfaceId())) {
            // "ERROR" maps to 2 and "LOSS_RATE_0" to 0. Any other subtype, including null, maps to
            // 1. The fault's diagnose result becomes the error information.
            if ("ERROR".equals(entity.getFaultSubType())) {
                dto.setErrorCode(ERROR_CODE_PING_ERROR);
            } else if ("LOSS_RATE_0".equals(entity.getFaultSubType())) {
                dto.setErrorCode(0);
            } else {
                dto.setErrorCode(ERROR_CODE_PKT_LOSS);
            }
            dto.setErrorInformation(entity.getDiagnoseResult());
            list.add(dto);
        }
    }

    /**
     * 清除flowPath上的指标信息
     *
     * @param resp 业务
     */
    private void clearFlowPathIfitMetric(IssuTopNflowResp resp) {
        MultiFlowPathRsp multiFlowPaths = resp.getMultiFlowPaths();
        // A null multi-path response or an empty link list leaves the response unchanged.
        // Otherwise every link's metric values become null and its over-threshold flags become
        // false.
        if (multiFlowPaths != null && CollectionUtils.isNotEmpty(multiFlowPaths.getPerfLinks())) {
            for (MultiPathPerfLink link : multiFlowPaths.getPerfLinks()) {
                link.setMaxDelay(null);
                link.setMaxPktLossNum(null);
                link.setMaxPktLossRate(null);
                link.setMaxDelayOverThreshold(false);
                link.setMaxPktLossNumOverThreshold(false);
                link.setMaxPktLossRateOverThreshold(false);
            }
        }
    }
}
