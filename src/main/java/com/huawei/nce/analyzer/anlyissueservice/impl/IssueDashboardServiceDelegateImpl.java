/*
 * Serves the issue dashboard and one status-maintenance job. It builds overview counts per fault
 * type for a chosen period, an hourly issue trend and diagnosed/undiagnosed totals over the last
 * seven local days, and the top five base stations. The seven-day window starts at local midnight
 * six days before today, as computed by getStartDayZero. updateIssueBsResumeStatus marks issues
 * whose base stations have recovered. It then, in order, sends northbound incidents when that
 * feature is on, deploys KPI tags and may send alarm-clear messages on a short-lived thread pool.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.IssueDashboardServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.IssueCountPair;
import com.huawei.clouddragon.anlyissueservice.model.IssueNodebCount;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.dao.AnlyIssueServiceConfigDao;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.IncidentObject;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.Notification;
import com.huawei.nce.analyzer.anlycommon.nbi.service.IssueNorthBoundEnableService;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.kpitag.deploy.DeployTagService;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action.AlaramSendThread;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action.AlarmThreadFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.StatusConstant;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler.IssueDataHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.model.AllIssueCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueRelationBs;
import com.huawei.nce.analyzer.anlyissueservice.model.UserDefinePeriod;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class IssueDashboardServiceDelegateImpl implements IssueDashboardServiceDelegate {
    private static final OssLog LOGGER = OssLogFactory.getLogger(IssueDashboardServiceDelegateImpl.class);

    // 故障类型
    private static final Integer ISSUE_TYPE_LOSS_BAD_INDEX = 1;
    /**
     * Integer type codes go to queryIssueCountByTimeAndIssueType. The matching strings below are
     * both result-map keys and the faultType filter for the unrecovered queries.
     */
    private static final Integer ISSUE_TYPE_DELAY_BAD_INDEX = 2;
    private static final Integer ISSUE_TYPE_LOSS_SUSPEND_INDEX = 3;
    private static final String ISSUE_TYPE_LOSS_BAD_STR = "BadQualityLoss";
    private static final String ISSUE_TYPE_DELAY_BAD_STR = "BadQualityDelay";
    private static final String ISSUE_TYPE_LOSS_SUSPEND_STR = "SuspendLoss";

    /**
     * Result-map keys for the unrecovered counts, one per fault type.
     */
    private static final String ISSUE_TYPE_LOSS_BAD_UNRECOVER_STR = "BadQualityLossUnrecover";
    private static final String ISSUE_TYPE_DELAY_BAD_UNRECOVER_STR = "BadQualityDelayUnrecover";
    private static final String ISSUE_TYPE_LOSS_SUSPEND_UNRECOVER_STR = "SuspendLossUnrecover";

    // 最近一周top5基站故障

    private static final Integer TOPN_ISSUE = 5;
    private static final Long HOUR_TIME_MILL_SECOND = 3600000L;
    /**
     * One bucket per hour over seven days (7 × 24 = 168), used only as the initial capacity of the
     * trend map and list.
     */
    private static final int ISSUE_THREND_NUM = 168;
    private static final int THOUSAND = 1000;

    private IssueInfoDao issueInfoDao;

    @Autowired
    private DeployTagService deployTagService;

    @Autowired
    private IssueNorthBoundEnableService issueNorthBoundEnableService;

    @Autowired
    private FaultDetailDao faultDetailDao;

    @Autowired
    private IssueDataHandler issueDataHandler;

    /**
     * The DAO comes in through this setter, while the other collaborators are injected into
     * fields.
     */
    @Autowired
    public void setDataBaseDao(IssueInfoDao issueInfoDao) {
        this.issueInfoDao = issueInfoDao;
    }

    @Override
    public Map<String, Long> getOverviewIssueInfo(HttpContext context, Long timestamp, String userDefinedPeriod, String region) {
        // For any period other than DAY or CURRENT the start stays 0, so the count covers
        // everything from the epoch up to timestamp.
        Long startTime = 0L;
        long endTime = timestamp;
        // DAY takes timestamp as the start of the day to show and ends exactly one DAY length
        // later.
        if (UserDefinePeriod.DAY.name().equals(userDefinedPeriod)) {
            // 一天
            startTime = timestamp;
            endTime = timestamp + UserDefinePeriod.DAY.getMillisecond();
        }
        // CURRENT keeps endTime at the given timestamp and moves the start back to local midnight
        // six days before today, giving seven calendar days including today.
        if (UserDefinePeriod.CURRENT.name().equals(userDefinedPeriod)) {
            // 查询近一周的今日的数据
            long currentDayZero = CommonUtils.getZeroPointOfDay(); //当前时间0点按设置时区
            startTime = currentDayZero - UserDefinePeriod.WEEK.getMillisecond() + UserDefinePeriod.DAY.getMillisecond();
        }
        LOGGER.warn("get issue overview request, startTime:{}, endTime:{}, userDefinedPeriod:{}, region:{}",
                startTime, endTime, userDefinedPeriod, region);
        Map<String, Long> retMap = new HashMap<>();
        // 按时间及region查询故障主动上报总数
        Long badLossCount = issueInfoDao.queryIssueCountByTimeAndIssueType(startTime, endTime, region, ISSUE_TYPE_LOSS_BAD_INDEX);
        retMap.put(ISSUE_TYPE_LOSS_BAD_STR, badLossCount);

        //未恢复主动上报.要求传递参数0
        Integer unResumeBadLossCount = queryIssueByAllIssueCondition(startTime, endTime, region, ISSUE_TYPE_LOSS_BAD_STR, "0");
        retMap.put(ISSUE_TYPE_LOSS_BAD_UNRECOVER_STR, unResumeBadLossCount.longValue());

        Long badDelayCount = issueInfoDao.queryIssueCountByTimeAndIssueType(startTime, endTime, region, ISSUE_TYPE_DELAY_BAD_INDEX);
        retMap.put(ISSUE_TYPE_DELAY_BAD_STR, badDelayCount);

        //未恢复time delay故障 要求传递参数0
        Integer unResumeBadDelayCount = queryIssueByAllIssueCondition(startTime, endTime, region, ISSUE_TYPE_DELAY_BAD_STR, "0");
        retMap.put(ISSUE_TYPE_DELAY_BAD_UNRECOVER_STR, unResumeBadDelayCount.longValue());

        Long suspendCount = issueInfoDao.queryIssueCountByTimeAndIssueType(startTime, endTime, region, ISSUE_TYPE_LOSS_SUSPEND_INDEX);
        retMap.put(ISSUE_TYPE_LOSS_SUSPEND_STR, suspendCount);

        //未恢复中断故障 要求传递参数0
        Integer unResumeSuspendCount = queryIssueByAllIssueCondition(startTime, endTime, region, ISSUE_TYPE_LOSS_SUSPEND_STR, "0");
        retMap.put(ISSUE_TYPE_LOSS_SUSPEND_UNRECOVER_STR, unResumeSuspendCount.longValue());
        return retMap;
    }

    //根据各种条件查询故障总数: 此处重用现有内部接口，过滤的服务恢复状态传进去即可
    private Integer queryIssueByAllIssueCondition(Long startTime, Long endTime, String region, String faultType, String resumeStatus) {
        AllIssueCondition allIssueCondition = new AllIssueCondition();
        allIssueCondition.setStartTime(startTime);
        allIssueCondition.setEndTime(endTime);
        allIssueCondition.setArea(region);

        //起止时间，故障类型，服务恢复状态
        allIssueCondition.setFaultType(faultType);
        allIssueCondition.setServiceResumeStatus(resumeStatus);

        return issueInfoDao.queryIssueInfoCount(allIssueCondition);
    }

    @Override
    public List<IssueCountPair> getIssueThrend(HttpContext context, String region) {
        LOGGER.warn("query issue thrend, region: {}", region);
        // 查询故障发生时间
        List<Long> issueStartTime = issueInfoDao.queryIssueTime(region);
        if (CollectionUtils.isEmpty(issueStartTime)) {
            LOGGER.error("Request param error: [getIssueThrend], issueStartTime is null from region: {}", region);
            return new ArrayList<>();
        }
        // 当前整点时刻
        long currentTime = System.currentTimeMillis() / HOUR_TIME_MILL_SECOND * HOUR_TIME_MILL_SECOND;
        long startDayZero = getStartDayZero(currentTime);
        Map<Long, Integer> issueNumByTime = new HashMap<>(ISSUE_THREND_NUM);
        // 初始化结果集
        for (long startTime = startDayZero; startTime < currentTime; startTime += HOUR_TIME_MILL_SECOND) {
            issueNumByTime.put(startTime, 0);
        }
        for (Long issueTime : issueStartTime) {
            // 在最近一周起始零点至当前整点之间
            if (issueTime >= startDayZero && issueTime < currentTime) {
                // Floors to the hour on the epoch grid, e.g. 5,400,000 ms becomes 3,600,000 ms.
                // getOrDefault covers a key that was not pre-filled.
                Long convertTime = (issueTime / HOUR_TIME_MILL_SECOND) * HOUR_TIME_MILL_SECOND;
                issueNumByTime.put(convertTime, issueNumByTime.getOrDefault(convertTime, 0) + 1);
            }
            // 不在该时间范围内的数据默认抛弃
        }

        List<IssueCountPair> issueCountPairs = new ArrayList<>(ISSUE_THREND_NUM);
        // HashMap iteration order is arbitrary, so the list must be sorted afterwards.
        for (Map.Entry<Long, Integer> issueEntry : issueNumByTime.entrySet()) {
            IssueCountPair issueCountPair = new IssueCountPair();
            issueCountPair.setTimeId(issueEntry.getKey());
            issueCountPair.setIssueCount(issueEntry.getValue().doubleValue());
            issueCountPairs.add(issueCountPair);
        }
        // 排序时间
        issueCountPairs.sort(new IssueCountCompartor());
        return issueCountPairs;
    }

    /**
     * Compares only timeId. Serializable is implemented alongside Comparator.
     */
    static class IssueCountCompartor implements Comparator<IssueCountPair>, Serializable {
        private static final long serialVersionUID = -1363575097722010692L;

        @Override
        public int compare(IssueCountPair o1, IssueCountPair o2) {
            return o1.getTimeId().compareTo(o2.getTimeId());
        }
    }

    @Override
    public String getIssueTypeThrend(HttpContext context, String region) {
        // 最近一周起始零点
        long startDayZero = getStartDayZero(System.currentTimeMillis());
        // 已诊断结论为1
        int diagnosedCount = issueInfoDao.queryIssueCount(region, 1, startDayZero);
        // 未诊断结论为-1
        int unDiagnosedCount = issueInfoDao.queryIssueCount(region, -1, startDayZero);
        // The JSON is built by concatenation, which needs no escaping because both values are
        // ints, e.g. {"isDiagnosed": 3, "unDiagnosed": 1}.
        return "{\"isDiagnosed\": " + diagnosedCount + ", \"unDiagnosed\": " + unDiagnosedCount + "}";
    }

    @Override
    public List<IssueNodebCount> getTopIssueNodebCount(HttpContext context, String region) {
        // 最近一周起始零点
        long startDayZero = getStartDayZero(System.currentTimeMillis());
        // TOPN_ISSUE limits the DAO result to five base stations within the seven-day window.
        return issueInfoDao.queryTopnIssueNodebCount(region, TOPN_ISSUE, startDayZero);
    }

    /**
     * 计算最近一周（含今日）起始日0点按设置时区的毫秒值
     */
    private long getStartDayZero(long currentTime) {
        // 按设置时区的当前日期，其0点的毫秒值utc
        long currentDayZero = (currentTime + TimeZone.getDefault().getRawOffset())
                / UserDefinePeriod.DAY.getMillisecond() * UserDefinePeriod.DAY.getMillisecond();
        // 当前天0点的毫秒值按设置时区
        currentDayZero -= TimeZone.getDefault().getRawOffset();
        // Adding the default zone's raw offset before flooring to whole days, then removing it,
        // gives local midnight; daylight saving is not applied. If DAY is 24 h and the offset is
        // +8 h, 27:00 UTC gives (27+8)/24 = 1 day, so 24 − 8 = 16:00 UTC. Going back a week and
        // forward a day then lands six days earlier.
        return currentDayZero - UserDefinePeriod.WEEK.getMillisecond() + UserDefinePeriod.DAY.getMillisecond();
    }

    @Override
    public void updateIssueBsResumeStatus(HttpContext context) {
        LOGGER.warn("[updateIssueBsResumeStatus] begin.");
        // An empty result ends the job early, so no update, notification, tagging or alarm step
        // runs.
        List<IssueRelationBs> issueRelationBsList = issueInfoDao.queryNoResumeIssue();
        if (CollectionUtils.isEmpty(issueRelationBsList)) {
            LOGGER.error("no recover issue's event have not all recovered.");
            return;
        }
        LOGGER.warn("new issue recovered, size:{}", issueRelationBsList.size());
        List<IssuePojo> issueInfos = new ArrayList<>();
        for (IssueRelationBs relationBs : issueRelationBsList) {
            IssuePojo issuePojo = new IssuePojo();
            issuePojo.setIssueId(relationBs.getIssueId());
            // Every returned issue gets the same recovered status.
            issuePojo.setServiceResumeStatus(StatusConstant.BASESTATION_RECOVERED);
            // 取关联基站的最大恢复时间作为服务恢复时间
            issuePojo.setServiceResumeTime(relationBs.getMaxRecoverTime());
            issueInfos.add(issuePojo);
        }
        // The status update runs before the notification, tagging and alarm steps, so a failure in
        // any of them leaves the issues already marked recovered.
        issueInfoDao.updateIssueServiceStatus(issueInfos);

        // 北向上报故障恢复
        if(issueNorthBoundEnableService.isFeatureEnabled()){
            // buildIncident returns an Optional per issue. Issues without an incident are dropped,
            // so the sent list can be shorter than issueInfos.
            List<IncidentObject> incidentObjects = issueInfos.stream()
                    .map(issue -> issueDataHandler.buildIncident(issue.getIssueId()))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .collect(Collectors.toList());
            LOGGER.info("Generate incident size : {}", incidentObjects.size());
            Notification.notify(incidentObjects);
            LOGGER.info("Finish send incidentObjects to north");
        }

        // Tags are deployed for every updated issue, whether or not northbound sending is enabled.
        List<String> issuIds = issueInfos.stream().map(IssuePojo::getIssueId).collect(Collectors.toList());
        deployTagService.deployKpiTag(issuIds);
        LOGGER.warn("updateIssueBsResumeStatus end.");
        //上报清除故障告警
        sendClearAlarmMsg(issueInfos);
    }

    //服务恢复时,告警自动清除上报
    private void sendClearAlarmMsg(List<IssuePojo> issueInfos) {
        // The config DAO is looked up on each call. A missing setting defaults to "0", which
        // leaves alarm reporting off.
        AnlyIssueServiceConfigDao anlyIssueServiceConfigDao = SpringBeanHelper.getBean(AnlyIssueServiceConfigDao.class);
        String isReport = anlyIssueServiceConfigDao.queryConfigByName("IS_REPORT_DIAGNOSE_ALARM", "0");
        if ("1".equalsIgnoreCase(isReport)) {
            // A single task carries the whole batch of recovered issues.
            AlaramSendThread alaramSendThread = new AlaramSendThread(null, issueInfos, true);
            // A new pool is created per call. It has ten fixed threads and a queue bounded at ten,
            // but only one task is ever submitted.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(10, 10, 300L, TimeUnit.SECONDS,
                    new LinkedBlockingDeque(10),
                    new AlarmThreadFactory());
            // After execute, shutdown lets the submitted task finish while refusing new ones. This
            // method returns without waiting for the alarms to be sent.
            threadPoolExecutor.execute(alaramSendThread);
            // 任务执行完后释放线程池
            threadPoolExecutor.shutdown();
        }
    }
}
