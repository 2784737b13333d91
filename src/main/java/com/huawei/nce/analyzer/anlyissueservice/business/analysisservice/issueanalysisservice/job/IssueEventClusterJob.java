/*
 * Quartz job that turns each firing into event-cluster dispatches. It reads the ParentTaskInfo
 * stored under "taskInfo" in the job data and builds a window whose end is a configured delay
 * before the trigger's previous fire time, with a start derived from that end and a configured
 * period. It serializes the window as JSON into a DispatchAdditionCondition and hands it to
 * TaskDispatchStarter once per comma-separated entity type. Both settings are read on every
 * firing, so config changes apply without rescheduling.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.job;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.model.SubTaskEventData;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskDispatchStarter;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 切片网络事件聚合任务
 *
 */
public class IssueEventClusterJob implements Job {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueEventClusterJob.class);

    /**
     * 换算单位
     */
    private static final long MIN_TO_S = 60;

    /**
     * 换算单位
     */
    private static final long MS_TO_S = 1000;

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        // A null context returns without logging or dispatching.
        if (null == context) {
            return;
        }
        Object obj = context.getJobDetail().getJobDataMap().get("taskInfo");
        if (obj instanceof ParentTaskInfo) {
            ParentTaskInfo taskInfo = (ParentTaskInfo) obj;
            String entityType = taskInfo.getEntityType();
            // The end of the window comes from the trigger schedule, in epoch milliseconds, rather
            // than from the system clock.
            long endTime = context.getTrigger().getPreviousFireTime().getTime();
            String readEventDelayPeriodStr = IssueConfig.getProperty("read.event.delay.period.5gapp")
                    .orElse("1");
            // Unlike the period in getEventStartTime, this value is parsed without a numeric
            // check, so a non-numeric setting throws NumberFormatException and nothing is
            // dispatched.
            int readEventDelayPeriod = Integer.parseInt(readEventDelayPeriodStr);
            // The int delay is widened to long by the long constants before multiplying, so a
            // delay of 1 gives 1 * 60 * 1000 = 60000 ms subtracted from the end.
            endTime -= readEventDelayPeriod * MIN_TO_S * MS_TO_S;
            long startTime = getEventStartTime(endTime);
            SubTaskEventData subTaskEventData = new SubTaskEventData(startTime, endTime);
            DispatchAdditionCondition dispatchAdditionCondition = new DispatchAdditionCondition(
                    SubTaskEventData.class.getName(), JSONObject.toJSONString(subTaskEventData));
            TaskDispatchStarter taskDispatchStarter = SpringBeanHelper.getBean(TaskDispatchStarter.class);

            // Each entity type gets its own dispatch with the same single task id and the same
            // window condition; tokens are used exactly as split, without trimming.
            Arrays.stream(entityType.split(",")).forEach(
                    entityToEffect -> taskDispatchStarter.dispatch(Collections.singletonList(taskInfo.getTaskId()),
                            TaskTypeEnum.EVENT_CLUSTER, entityToEffect, dispatchAdditionCondition, false));
            LOGGER.warn("[EventCluster]event cluster task is dispatched successfully: {}", taskInfo.getTaskName());
        } else {
            LOGGER.error("[EventCluster]TaskInfo is illegal.");
        }
    }

    /**
     * 获取开始窗口
     *
     * @return 返回开始窗口
     */
    private long getEventStartTime(long endTime) {
        String timeIntervalStr = IssueConfig.getProperty("event.calc.period").orElse("1");
        // Defaults to 1; isNumeric rejects empty strings, signs and decimals, so values such as -5
        // or 2.5 also fall back to 1.
        int timeInterval = Integer.parseInt("1");
        if (StringUtils.isNumeric(timeIntervalStr)) {
            timeInterval = Integer.parseInt(timeIntervalStr);
        }
        // Passes the end date and the period to CommonUtils and returns the resulting date in
        // epoch milliseconds as the window start.
        return CommonUtils.getDateBeforeSpecifyMinutes(new Date(endTime), timeInterval).getTime();
    }
}
