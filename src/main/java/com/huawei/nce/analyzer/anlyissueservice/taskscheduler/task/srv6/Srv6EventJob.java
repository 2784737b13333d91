/*
 * Quartz job that turns recent SRv6 events into hop-by-hop instances. It builds a time window that
 * ends at the trigger's previous fire time minus a configured delay. It then queries events of
 * type srv6 in that window, keeps one event per source node and instance name, and passes the rest
 * to Srv6InstanceService.modifyToHopInstance. The ifitAutoMonitor flag it checks first comes from
 * Srv6StrategyMonitor.SRV6_CACHE_MAP.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6;

import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.EventOriginDataQueryCateria;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query.TimeRange;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.Srv6StrategyMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Srv6EventJob implements Job {
    private static final Logger LOGGER = LoggerFactory.getLogger(Srv6EventJob.class);

    private static final long MINUTE = 60000L;

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        if (null == context){
            return;
        }
        // 获取是否启用automonitor
        String ifitAutoMonitor = Srv6StrategyMonitor.SRV6_CACHE_MAP.get("ifitAutoMonitor");
        // Only the exact string "false" stops the run; a missing key, as before the monitor's
        // first read, lets it continue.
        if ("false".equals(ifitAutoMonitor)){
            LOGGER.warn("ifitAutoMonitor is false, no need send hopbyhop.");
            return;
        }
        // 以上次触发时间作为告警查询的截止时间
        long endTime = context.getTrigger().getPreviousFireTime().getTime();
        // 获取告警延迟配置
        String readEventDelayPeriodStr = IssueConfig.getProperty("read.event.delay.period").orElse("1");
        int readEventDelayPeriod = Integer.parseInt(readEventDelayPeriodStr);
        // The delay is in minutes and defaults to "1": a previous fire time of T ms with a delay
        // of 2 gives an end time of T - 120,000.
        endTime = endTime - (readEventDelayPeriod * MINUTE);
        // The start time comes from CommonUtils.getDateBeforeSpecifyMinutes, applied to this end
        // time with the event.calc.period value.
        long startTime = getEventStartTime(endTime);
        // 根据startTime和endTime查询srv6告警
        EventInfoDao eventInfoDao = SpringBeanHelper.getBean(EventInfoDao.class);
        TimeRange eventTimeRange = TimeRange.builder().startTime(startTime).endTime(endTime).build();
        EventOriginDataQueryCateria queryCateria = EventOriginDataQueryCateria.builder()
                .eventType("srv6")
                .eventTimeRange(eventTimeRange)
                .build();
        List<EventInfo> eventInfos = eventInfoDao.queryEventByType(queryCateria);
        // A null or empty query result ends the run without creating any instance.
        if (CollectionUtils.isEmpty(eventInfos)){
            LOGGER.warn("eventInfos is null, dont create hop instance");
            return;
        }
        // 根据srcNodeId和instanceName去重
        Set<String> cache = new HashSet<>();
        // Duplicates are removed in place from the DAO's list, keeping the first event for each
        // srcNodeId-instanceName pair. A null id becomes the text "null" in the key.
        Iterator<EventInfo> iterator = eventInfos.iterator();
        while (iterator.hasNext()) {
            EventInfo eventInfo = iterator.next();
            String instanceName = eventInfo.getInstanceName();
            String srcNodeId = eventInfo.getSrcNodeId();
            String tempName = srcNodeId + "-" +instanceName;
            if (cache.contains(tempName)) {
                iterator.remove();
            } else {
                cache.add(tempName);
            }
        }
        // 根据去重后的告警创建逐hop实例
        Srv6InstanceService.modifyToHopInstance(eventInfos);
        LOGGER.warn("create Hop Instance over");
    }

    /**
     * 获取最小告警时间
     *
     * @param endTime  告警时间最大值
     * @return 告警时间最小值
     */
    private long getEventStartTime(long endTime) {
        String timeIntervalStr = IssueConfig.getProperty("event.calc.period").orElse("1");
        // 默认时间区间为1分钟
        int timeInterval = Integer.parseInt("1");
        // A missing, empty or non-numeric value, including a negative one such as "-1", keeps the
        // one-minute default, since isNumeric accepts digits only.
        if (StringUtils.isNumeric(timeIntervalStr)) {
            timeInterval = Integer.parseInt(timeIntervalStr);
        }
        long startTime = CommonUtils.getDateBeforeSpecifyMinutes(new Date(endTime), timeInterval).getTime();
        LOGGER.info("the startTime is {}", startTime);
        return startTime;
    }
}
