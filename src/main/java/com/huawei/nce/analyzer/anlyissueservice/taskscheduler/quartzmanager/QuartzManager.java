package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.quartzmanager;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.Map;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Quartz任务管理: one scheduler for the issue service's cron jobs. A job is added under its job
 * and trigger keys with a cron expression; its data map is handed to the job. Adding a job whose
 * key exists already replaces it.
 */
public final class QuartzManager {
    private static final Logger LOGGER = OssLogFactory.getLogger(QuartzManager.class);

    private static final QuartzManager INSTANCE = new QuartzManager();

    private Scheduler scheduler;

    private QuartzManager() {
    }

    public static QuartzManager getInstance() {
        return INSTANCE;
    }

    private synchronized Scheduler getScheduler() throws SchedulerException {
        if (scheduler == null) {
            scheduler = new StdSchedulerFactory().getScheduler();
        }
        if (!scheduler.isStarted()) {
            scheduler.start();
        }
        return scheduler;
    }

    /**
     * 添加一个定时任务
     *
     * @param jobName 任务名
     * @param jobGroupName 任务组名
     * @param triggerName 触发器名
     * @param triggerGroupName 触发器组名
     * @param jobClass 任务类
     * @param cron cron表达式
     * @param jobData 任务数据
     */
    public void addJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName,
        Class<? extends Job> jobClass, String cron, Map<String, Object> jobData) {
        try {
            Scheduler sched = getScheduler();
            JobDetail jobDetail = JobBuilder.newJob(jobClass).withIdentity(jobName, jobGroupName)
                .usingJobData(new JobDataMap(jobData)).build();
            Trigger trigger = TriggerBuilder.newTrigger().withIdentity(triggerName, triggerGroupName)
                .withSchedule(CronScheduleBuilder.cronSchedule(cron)).build();
            if (sched.checkExists(JobKey.jobKey(jobName, jobGroupName))) {
                sched.deleteJob(JobKey.jobKey(jobName, jobGroupName));
            }
            sched.scheduleJob(jobDetail, trigger);
        } catch (SchedulerException | RuntimeException e) {
            LOGGER.error("add job {} failed: {}", jobName, e.getMessage());
        }
    }

    /**
     * 移除一个定时任务
     *
     * @param jobName 任务名
     * @param jobGroupName 任务组名
     * @param triggerName 触发器名
     * @param triggerGroupName 触发器组名
     */
    public void removeJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName) {
        try {
            Scheduler sched = getScheduler();
            TriggerKey triggerKey = TriggerKey.triggerKey(triggerName, triggerGroupName);
            sched.pauseTrigger(triggerKey);
            sched.unscheduleJob(triggerKey);
            sched.deleteJob(JobKey.jobKey(jobName, jobGroupName));
        } catch (SchedulerException e) {
            LOGGER.error("remove job {} failed: {}", jobName, e.getMessage());
        }
    }
}
