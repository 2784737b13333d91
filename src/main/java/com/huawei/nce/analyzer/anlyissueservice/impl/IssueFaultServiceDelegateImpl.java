/*
 * Re-runs diagnosis for a batch of issues: it loads the issues and their events, splits each
 * issue's events into those marked for diagnosis and the rest, starts ping orders, converts the
 * issues into diagnosis DTOs and sends them through the IFIT trace trigger, then writes the new
 * statuses back. Issues without events are not sent but still get a status update and are reported
 * back in the response map. updateDiagFailedIssue is a separate sweep that updates statuses by a
 * diagnosis timeout, and startNodebDiagnose answers with a fixed running status.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueFaultServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.NodebIssueQueryCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueDataQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.RestUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.EventIssueDataProcessor;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssuePingTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit.IssueIfitTraceTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.Issue;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext.EventInfoExt;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueRediagnoseReq;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskDispatchStarter;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IssueFaultServiceDelegateImpl implements IssueFaultServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueFaultServiceDelegateImpl.class);

    private static final String NODEB_DIAGNOSE_STATUS_RUNNING = "running";

    @Autowired
    private IssueDataQueryService issueDataQueryService;

    @Autowired
    private EventIssueDataProcessor eventIssueDataProcessor;

    @Autowired
    private IssueInfoDao issueInfoDao;

    /**
     * 开启小区诊断
     *
     * @param context               httpcontent
     * @param requestInfo           请求信息
     * @param userDefinedPeriod     时间粒度
     * @return rest response
     */
    @Override
    public RestResponse startNodebDiagnose(HttpContext context, NodebIssueQueryCondition requestInfo,
        String userDefinedPeriod) {
        // Neither the request nor the period is read; every call gets the same OK response with
        // the running status.
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "OK", NODEB_DIAGNOSE_STATUS_RUNNING);
    }

    @Override
    public RestResponse reDiagnoseIssue(HttpContext context, String ids) {
        LOGGER.info("ready to reDiagnose the issue..{}", ids);
        // The operation log is written before the request is parsed, so it is recorded even for
        // requests rejected below.
        writeOperLog(context);
        IssueRediagnoseReq issueRediagnoseReq = JsonUtil.fromJson(ids, IssueRediagnoseReq.class);
        // A null parse result yields an ERROR response instead of an exception.
        if (issueRediagnoseReq == null) {
            LOGGER.error("Request param error: [reDiagnoseIssue], unable to query issue pojo with issueId: {}", ids);
            String des = "issue id list is empty.";
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, des, des);
        }

        List<String> issueList = issueRediagnoseReq.getIssueIds();
        List<IssuePojo> issuePojos = issueDataQueryService.batchQueryIssueById(issueList);
        if (CollectionUtils.isEmpty(issuePojos)) {
            LOGGER.error("unable to query issue pojo with issueId: {}", issueList);
            String des = "no issue with issueId";
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "no issue with issueId", "no issue with issueId");
        }

        // Events for all requested ids are fetched in one call and looked up per issue by id in
        // the loop.
        Map<String, List<EventInfoExt>> allIssuelEvents = issueDataQueryService.queryEventsByIssueIds(issueList);
        List<String> noEventsIssueIds = new ArrayList<>();
        List<Issue> reDiagIssues = new ArrayList<>();
        for (IssuePojo issuePojo : issuePojos) {
            if (issuePojo == null) {
                LOGGER.warn("There is null element in batchQueryIssueById result.");
                continue;
            }

            String issueId = issuePojo.getIssueId();
            LOGGER.info("issue info with issueId {} is {}", issueId, JsonUtil.toJson(issuePojo));

            List<EventInfoExt> eventsOfCurIssue = allIssuelEvents.get(issueId);
            // Issues with no events are not diagnosed; they get status 3, are collected for the
            // error map, and are still written to the database at the end with the others.
            if (CollectionUtils.isEmpty(eventsOfCurIssue)) {
                LOGGER.error("find no events by issueId:{}", issueId);
                noEventsIssueIds.add(issueId);
                issuePojo.setStatus(3L);
                continue;
            }

            Issue finalIssuesToDiagnose = getDiagnoseIssues(issuePojo, eventsOfCurIssue);
            // Issues that are sent get status 0 and a diagnosis start time of now; these changes
            // on the pojos are only persisted by updateIssueDiag after sending.
            issuePojo.setStatus(0L);
            issuePojo.setDiagStartTime(System.currentTimeMillis());
            reDiagIssues.add(finalIssuesToDiagnose);
        }
        // ping引流
        IssuePingTrigger.getInstance().startPingOrders(reDiagIssues);

        // 重新发送下发诊断
        Map<String, String> id2Name = issuePojos.stream()
            .collect(Collectors.toMap(IssuePojo::getIssueId, IssuePojo::getIssueName));
        // id2Name is built from every queried pojo, including those without events;
        // Collectors.toMap throws IllegalStateException if two pojos share an issue id.
        List<IssueDto> list = eventIssueDataProcessor.transferToIssuesOfDiagnose(reDiagIssues, id2Name, true);
        LOGGER.info("start to send rediagnose message to dianogse service ...{}", JsonUtils.toJson(list));
        // Dispatch settings are read again on each call through buildDispatchCondition.
        IssueIfitTraceTrigger.getInstance().traceAndsendIssue(list, buildDispatchCondition());
        // 最后更新数据库
        issueInfoDao.updateIssueDiag(issuePojos);
        LOGGER.info("completely sent rediagnose message to diagnose service...");

        // Only event-less issues produce an entry, so a batch where every issue was sent returns
        // OK with an empty map.
        Map<String, String> issue2des = getErrorInfoMap(noEventsIssueIds);
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "OK", issue2des);
    }

    /**
     * Builds a new condition and has TaskDispatchStarter fill it from the IFIT_MONITOR_STRATEGY
     * setting.
     */
    private DispatchAdditionCondition buildDispatchCondition() {
        DispatchAdditionCondition condition = new DispatchAdditionCondition();
        TaskDispatchStarter.readIfitMonitorStratery(condition, "IFIT_MONITOR_STRATEGY");
        return condition;
    }

    /**
     * Collapses all failed ids into one entry: for ids a and b the map is {"a,b": localized
     * message}; an empty or null list gives an empty map.
     */
    private Map<String, String> getErrorInfoMap(List<String> issueIds) {
        Map<String, String> issue2des = new HashMap<>();
        if (CollectionUtils.isNotEmpty(issueIds)) {
            String issueNameKey = String.join(",", issueIds);
            String desc = I18nUtil.getMessage("issue.rediagnosis.ret.001");
            issue2des.put(issueNameKey, desc);
        }
        return issue2des;
    }

    private void writeOperLog(HttpContext context) {
        String operName = I18nUtil.getMessage("issue.operation.rediagnoseissue");
        String sourceName = I18nUtil.getMessage("issue.operation.source");
        String detailmsg = I18nUtil.getMessage("issue.operation.rediagnoseissue");
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);
    }

    /**
     * Builds a diagnosable Issue by copying matching bean properties from the pojo, then splitting
     * its events by the needed-to-be-diagnose flag.
     */
    private Issue getDiagnoseIssues(IssuePojo issuePojo, List<EventInfoExt> eventsOfCurIssue) {
        Issue issueToDiagnose = new Issue();
        // 这里应该是浅拷贝
        BeanUtils.copyProperties(issuePojo, issueToDiagnose);
        // The identity map only widens each EventInfoExt to EventInfo in a new list, so the
        // marking and split below work on that list rather than the caller's.
        List<EventInfo> allEvents = eventsOfCurIssue.stream().map(item -> item)
            .collect(Collectors.toList());
        // 筛选出下发诊断事件信息
        eventIssueDataProcessor.sortAndMarkTopNMultiBizExp(Collections.singletonList(Pair.of(0, allEvents)));
        // The marking call must come first, since the split reads isNeededToBeDiagnose after it;
        // events keep their list order within each group.
        List<EventInfo> topEvents = new ArrayList<>();
        List<EventInfo> remainEvents = new ArrayList<>();
        for (EventInfo eventInfo : allEvents) {
            if (eventInfo.isNeededToBeDiagnose()) {
                topEvents.add(eventInfo);
                continue;
            }
            remainEvents.add(eventInfo);
        }

        issueToDiagnose.setTopEvents(topEvents);
        issueToDiagnose.setRemainDiagnoseEvents(remainEvents);
        return issueToDiagnose;
    }

    @Override
    public void updateDiagFailedIssue(HttpContext context) {
        // 诊断超时的问题状态由0更新为2
        long issueDiagTimeout = CommonUtils
            .caculateDiagTimeOutTime("task.update.issue.diagnosetimeout.interval", "20");
        // The timeout comes from the task.update.issue.diagnosetimeout.interval setting, with "20"
        // as the default, and is passed straight to the DAO update.
        LOGGER.warn("Begin update issue status from 0 to 2, from time :{}", issueDiagTimeout);
        issueInfoDao.updateStatusByDiagExpireTime(issueDiagTimeout);
    }
}
