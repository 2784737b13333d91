/*
 * Quartz job that, on each trigger, deletes hop instances older than a configured number of
 * minutes. It reads the recovery strategy and the age limit from
 * Srv6StrategyMonitor.SRV6_CACHE_MAP and stops if either is empty or the strategy is "e2e".
 * Otherwise it asks HopInstanceDao for instances before the cutoff and hands them to
 * VllInstanceService for deletion.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll;

import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.common.cache.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.Srv6StrategyMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao.HopInstanceDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopInstanceInfo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 删除VLL HopInstance实例
 **/
public class VllEventDeleteJob implements Job {
    private static final Logger LOGGER = LoggerFactory.getLogger(VllEventDeleteJob.class);

    /**
     * Milliseconds per minute, used to turn the configured minutes into a time offset.
     */
    private static final long MINUTE = 60 * 1000;

    @Override
    public void execute(JobExecutionContext context) {
        if (context == null) {
            return;
        }
        String recoverStrategy = Srv6StrategyMonitor.SRV6_CACHE_MAP.get("recoverStrategy");
        String hopbyhopReoverTime = Srv6StrategyMonitor.SRV6_CACHE_MAP.get("hopbyhopReoverTime");
        if (StringUtils.isEmpty(recoverStrategy) || StringUtils.isEmpty(hopbyhopReoverTime)) {
            LOGGER.warn("the recoverStrategy or hopbyhopReoverTime is null, dont do anything.");
            return;
        }

        if ("e2e".equals(recoverStrategy)) {
            LOGGER.warn("the recoverStrategy is e2e, dont do anything.");
            return;
        }
        long endTime = System.currentTimeMillis();
        HopInstanceDao hopInstanceDao = SpringBeanHelper.getBean(HopInstanceDao.class);

        // The cutoff is now minus the configured minutes; for example, "30" gives 30 * 60000 =
        // 1,800,000 ms before now. A non-numeric value throws NumberFormatException out of
        // execute.
        endTime = endTime - Integer.parseInt(hopbyhopReoverTime) * MINUTE;

        List<HopInstanceInfo> needDeleteInstance = hopInstanceDao.queryHopInstance(endTime);

        VllInstanceService vllInstanceService = SpringBeanHelper.getBean(VllInstanceService.class);
        vllInstanceService.deleteHopInstance(needDeleteInstance);
        LOGGER.warn("[VLLEvent] delete event, the instance is  : {}", JsonUtil.toJson(needDeleteInstance));
    }
}
