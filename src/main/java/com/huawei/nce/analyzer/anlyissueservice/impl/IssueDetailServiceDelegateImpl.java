/*
 * Serves the issue-detail REST delegate by parsing JSON query strings into condition objects,
 * normalising their time window and handing them to the query, topology and delete services.
 * queryAllIssues and exportIssues share calTime, which rewrites the start and end time on the
 * condition in place. queryAllRelationDetail repeats the same window logic inline. Export and
 * delete calls write an operation log entry before delegating. The remaining methods pass their
 * arguments straight to one of the three injected services and return its result unchanged.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueDetailServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.LatestIssueIds;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.clouddragon.anlyissueservice.model.VpnEventCondition;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueDataQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueTopoQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.RestUtils;
import com.huawei.nce.analyzer.anlyissueservice.cleandata.cleanoldissue.action.IssueDataDeleteService;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.CheckIllegalChars;
import com.huawei.nce.analyzer.anlyissueservice.model.AllIssueCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.ExportReportCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.UserDefinePeriod;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.sqm.uiframework.OperLogUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component
public class IssueDetailServiceDelegateImpl implements IssueDetailServiceDelegate {
    private static final OssLog LOGGER = OssLogFactory.getLogger(IssueDetailServiceDelegateImpl.class);

    @Autowired
    private IssueDataQueryService issueDataQueryService;

    @Autowired
    private IssueDataDeleteService issueDataDeleteService;

    @Autowired
    private IssueTopoQueryService issueTopoQueryService;

    /**
     * 获取事件上报开始时间的毫秒
     *
     * @param userDefinePeriod UserDefinePeriod 枚举名
     * @param endTime          事件上报结束毫秒
     * @return 上报开始毫秒
     */
    public static Long getBeginTimeByUserPeriod(String userDefinePeriod, Long endTime) throws ServiceException {
        // EnumUtils.isValidEnum returns false for null as well as for unknown names, so both end
        // in a ServiceException here rather than a failure in valueOf below.
        if (!EnumUtils.isValidEnum(UserDefinePeriod.class, userDefinePeriod)) {
            throw new ServiceException("userDefinePeriod is illegal.{}", userDefinePeriod);
        }

        // MONTH is resolved by CommonUtils.getLastMonthFirstTime rather than by subtracting its
        // millisecond value from endTime.
        if (UserDefinePeriod.MONTH.name().equals(userDefinePeriod)) {
            return CommonUtils.getLastMonthFirstTime(endTime);
        }

        // Every other period counts its millisecond length back from endTime; a null endTime fails
        // on unboxing here.
        return endTime - UserDefinePeriod.valueOf(userDefinePeriod).getMillisecond();
    }

    @Override
    public RestResponse queryAllIssues(HttpContext context, String queryallIssuesCondition, String userDefinedPeriod)
        throws ServiceException {
        LOGGER.warn("[queryAllIssues] queryallIssuesCondition:{}", queryallIssuesCondition);
        AllIssueCondition allIssueCondition;

        // Parsing and the illegal-character check share one catch, so an IllegalArgumentException
        // from either becomes a ServiceException carrying HTTP 400; other exception types are not
        // mapped here.
        try {
            allIssueCondition = JsonUtil.fromJson(queryallIssuesCondition, AllIssueCondition.class);
            CheckIllegalChars.checkIllegalChars(allIssueCondition, Arrays.asList("op", "relatedOp"));
        } catch (IllegalArgumentException e) {
            throw new ServiceException("parameter check failed!", HttpStatus.BAD_REQUEST.value());
        }

        // This check has to run before calTime, which unboxes getEndTime into a long and would
        // throw a NullPointerException on a missing end time; here the caller gets an ERROR
        // response instead.
        if (allIssueCondition == null || allIssueCondition.getEndTime() == null) {
            LOGGER.error("Request param error: [queryAllIssues], allIssueCondition or endTime is null ");
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, RestResponse.ResultEnum.ERROR.toString(), "");
        }

        // calTime overwrites startTime and endTime on the condition, so the service below sees the
        // normalised window, not the raw request values.
        calTime(allIssueCondition, userDefinedPeriod);

        LOGGER.warn("allIssueCondition :{}", JsonUtil.toJson(allIssueCondition));

        return issueDataQueryService.queryAllIssues(allIssueCondition);
    }

    @Override
    public String exportIssues(HttpContext context, String queryallIssuesCondition, String userDefinedPeriod)
        throws ServiceException {
        ExportReportCondition exportReportCondition;
        try {
            // Only parse failures are mapped to HTTP 400 here; there is no illegal-character check
            // and no null test, so the request must carry an end time for calTime to succeed.
            exportReportCondition = JsonUtil.fromJson(queryallIssuesCondition, ExportReportCondition.class);
        } catch (IllegalArgumentException e) {
            throw new ServiceException("parameter check failed!", HttpStatus.BAD_REQUEST.value());
        }

        // ExportReportCondition is accepted where calTime expects AllIssueCondition, so it carries
        // the same time fields; the period name is also stored on it for the export service to
        // read.
        calTime(exportReportCondition, userDefinedPeriod);
        exportReportCondition.setUserDefinePeriod(userDefinedPeriod);

        String operName = I18nUtil.getMessage("issue.operation.exportissue");
        String sourceName = I18nUtil.getMessage("issue.operation.source");
        String detailmsg = I18nUtil.getMessage("issue.operation.exportissue");
        // The operation log is written with a success flag of true before the export runs, so the
        // entry exists even if the export then fails.
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);
        return issueDataQueryService.exportIssues(context, exportReportCondition);
    }

    @Override
    public String getFileStatus(HttpContext context, String fileName) {
        LOGGER.info("[Begin]: getFileStatus fileName {}", fileName);
        return issueDataQueryService.getFileStatus(fileName);
    }

    @Override
    public void cleanissueTask(HttpContext context) {
        // Issues are cleaned first, then expired event data; an exception from cleanIssue stops
        // the second call from running.
        issueDataDeleteService.cleanIssue();
        // 清理过期的事件数据
        issueDataDeleteService.cleanExpireEventData();
    }

    @Override
    public void cleanVpnEvent(HttpContext context, VpnEventCondition requestInfo) {
        // 按VPN条件清理事件
        LOGGER.warn("[cleanVpnEvent] requestInfo:[{}].", requestInfo);
        issueDataDeleteService.cleanEventsByVpnInfo(requestInfo);
    }

    @Override
    public Integer deleteIssues(HttpContext context, String ids) {
        LOGGER.warn("[deleteIssues] ids:{}", ids);
        String operName = I18nUtil.getMessage("issue.operation.deleteissues");
        String sourceName = I18nUtil.getMessage("issue.operation.source");
        String detailmsg = I18nUtil.getMessage("issue.operation.deleteissues");
        // As with export, the log entry is written and marked successful before deletion; the ids
        // string is passed on unparsed and the service's count is returned.
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);
        return issueDataQueryService.deleteIssues(ids);
    }

    @Override
    public LatestIssueIds getBsLatestIssues(HttpContext context, Long endTime, String nodeName, Integer pageSize,
        Integer pageNum) throws ServiceException {
        LatestIssueIds result = new LatestIssueIds();
        List<String> latestIssueIds = issueDataQueryService.getBsLatestIssues(endTime, nodeName, pageSize, pageNum);
        // A null list from the service yields an empty LatestIssueIds rather than null.
        if (latestIssueIds != null) {
            result.addAll(latestIssueIds);
        }
        return result;
    }

    @Override
    public RestResponse queryIssueAnalysisConclusion(HttpContext context, String issueId) {
        return issueDataQueryService.getIssueFaultInfo(issueId);
    }

    @Override
    public RestResponse queryIssueFlowInfo(HttpContext context, String issueId) throws ServiceException {
        return issueTopoQueryService.getIssueFlow(issueId);
    }

    @Override
    public RestResponse queryIssueTop3Flow(HttpContext context, String issueId, String domainType) {
        return issueTopoQueryService.queryIssueTop3Flow(issueId, domainType);
    }

    @Override
    public RestResponse queryAllRelationDetail(HttpContext context, String queryallIssuesCondition,
        String userDefinedPeriod) throws ServiceException {
        LOGGER.warn("queryAllIssuesDetail queryallIssuesCondition:{}", queryallIssuesCondition);
        AllIssueCondition allIssueCondition;
        // Unlike queryAllIssues, no illegal-character check runs and an IllegalArgumentException
        // from parsing is not mapped to HTTP 400.
        allIssueCondition = JsonUtil.fromJson(queryallIssuesCondition, AllIssueCondition.class);
        LOGGER.warn("allIssueCondition :{}    isnull:{}", allIssueCondition, allIssueCondition == null);
        if (allIssueCondition == null || allIssueCondition.getEndTime() == null) {
            LOGGER.error(
                "[queryAllRelationDetail]Request param error: [queryAllIssues], allIssueCondition or endTime is null ");
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, RestResponse.ResultEnum.ERROR.toString(), "");
        }
        // The window logic from here to setEndTime matches calTime; change both together to keep
        // the two queries on the same window.
        long endTime = allIssueCondition.getEndTime();
        Long startTime = 0L;
        if (UserDefinePeriod.DAY.name().equals(userDefinedPeriod)) {
            startTime = allIssueCondition.getEndTime();
            endTime = startTime + UserDefinePeriod.DAY.getMillisecond();
        }

        if (UserDefinePeriod.CURRENT.name().equals(userDefinedPeriod)) {
            long currentDayZero = CommonUtils.getZeroPointOfDay();
            startTime = (currentDayZero - UserDefinePeriod.WEEK.getMillisecond())
                + UserDefinePeriod.DAY.getMillisecond();
        }

        if (allIssueCondition.getCustomizeStartTime() != null
            && allIssueCondition.getCustomizeStartTime() > startTime) {
            startTime = allIssueCondition.getCustomizeStartTime();
        }

        if (allIssueCondition.getCustomizeEndTime() != null && allIssueCondition.getCustomizeEndTime() < endTime) {
            endTime = allIssueCondition.getCustomizeEndTime();
        }

        allIssueCondition.setStartTime(startTime);
        allIssueCondition.setEndTime(endTime);

        return issueDataQueryService.queryAllIssuesDetail(allIssueCondition);
    }

    @Override
    public String getIssueServiceIps(HttpContext context, String issueId) {
        return issueDataQueryService.getServiceInfo(issueId);
    }


    /**
     * Derives the query window from the period name: DAY treats the given end time as the start
     * and extends the end by one DAY span, CURRENT starts one DAY span after the point a WEEK
     * before the getZeroPointOfDay value and keeps the given end, and any other name starts at 0
     * with the given end.
     */
    private void calTime(AllIssueCondition allIssueCondition, String userDefinedPeriod) {
        // Unboxing requires a non-null end time, which queryAllIssues checks first and
        // exportIssues relies on the request to supply.
        long endTime = allIssueCondition.getEndTime();
        Long startTime = 0L;
        if (UserDefinePeriod.DAY.name().equals(userDefinedPeriod)) {
            startTime = endTime;
            endTime = startTime + UserDefinePeriod.DAY.getMillisecond();
        }

        if (UserDefinePeriod.CURRENT.name().equals(userDefinedPeriod)) {
            long currentDayZero = CommonUtils.getZeroPointOfDay();
            startTime = (currentDayZero - UserDefinePeriod.WEEK.getMillisecond()) + UserDefinePeriod.DAY
                .getMillisecond();
        }

        // Custom bounds can only narrow the window: with start 100, a customizeStartTime of 150
        // moves the start to 150, while 50 leaves it at 100.
        if (allIssueCondition.getCustomizeStartTime() != null
            && allIssueCondition.getCustomizeStartTime() > startTime) {
            startTime = allIssueCondition.getCustomizeStartTime();
        }

        // Likewise customizeEndTime only lowers the end; a value above the computed end is
        // ignored.
        if (allIssueCondition.getCustomizeEndTime() != null && allIssueCondition.getCustomizeEndTime() < endTime) {
            endTime = allIssueCondition.getCustomizeEndTime();
        }

        allIssueCondition.setStartTime(startTime);
        allIssueCondition.setEndTime(endTime);
    }

}
