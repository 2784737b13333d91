/*
 * Quartz job that turns recent VLL events into hop instances. Unless "ifitAutoMonitor" in
 * Srv6StrategyMonitor.SRV6_CACHE_MAP is "false", it gets an event time range from
 * TrigerHopByHopUtil and queries EventInfoDao for "vll" events in that range. It then keeps one
 * event per source node and instance name and passes those to
 * VllInstanceService.createHopInstance.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.EventOriginDataQueryCateria;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query.TimeRange;
import com.huawei.nce.analyzer.anlyissueservice.common.cache.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.Srv6StrategyMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.util.TrigerHopByHopUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 查询VLL事件
 **/
@Component
public class VllEventJob implements Job {
    private static final Logger LOGGER = LoggerFactory.getLogger(VllEventJob.class);


    @Override
    public void execute(JobExecutionContext context) {
        LOGGER.warn("Begin excute VLL event job.");

        String ifitAutoMonitor = Srv6StrategyMonitor.SRV6_CACHE_MAP.get("ifitAutoMonitor");
        // Only the exact string "false" disables the job; a missing key (null) or any other value
        // lets it run.
        if ("false".equals(ifitAutoMonitor)) {
            LOGGER.warn("VLL ifitAutoMonitor is false, no need send hopbyhop.");
            return;
        }
        // If the trigger context yields no range, there is nothing to query, so the run ends
        // quietly.
        Optional<TimeRange> eventTimeRange = TrigerHopByHopUtil.getEventTimeRange(context);
        if (!eventTimeRange.isPresent()) {
            return;
        }

        EventOriginDataQueryCateria queryCateria = EventOriginDataQueryCateria.builder()
                .eventType("vll")
                .eventTimeRange(eventTimeRange.get()).build();
        EventInfoDao eventInfoDao = SpringBeanHelper.getBean(EventInfoDao.class);
        List<EventInfo> eventInfos = eventInfoDao.queryEventByType(queryCateria);
        if (CollectionUtils.isEmpty(eventInfos)) {
            LOGGER.warn("VLL eventInfo is null, don't create hop instance");
            return;
        }

        // Drops repeats in place, keeping the first event for each srcNodeId-instanceName key. For
        // example, two events for node "n1" and instance "vll1" both produce the key "n1-vll1",
        // and only the first stays. A null id or name becomes the text "null" in the key.
        Set<String> cache = new HashSet<>();
        Iterator<EventInfo> iterator = eventInfos.iterator();
        while (iterator.hasNext()) {
            EventInfo eventInfo = iterator.next();
            String instanceName = eventInfo.getInstanceName();
            String srcNodeId = eventInfo.getSrcNodeId();
            String tempName = srcNodeId + "-" + instanceName;
            if (cache.contains(tempName)) {
                iterator.remove();
                continue;
            }
            cache.add(tempName);
        }

        // 下发
        VllInstanceService vllInstanceService = SpringBeanHelper.getBean(VllInstanceService.class);
        // The list passed on is the same one that was queried, now without duplicates.
        vllInstanceService.createHopInstance(eventInfos);
        LOGGER.warn("create VLL Hop Instance over");
    }
}
