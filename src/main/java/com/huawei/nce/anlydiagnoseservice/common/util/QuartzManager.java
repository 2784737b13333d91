/*
 * Wraps one Quartz Scheduler in a singleton. The scheduler is taken from StdSchedulerFactory and
 * started once, when the single instance is created during class initialization. addJob validates
 * the cron string before building a JobDetail and a cron Trigger and registering both. removeJob
 * pauses, unschedules and deletes, in that order, using the job and trigger keys.
 * shutDownScheduler stops the shared scheduler, and Quartz does not allow a shut-down scheduler to
 * be started again.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.QuartzJobParam;

import java.util.Map;
import java.util.Objects;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.util.StringUtils;

/**
 * < Quartz Job factory >
 *
 */
public final class QuartzManager {
    private static final Logger LOGGER = OssLogFactory.getLogger(QuartzManager.class);
    /**
     * Created eagerly during class initialization, so the scheduler starts the first time the
     * class is used.
     */
    private static final QuartzManager INSTANCE = new QuartzManager();

    private Scheduler scheduler;

    private QuartzManager() {
        try {
            // Returns the process-wide default scheduler, so other code that uses
            // StdSchedulerFactory's default shares this instance.
            scheduler = StdSchedulerFactory.getDefaultScheduler();
            // 启动
            scheduler.start();
        } catch (SchedulerException e) {
            LOGGER.error("Failed to execute quartz task. msg:{}", e.getMessage());
        }
    }

    public static QuartzManager getInstance() {
        return INSTANCE;
    }

    /**
     * < 添加任务 >
     *
     * @param jobParam 任务信息
     * @param jobClazz 任务类的class对象
     * @param cron cron表达式
     * @param objects 任务执行数据（如需要）
     */
    public void addJob(QuartzJobParam jobParam, Class<? extends Job> jobClazz, String cron,
                       Map<String, Object> objects) {
        if (Objects.isNull(jobParam)) {
            LOGGER.error("jobInfo is null");
            return;
        }
        // Empty or invalid cron strings are logged and rejected without throwing, so the log is
        // the caller's only signal.
        if (StringUtils.isEmpty(cron)) {
            LOGGER.error("jobName:{}, jobGroupName:{} cron is empty.", jobParam.getJobName(), jobParam.getJobGroupName());
            return;
        }
        if (!CronExpression.isValidExpression(cron)) {
            LOGGER.error("jobName:{}, jobGroupName:{} cron is not ValidExpression", jobParam.getJobName(),
                    jobParam.getJobGroupName());
            return;
        }
        LOGGER.info("Quartz job params are {}, cron config is {}.", jobParam, cron);
        try {
            // 创建jobDetail实例，绑定Job实现类
            // 指明job的名称，所在组的名称，以及绑定job类
            JobDetail jobDetail = JobBuilder.newJob(jobClazz)
                    .withIdentity(jobParam.getJobName(), jobParam.getJobGroupName()).build();

            // Caller data is copied into the JobDataMap, which the Job can read when it runs. A
            // null or empty map adds nothing.
            if (objects != null && !objects.isEmpty()) {
                jobDetail.getJobDataMap().putAll(objects);
            }

            // 定义调度触发规则 使用cornTrigger规则
            TriggerBuilder<Trigger> triggerBuilder = TriggerBuilder.newTrigger();
            // 触发器名,触发器组
            triggerBuilder.withIdentity(jobParam.getTriggerName(), jobParam.getTriggerGroupName());
            // With a cron schedule, starting now means the first run is the next cron match after
            // this moment, not an immediate run.
            triggerBuilder.startNow();
            // 触发器时间设定
            triggerBuilder.withSchedule(CronScheduleBuilder.cronSchedule(cron));
            // 创建Trigger对象
            // 调度容器设置JobDetail和Trigger
            scheduler.scheduleJob(jobDetail, triggerBuilder.build());
        } catch (SchedulerException e) {
            LOGGER.error("Failed to add quartz job. msg:{}", e.getMessage());
        }
    }

    /**
     * < 移除任务 >
     *
     * @param jobName 任务Id
     * @param jobGroupName 任务组名
     * @param triggerName 触发器名
     * @param triggerGroupName 触发器组名
     */
    public void removeJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName) {
        try {
            // 停止触发器
            TriggerKey triggerKey = TriggerKey.triggerKey(triggerName, triggerGroupName);
            // The trigger is paused first so it does not fire again while it is unscheduled and
            // the job is deleted.
            scheduler.pauseTrigger(triggerKey);
            // 移除触发器
            scheduler.unscheduleJob(triggerKey);
            // 删除任务
            scheduler.deleteJob(JobKey.jobKey(jobName, jobGroupName));
        } catch (SchedulerException e) {
            LOGGER.error("Failed to remove quartz job. msg:{}", e.getMessage());
        }
    }

    /**
     * < 关闭Quartz调度器 >
     */
    public void shutDownScheduler() {
        try {
            // The check makes repeated calls return quietly once the scheduler is already shut
            // down.
            if (!scheduler.isShutdown()) {
                scheduler.shutdown();
            }
        } catch (SchedulerException e) {
            LOGGER.error("Failed to shutdown quartz. msg:{}", e.getMessage());
        }
    }
}
