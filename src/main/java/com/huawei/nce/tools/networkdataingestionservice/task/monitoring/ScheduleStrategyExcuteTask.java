/*
 * Runs one scheduling pass that moves collect tasks through their lifecycle: READY and eligible
 * WAITING tasks are started once their start time has passed, and STARTING tasks become RUNNING
 * once their preparation system tasks have succeeded. Each pass first refreshes schedule status,
 * then does the start step, then the running step, all under one static lock. Four service and DAO
 * beans are shared as static fields and looked up lazily from the Spring context on the first run.
 * The pass also enforces the running-task cap and the rule that scenes do not overlap, which
 * FAULT_COLLECT is exempt from.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.monitoring;

import com.huawei.nce.tools.networkdataingestionservice.common.config.TaskConfigUtils;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.StartTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.CollectTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.SystemTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.TaskScheduleService;
import com.huawei.nce.tools.networkdataingestionservice.util.AppendCollectResultUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;

/**
 * Instances hold no state of their own, so every instance works on the same static beans and lock.
 */
public class ScheduleStrategyExcuteTask implements Runnable {

    private static final Logger LOGGER = NICLogFactory.getLogger(ScheduleStrategyExcuteTask.class);

    /**
     * 对象锁
     */
    private static final Object LOCK = new Object();

    /**
     * 是否完成init方法标识
     */
    private static boolean hasInit;

    /**
     * Stays null until init() finds it; the static fields below follow the same rule.
     */
    private static CollectTaskDao collectTaskDao;

    private static CollectTaskService collectTaskService;

    private static TaskScheduleService taskScheduleService;

    private static SystemTaskService systemTaskService;

    @Override
    public void run() {
        try {
            // Must run before anything else, because every later step reads the static beans that
            // init() fills.
            init();
            // 获取当前时间
            Long currentTime = System.currentTimeMillis();
            // Locking on a static object keeps the passes of all instances of this class from
            // overlapping.
            synchronized (LOCK) {
                // Runs before the task lists are read, so the queries below see the schedule
                // status just written for this instant.
                taskScheduleService.updateTaskScheduleStatus(currentTime);
                List<CollectTaskPO> ready2Starting = new ArrayList<>();

                // Tasks with no start time are dropped here because canAttemptStartTask compares
                // the start time against the current time.
                List<CollectTaskPO> readyTasks = collectTaskDao
                        .getScheduleTasksByStatus(CollectStatusEnum.READY.name())
                        .stream()
                        .filter(collectTaskPO -> collectTaskPO != null)
                        .filter(collectTaskPO -> collectTaskPO.getStartTime() != null)
                        .collect(Collectors.toList());
                // READY tasks go into the list first, so in a pass they are tried before WAITING
                // ones.
                ready2Starting.addAll(readyTasks);
                // Unlike READY tasks, WAITING tasks must also pass isNeed2AddScheduleList to be
                // considered.
                List<CollectTaskPO> waitingTasks = collectTaskDao
                        .getScheduleTasksByStatus(CollectStatusEnum.WAITING.name())
                        .stream()
                        .filter(collectTaskPO -> collectTaskPO != null)
                        .filter(collectTaskPO -> collectTaskPO.getStartTime() != null)
                        .filter(collectTaskPO -> taskScheduleService.isNeed2AddScheduleList(collectTaskPO))
                        .collect(Collectors.toList());
                ready2Starting.addAll(waitingTasks);
                LOGGER.debug("task has been set startTime ready to start, size:{}", ready2Starting.size());
                if (!ready2Starting.isEmpty()) {
                    scheduleTask2Starting(ready2Starting, currentTime);
                }

                // This query is made only after the start step has written its updates; unlike the
                // lists above it is not filtered, so nulls are skipped in scheduleTask2Running.
                List<CollectTaskPO> ready2Running = collectTaskDao
                        .getScheduleTasksByStatus(CollectStatusEnum.STARTING.name());
                LOGGER.debug("ready to run task size:{}", ready2Running.size());
                if (!ready2Running.isEmpty()) {
                    scheduleTask2Running(ready2Running);
                }
            }
        } catch (DataAccessException e) {
            LOGGER.error("schedule task error!", e);
        }
    }

    /**
     * hasInit becomes true only when all four lookups return a bean, so if any one is missing
     * every bean is looked up again on the next run.
     */
    private void init() {
        if (hasInit) {
            return;
        }
        collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        collectTaskService = SpringBeanUtil.getInstance().getBean(CollectTaskService.class);
        taskScheduleService = SpringBeanUtil.getInstance().getBean(TaskScheduleService.class);
        systemTaskService = SpringBeanUtil.getInstance().getBean(SystemTaskService.class);
        hasInit = (collectTaskDao != null)
                && (collectTaskService != null)
                && (taskScheduleService != null) && (systemTaskService != null);
    }

    // 根据条件，对任务进行启动调度
    private void scheduleTask2Starting(List<CollectTaskPO> ready2Starting, long currentTime) {
        // Inside forEach, return skips to the next task rather than ending the loop.
        ready2Starting.forEach(collectTask -> {
            LOGGER.info("canScheduleTasks task:{}, init startTime:{}, currentTime:{}, status:{}",
                    collectTask.getUuid(),
                    collectTask.getStartTime(),
                    currentTime,
                    collectTask.getStatus().name());
            if (!canAttemptStartTask(collectTask, currentTime)) {
                return;
            }
            // A task with no schedule is treated as a one-off start; any other task is treated as
            // a periodic start.
            if (collectTask.getTaskSchedulePO() == null) {
                attemptOnceTask2Starting(collectTask, currentTime);
            } else {
                attemptPeriodTask2Starting(collectTask, currentTime);
            }
        });
    }

    /**
     * The concurrency check runs before the time check. A WAITING task that is blocked is
     * therefore demoted to READY even when its start time is still in the future.
     */
    private boolean canAttemptStartTask(CollectTaskPO collectTask, long currentTime) {
        if (checkTaskConcurrentLimit(collectTask)) {
            return false;
        }
        // For example, with a start time of 1000 and a current time of 900, the task is skipped
        // and tried again on a later pass.
        if (collectTask.getStartTime() > currentTime) {
            LOGGER.info("task:{} startTime:{} later than current time:{}",
                    collectTask.getUuid(),
                    collectTask.getStartTime(),
                    currentTime);
            return false;
        }
        return true;
    }

    // 根据条件，对任务进行运行调度
    private void scheduleTask2Running(List<CollectTaskPO> ready2Running) {
        // Returning here skips the null entry and moves on to the next task.
        ready2Running.forEach(collectTaskPO -> {
            if (collectTaskPO == null) {
                return;
            }
            LOGGER.info("task:{} ready2Running, status:{}",
                    collectTaskPO.getUuid(),
                    collectTaskPO.getStatus().name());
            attemptTask2Running(collectTaskPO);
        });
    }

    /**
     * 检查任务的并发数限制：运行中任务数不能超过配置上限；其他场景有运行中任务时不允许启动（故障收集场景除外）
     *
     * @param collectTaskPO 待调度任务
     * @return 判断结果：true表示受限，不允许启动；false反之
     */
    private boolean checkTaskConcurrentLimit(CollectTaskPO collectTaskPO) {
        // true means blocked. Both checks below can set it; neither clears it.
        boolean isEnterReadyStatus = false;
        String taskId = collectTaskPO.getUuid();

        int maxRunningTaskNum = TaskConfigUtils.getInstance().getMaxRunningTaskNum();
        // The count comes from the DAO on every call, so each task sees whatever processing count
        // exists at that moment. For example, with a maximum of 3 and 3 tasks processing, the task
        // is blocked.
        int currentProcessingTaskNum = collectTaskDao.countTaskByProcessingStatus();
        if (currentProcessingTaskNum >= maxRunningTaskNum) {
            LOGGER.warn("running task num exceed limit, cant start task {}", taskId);
            isEnterReadyStatus = true;
        }

        // Fault-collect tasks are held back only by the global cap; the other-scene check below is
        // skipped for them.
        if (collectTaskPO.getScene() == CollectSceneEnum.FAULT_COLLECT) {
            LOGGER.info("taskId:{} is FAULT_COLLECT is not restricted by other scene", collectTaskPO.getUuid());
            if (isEnterReadyStatus
                    && collectTaskPO.getStatus() == CollectStatusEnum.WAITING) {
                // A blocked WAITING task becomes READY. On later passes it is read from the READY
                // list, which does not apply the isNeed2AddScheduleList filter.
                collectTaskDao.updateStatusByTaskId(taskId, CollectStatusEnum.READY.name());
            }
            return isEnterReadyStatus;
        }

        // A non-empty result names a different scene that has a running task, and that alone
        // blocks this task.
        String otherScene = collectTaskDao.selectOtherSceneHasRunningTask(collectTaskPO.getScene().name());
        if (StringUtil.isNotEmpty(otherScene)) {
            LOGGER.warn("there is running task in other scene:{}, cant start task {}",
                    otherScene, taskId);
            isEnterReadyStatus = true;
        }
        // READY tasks that are blocked keep their status; only WAITING ones are demoted.
        if (isEnterReadyStatus
                && collectTaskPO.getStatus() == CollectStatusEnum.WAITING) {
            collectTaskDao.updateStatusByTaskId(taskId, CollectStatusEnum.READY.name());
        }
        return isEnterReadyStatus;
    }

    /**
     * 启动一次性任务
     *
     * @param collectTaskPO 待启动任务
     * @param currentTime   当前时间
     */
    private void attemptOnceTask2Starting(CollectTaskPO collectTaskPO, long currentTime) {
        // With no end time, nothing is written back even on success. Only a failed start is
        // logged, at error level.
        if (collectTaskPO.getEndTime() == null) {
            LOGGER.info("task:{} has no endTime, attempt to start task", collectTaskPO.getUuid());
            StartTaskOperResult startTaskOperResult = collectTaskService.startTaskBySchedule(collectTaskPO);
            if (!startTaskOperResult.getStatus()) {
                LOGGER.error("start once task:{} failed,errorMsg:{}", collectTaskPO.getUuid(),
                        startTaskOperResult.getErrorMsg());
            }
        } else {
            StartTaskOperResult startTaskOperResult = collectTaskService.startTaskBySchedule(collectTaskPO);
            if (!startTaskOperResult.getStatus()) {
                LOGGER.warn("start once task:{} failed,errorMsg:{}", collectTaskPO.getUuid(),
                        startTaskOperResult.getErrorMsg());
            } else {
                // The stored start time is replaced with the real start instant. For example, a
                // current time of 10000 and a duration of 600000 give an end time of 610000; if
                // the duration is null or not positive, the existing end time is kept.
                collectTaskPO.setStartTime(currentTime);
                if (collectTaskPO.getCollectDuration() != null
                        && collectTaskPO.getCollectDuration() > 0) {
                    collectTaskPO.setEndTime(currentTime + collectTaskPO.getCollectDuration());
                }
                // 更新任务状态
                collectTaskDao.update(collectTaskPO);
                LOGGER.info("task:{} attempt to start once task success", collectTaskPO.getUuid());
            }
        }
    }

    /**
     * 启动周期任务，SFTP推送处于RUNNING或DEFAULT状态时不启动
     *
     * @param collectTaskPO 待启动任务
     * @param currentTime   当前时间
     */
    private void attemptPeriodTask2Starting(CollectTaskPO collectTaskPO, long currentTime) {
        // A periodic task whose SFTP push is RUNNING or DEFAULT is left untouched, so it will be
        // considered again on the next pass.
        SFTPConfigTaskInfo sftpConfigTaskInfo = collectTaskPO.getSftpConfigTaskInfo();
        if (sftpConfigTaskInfo != null
                && (StringUtils.equals(SFTPStatus.RUNNING.name(), sftpConfigTaskInfo.getPushResult())
                || StringUtils.equals(SFTPStatus.DEFAULT.name(), sftpConfigTaskInfo.getPushResult()))) {
            return;
        }

        // On success the times are reset just as for one-off tasks, the record is saved, and the
        // run is counted as one execution of the schedule.
        StartTaskOperResult startTaskOperResult = collectTaskService.startTaskBySchedule(collectTaskPO);
        if (startTaskOperResult.getStatus()) {
            // 更新任务状态
            collectTaskPO.setStartTime(currentTime);
            if ((collectTaskPO.getCollectDuration() != null)
                    && (collectTaskPO.getCollectDuration() > 0)) {
                collectTaskPO.setEndTime(currentTime + collectTaskPO.getCollectDuration());
            }
            collectTaskDao.update(collectTaskPO);
            taskScheduleService.addTaskScheduleExecuteTimes(collectTaskPO);
            LOGGER.info("task:{} attempt to start period task success", collectTaskPO.getUuid());
        } else {
            LOGGER.warn("attempt start period task:{} failed,errorCode:{}", collectTaskPO.getUuid(),
                    startTaskOperResult.getErrorCode());
            // If the task failed because a running collect task already exists, nothing changes
            // and the start is retried later. Any other failure marks the task FINISHED and still
            // counts the execution.
            if (!startTaskOperResult.getErrorCode().equals(EnumTaskErrorCode
                    .RUNNING_COLLECT_TASK_EXISTED.getValue())) {
                collectTaskDao.updateStatusByTaskId(collectTaskPO.getUuid(), CollectStatusEnum.FINISHED.name());
                taskScheduleService.addTaskScheduleExecuteTimes(collectTaskPO);
            }
        }
    }

    /**
     * If any of the three checks fails, the task stays in STARTING and is checked again on the
     * next pass.
     */
    private void attemptTask2Running(CollectTaskPO collectTaskPO) {
        // CI模型持久化任务成功
        if (!systemTaskService.isPersistCIModelTaskSuccess(collectTaskPO)) {
            return;
        }
        // WebNIC数据清理任务成功
        if (!systemTaskService.isWebNICCleanTaskSuccess(collectTaskPO)) {
            return;
        }
        // Agent数据清理任务成功
        if (!systemTaskService.isAgentCleanTaskSuccess(collectTaskPO)) {
            return;
        }
        // 删除周期任务下的系统任务
        delSystemTaskAfterCollectTaskRunning(collectTaskPO);
        // 将状态设为RUNNING
        collectTaskPO.setStatus(CollectStatusEnum.RUNNING);
        // The status is saved before the append task is launched, so that task starts against a
        // record already marked RUNNING.
        collectTaskDao.update(collectTaskPO);
        LOGGER.info("task:{} attempt to running success", collectTaskPO.getUuid());

        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
        // The append task is started only when the task's templates include the UNICOLLECTOR or
        // NCEXSYNDATA data source.
        if (dsType2TemplateIdsMap.containsKey(EnumDatasourceType.UNICOLLECTOR)
                || dsType2TemplateIdsMap.containsKey(EnumDatasourceType.NCEXSYNDATA)) {
            // 单独添加一个异步任务，在running状态下追加收集结果
            final SystemTaskDO systemTaskDO = new SystemTaskDO(
                    collectTaskPO.getUuid(), SystemTaskBase.TypeEnum.APPENDCOLLECTDATA,
                    SystemTaskViewInfo.StatusEnum.DEFAULT, "");
            // The interval comes from task configuration and is passed straight to the append
            // task.
            AppendCollectResultUtil.startAppendCollectResultTask(
                    systemTaskDO, TaskConfigUtil.getInstance().getTaskAppendCompressionInterval());
        }
    }

    /**
     * 任务进入RUNNING状态后，需要删除以下周期任务
     *
     * @param collectTaskPO 任务信息
     */
    private void delSystemTaskAfterCollectTaskRunning(CollectTaskPO collectTaskPO) {
        // 删除执行完成的系统周期性任务，如同步PMS指标信息
        List<String> obtainResultSysTaskTypes = Arrays.asList(SystemTaskBase.TypeEnum.SYNCPMSDATA.name(),
                SystemTaskBase.TypeEnum.APPENDCOLLECTDATA.name(),
                SystemTaskBase.TypeEnum.PACKAGINGRESULTDATA.name(),
                SystemTaskBase.TypeEnum.SYNCPMSMETRICID.name());
        // The first result is copied into a new ArrayList so that the addAll below does not rely
        // on the returned list being modifiable.
        List<SystemTaskDO> systemTaskDOList = new ArrayList<>(systemTaskService
                .selectSystemTaskByIdAndType(collectTaskPO.getUuid(), obtainResultSysTaskTypes));

        // 删除执行清理数据系统任务
        List<String> cleanResultSysTaskTypes = Arrays
                .asList(SystemTaskBase.TypeEnum.WEBNICCLEANUPRESULT.name(),
                        SystemTaskBase.TypeEnum.AGENTCLEANUPRESULT.name());
        // Cleanup tasks are looked up by parameter rather than by id; both groups are then removed
        // with one delete call.
        systemTaskDOList.addAll(systemTaskService
                .selectSystemTaskByParamAndType(collectTaskPO.getUuid(), cleanResultSysTaskTypes));
        systemTaskService.deleteSystemTasks(systemTaskDOList);
    }
}
