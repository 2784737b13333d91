/*
 * Collects the network events recorded around an IFIT diagnosis's event time on the devices in its
 * sub-topology, and attaches the latest state of each event to the diagnosis info.
 * collectDiagnoseData checks the diagnosis type and the edge set, then waits until enough time has
 * passed since the event. It gathers device ids from the edge endpoints and hands them to
 * getAllNetworkIssueInfo. That method pages through a REST query and keeps one record per event
 * hash key, the one with the highest csn.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.NetworkIssueDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.NetworkIssuesResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.QueryAlternativeDataReqDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollect;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.CommonUtils;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 采集网络事件数据
 *
 */
@Component
public class CollectNetworkIssue implements DiagnoseDataCollect {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectNetworkIssue.class);

    // 根据事件时间范围获取（左右时间范围内的事件）
    private static final int EVENT_TIME_RANGE_RIGHT = 60 * 1000;
    /**
     * The window is asymmetric: for an event at T ms, the query covers T - 90000 to T + 60000.
     */
    private static final int EVENT_TIME_RANGE_LEFT = 90 * 1000;
    private static final int HTTP_OK = 200;
    /**
     * Used both as the requested page size and in the loop condition that decides when paging
     * stops.
     */
    private static final int PAGE_SIZE = 50;
    private static final String QUERY_NETWORK_ISSUE_PATH = "/rest/anlydiagnoseservice/v1/network-issue/alternative-issues";

    @Override
    public void collectDiagnoseData(DiagnoseDataCollectInfo collectInfo) {
        DiagnoseInfo diagnoseInfo = collectInfo.getDiagnoseInfo();
        // A non-IFIT diagnosis returns without setting the succeed or finished flags on
        // collectInfo.
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance, return. diagnoseInfo: {}",
                JsonUtils.toJson(diagnoseInfo));
            return;
        }
        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;

        LOGGER.debug("Recive ifit diagnose issueId: {} info : {}", ifitDiagnoseInfo.getIssueId(),
            JsonUtil.toJson(ifitDiagnoseInfo));
        Set<SubTopoEdge> subTopoEdges = ifitDiagnoseInfo.getSubTopoEdges();

        // No edges counts as a successful, finished collection, and the network issue fault
        // objects are left unset.
        if (CollectionUtils.isEmpty(subTopoEdges)) {
            LOGGER.warn("SubTopoEdges info is empty, relation network issue collect finished issueId = {}",
                ifitDiagnoseInfo.getIssueId());
            collectInfo.setSucceed(true);
            collectInfo.setFinished(true);
            return; // subTopo is empty
        }

        long eventTime = ifitDiagnoseInfo.getEventTime();
        LOGGER.info("Get ifitDiagnose event time : {} ", eventTime);
        // When the delay is too short, both flags stay unset and nothing is queried.
        if (!isEnoughDelay(eventTime)) {
            LOGGER.info("It is not enough time to collect network event issueId = {}. ",
                ifitDiagnoseInfo.getIssueId());
            return; // 不满足采集网络事件的数据条件，本次不采集
        }

        // 查询接口
        if (!CollectionUtils.isEmpty(subTopoEdges)) {
            // A set, so a node shared by several edges is queried once.
            Set<String> nodeIds = new HashSet<>(16);
            subTopoEdges.forEach(subTopoEdge -> {
                // Endpoints whose role is NODEB or EPC are skipped. For example, an edge from a
                // router to a NODEB adds only the router's id.
                if (!"NODEB".equals(subTopoEdge.getFromNodeRoleName()) && !"EPC".equals(
                    subTopoEdge.getFromNodeRoleName())) {
                    nodeIds.add(subTopoEdge.getFromNodeId());
                }

                if (!"NODEB".equals(subTopoEdge.getToNodeRoleName()) && !"EPC".equals(subTopoEdge.getToNodeRoleName())) {
                    nodeIds.add(subTopoEdge.getToNodeId());
                }
            });
            // Gets an empty list when no ids remain or the query fails, so the flags below are set
            // to succeeded in those cases as well.
            ifitDiagnoseInfo.setNetworkIssueFaultObjects(
                getAllNetworkIssueInfo(eventTime, nodeIds, ifitDiagnoseInfo.getIssueId()));
        }
        collectInfo.setSucceed(true);
        collectInfo.setFinished(true);
    }

    private List<NetworkIssueDto> getAllNetworkIssueInfo(long eventTime, Set<String> allNodeIds, String issueId) {
        // Empty when every edge endpoint had a NODEB or EPC role.
        if (AnlyCollectionUtils.isEmpty(allNodeIds)) {
            LOGGER.warn("Get NetworkIssueInfo failed, the all issue node is empty.");
            return Collections.emptyList();
        }

        List<NetworkIssueDto> allNetworkIssues = new LinkedList<>();
        int pageIndex = 0;
        long totalNum = 0;
        try {
            // Pages are 1-based. With totalNum 120, page 1 (50 < 120) and page 2 (100 < 120) loop
            // again, and page 3 stops (150 >= 120).
            do {
                pageIndex++;
                QueryAlternativeDataReqDto queryAlternativeDataReq = buildQueryNetworkIssuesReq(pageIndex,
                    new ArrayList<>(allNodeIds),
                    eventTime - EVENT_TIME_RANGE_LEFT,
                    eventTime + EVENT_TIME_RANGE_RIGHT);

                LOGGER.info("begin to query networkIssues req = {}", JsonUtils.toJson(queryAlternativeDataReq));
                RestfulResponse resp =
                    HttpRestClient.post(QUERY_NETWORK_ISSUE_PATH, JsonUtils.toJson(queryAlternativeDataReq));
                // A non-200 status on any page drops the pages already gathered and returns an
                // empty list.
                if (resp.getStatus() != HTTP_OK) {
                    LOGGER.error("queryNetworkIssues http failed status = {}", resp.getStatus());
                    return Collections.emptyList();
                }
                NetworkIssuesResponse response =
                    JsonUtils.fromJson(resp.getResponseContent(), NetworkIssuesResponse.class);
                LOGGER.info("end to query networkIssues resp = {}", JsonUtils.toJson(response));
                // totalNum is read again from each page, and the loop test uses the latest value.
                totalNum = response.getTotalNum();
                allNetworkIssues.addAll(response.getNetworkIssues());
            } while (totalNum > PAGE_SIZE * (long) pageIndex);
        } catch (AnlyServiceException e) {
            LOGGER.error("queryNetworkIssues has exception = ", e);
        }

        if (AnlyCollectionUtils.isEmpty(allNetworkIssues)) {
            LOGGER.warn("Get NetworkIssueInfo is empty");
            return Collections.emptyList();
        }

        // The same event can appear more than once across pages or states, so it is reduced to one
        // record per hash key.
        Map<String, NetworkIssueDto> lastNetworkIssues = getLatestNetworkIssues(allNetworkIssues);

        LOGGER.info("Finish collect network issues size = {} totalNum = {} lastNum = {} by ifitIssueId = {}",
            allNetworkIssues.size(), totalNum, lastNetworkIssues.size(), issueId);
        // Order follows the HashMap, not the order of the query results.
        return new ArrayList<>(lastNetworkIssues.values());
    }

    /**
     * 按照事件唯一id，从采集到的所有事件中，选择 csn 值最大的最新事件（最新状态）
     *
     * @param allNetworkIssues allNetworkIssues
     * @return 按照hashKey分类的事件的最后一次状态（即 csn 最大）
     */
    private Map<String, NetworkIssueDto> getLatestNetworkIssues(List<NetworkIssueDto> allNetworkIssues) {
        Map<String, NetworkIssueDto> lastNetworkIssues = new HashMap<>();
        for (NetworkIssueDto networkIssueDto : allNetworkIssues) {
            String key = networkIssueDto.getHashKey();
            // If either csn is null, the record already stored is kept. Equal csn values also keep
            // the earlier record.
            if (lastNetworkIssues.containsKey(key)) { // 已经包含这个key 取CSN较大的事件
                NetworkIssueDto temp = lastNetworkIssues.get(key);
                if (temp != null && temp.getCsn() != null && networkIssueDto.getCsn() != null
                    && temp.getCsn() < networkIssueDto.getCsn()) {
                    lastNetworkIssues.put(key, networkIssueDto);
                }
            } else {
                lastNetworkIssues.put(key, networkIssueDto);
            }
        }
        return lastNetworkIssues;
    }

    private QueryAlternativeDataReqDto buildQueryNetworkIssuesReq(int pageIndex, List<String> deviceIds, long startTime,
        long endTime) {
        QueryAlternativeDataReqDto queryAlternativeDataReq = new QueryAlternativeDataReqDto();
        // Sends its own copy of the id list rather than the caller's list.
        queryAlternativeDataReq.setDeviceIds(new ArrayList<>(deviceIds));
        queryAlternativeDataReq.setTimeStart(startTime);
        queryAlternativeDataReq.setTimeEnd(endTime);
        queryAlternativeDataReq.setCurrentPage(pageIndex);
        queryAlternativeDataReq.setPageSize(PAGE_SIZE);
        return queryAlternativeDataReq;
    }

    /**
     * 网络事件数据采集时间条件
     *
     * @param eventTime eventTime
     * @return 距事件发生时间已超过网络事件间隔时返回 true
     */
    private boolean isEnoughDelay(long eventTime) {
        long curTime = System.currentTimeMillis();
        // The comparison is strict, so a delay exactly equal to the interval is not yet enough.
        return curTime - eventTime > CommonUtils.calculateNetworkIncidentIntervalMill();
    }
}
