/*
 * Registers a Quartz IssueEventClusterJob for each running parent task not yet recorded in
 * CRON_CACHE_MAP, using the task's own cron, and records its task id so later runs skip it.
 * removeCronJob unschedules a task's job and records it in the cache so run does not re-add it;
 * addCronJob deletes the record so the next run re-registers the task if it is still returned as
 * running. registerCronJob adds a job for a task looked up by name, outside this cache.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.job.IssueEventClusterJob;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.TaskDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.quartzmanager.QuartzManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.quartz.Job;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class IncrementCronTaskMonitor implements Runnable {
    private static final Logger LOGGER = OssLogFactory.getLogger(IncrementCronTaskMonitor.class);

    /**
     * Keys are task ids; a present key means run will not register that task, whether its job is
     * scheduled or was removed on purpose.
     */
    private static final Map<String, String> CRON_CACHE_MAP = new ConcurrentHashMap<>();

    public static final String PULL_DATA_GROUP_NAME = "DATA_SYNC";

    public static final String EVENT_CLUSTER_TASK = "EVENT_CLUSTER_TASK";

    @Autowired
    TaskDao taskDao;

    public IncrementCronTaskMonitor() {

    }

    @Override
    public void run() {
        LOGGER.warn("try to register new cron task");
        List<ParentTaskInfo> parentTaskInfoList = taskDao.queryAllRunningTask();
        for (ParentTaskInfo parentTaskInfo : parentTaskInfoList) {
            if (!CRON_CACHE_MAP.containsKey(parentTaskInfo.getTaskId())) {
                registerPullDataCron(parentTaskInfo);
                // ConcurrentHashMap rejects null values, so a task with an empty or null cron is
                // recorded with the placeholder text cron.
                CRON_CACHE_MAP.put(parentTaskInfo.getTaskId(),
                        StringUtils.isEmpty(parentTaskInfo.getCron()) ? "cron" : parentTaskInfo.getCron());
                LOGGER.warn("success put cron task:{}", parentTaskInfo.getTaskId());
            }
        }
        LOGGER.info("end. register new cron task");
    }

    private void registerPullDataCron(ParentTaskInfo task) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("taskInfo", task);
        QuartzManager manager = QuartzManager.getInstance();
        // Job and trigger both use the task id as name and EVENT_CLUSTER_TASK as group, the same
        // keys removeCronJob uses to unschedule it.
        manager.addJob(task.getTaskId(), EVENT_CLUSTER_TASK, task.getTaskId(), EVENT_CLUSTER_TASK, IssueEventClusterJob.class,
                task.getCron(), map);
    }

    public static void registerCronJob(Class<? extends Job> jobClass, String taskName) {
        TaskDao taskDao = SpringBeanHelper.getBean(TaskDao.class);
        ParentTaskInfo parentTaskInfo = taskDao.queryTaskByName(taskName);
        Map<String, Object> map = new HashMap<>(2);
        // Unlike registerPullDataCron, the data map carries the task name string, and the name
        // also serves as job and trigger group.
        map.put("taskInfo", taskName);
        QuartzManager manager = QuartzManager.getInstance();
        manager.addJob(parentTaskInfo.getTaskId(), taskName, parentTaskInfo.getTaskId(), taskName,
                jobClass,
                parentTaskInfo.getCron(),
                map);
    }

    public static void removeCronJob(String taskId) {
        TaskDao taskDao = SpringBeanHelper.getBean(TaskDao.class);
        ParentTaskInfo parentTaskInfo = taskDao.queryTaskById(taskId);
        CRON_CACHE_MAP.put(taskId, parentTaskInfo.getCron());
        QuartzManager manager = QuartzManager.getInstance();
        manager.removeJob(taskId, EVENT_CLUSTER_TASK, taskId, EVENT_CLUSTER_TASK);
    }

    public static void addCronJob(String taskId) {
        // Only the cache entry is dropped here; the job itself is scheduled again by the next run,
        // and a missing entry is just logged.
        String deleteTask = CRON_CACHE_MAP.remove(taskId);
        if (StringUtils.isEmpty(deleteTask)) {
            LOGGER.error("taskId:{} is not in  CRON_CACHE_MAP", taskId);
        }
    }
}
