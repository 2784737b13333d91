/*
 * Quartz job that, under the hop-by-hop recovery strategy, converts hop instances older than the
 * configured recovery time into end-to-end instances. It takes the strategy and the time in
 * minutes from Srv6StrategyMonitor.SRV6_CACHE_MAP, so it does nothing until that monitor has
 * cached a successful read.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6;

import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor.Srv6StrategyMonitor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao.HopInstanceDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model.HopInstanceInfo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Srv6EventDeleteJob implements Job {
    private static final Logger LOGGER = LoggerFactory.getLogger(Srv6EventDeleteJob.class);

    private static final Long MINUTE = 60000L;

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {

        if (null == context){
            return;
        }
        // 获取恢复策略
        String recoverStrategy = Srv6StrategyMonitor.SRV6_CACHE_MAP.get("recoverStrategy");
        // 获取逐hop时间
        String hopbyhopReoverTime = Srv6StrategyMonitor.SRV6_CACHE_MAP.get("hopbyhopReoverTime");
        // Null or empty values, as before the monitor's first successful run, skip the whole run.
        if (StringUtils.isEmpty(recoverStrategy) || StringUtils.isEmpty(hopbyhopReoverTime)){
            LOGGER.warn("the recoverStrategy or hopbyhopReoverTime is null, dont do anything.");
            return;
        }
        // e2e恢复方式不需要删除
        if ("e2e".equals(recoverStrategy)){
            LOGGER.warn("the recoverStrategy is e2e, dont do anything.");
            return;
        }
        // 逐hop恢复方式
        long endTime = System.currentTimeMillis();
        HopInstanceDao hopInstanceDao = SpringBeanHelper.getBean(HopInstanceDao.class);
        // 截止时间为当前时间减去逐hop恢复时长
        endTime = endTime - (Integer.parseInt(hopbyhopReoverTime) * MINUTE);
        // The cutoff is passed to the DAO query as its end time, and the resulting list goes
        // straight to modifyToe2eInstance.
        List<HopInstanceInfo> needDeleteInstance = hopInstanceDao.queryHopInstance(endTime);
        // 将逐hop实例改为e2e实例
        Srv6InstanceService srv6InstanceService = SpringBeanHelper.getBean(Srv6InstanceService.class);
        srv6InstanceService.modifyToe2eInstance(needDeleteInstance);
        LOGGER.warn("[srv6Event] delete event, the instance is  : {}", JsonUtil.toJson(needDeleteInstance));
    }

}
