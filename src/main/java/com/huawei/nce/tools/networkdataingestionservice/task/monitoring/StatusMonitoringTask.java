/*
 * Periodic job that finds the collect tasks still in progress and moves them forward, then starts
 * packaging for those that have finished. On its first run, init looks up every dependency from
 * the Spring context and repairs system tasks that a service restart left unfinished. Each run
 * then loads all collect tasks once and works from that list in three steps. It deletes leftover
 * records for task UUIDs that collect items still reference but that no longer exist as collect
 * tasks. It runs the status handlers on tasks that need monitoring, then drives packaging for
 * tasks in an end status. Every bean field is null until init has succeeded, so each run calls
 * init before any DAO access.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.monitoring;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTask2DatasourceDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTask2DatasourcePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.CollectTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.SystemTaskService;
import com.huawei.nce.tools.networkdataingestionservice.service.TaskScheduleService;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.task.ITaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.task.TaskStatusHandlerFactory;
import com.huawei.nce.tools.networkdataingestionservice.task.async.downloadresult.PackagingDownloadResultTask;
import com.huawei.nce.tools.networkdataingestionservice.util.AppendCollectResultUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.TaskExecuteUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.dao.DataAccessException;

/**
 * 定时状态监控
 */
public class StatusMonitoringTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(StatusMonitoringTask.class);
    /**
     * Set only as the last step of init, so if a bean lookup or the restart repair throws, the
     * next run repeats the whole init.
     */
    private boolean hasInit;

    /**
     * This field and the bean fields below are looked up in init, not injected, and stay null
     * until init has run.
     */
    private SystemTaskDao systemTaskDao;

    private CollectTaskDao collectTaskDao;

    private CollectTask2DatasourceDao collectTask2DatasourceDao;

    private CollectTaskItemDao collectTaskItemDao;

    private CollectTemplateDao collectTemplateDao;

    private SystemTaskService systemTaskService;

    /**
     * Used only by the restart repair, to stop the schedules of collect tasks that were running.
     */
    private TaskScheduleService taskScheduleService;

    private CollectTaskService collectTaskService;

    /**
     * Fetched by a bean name equal to the class's simple name; it aggregates status for tasks with
     * more than one handler and stops running tasks after a restart.
     */
    private CommonTaskStatusHandler commonTaskStatusHandler;

    /**
     * Entry point for one monitoring pass; both catch blocks only log, so no exception leaves run
     * and later passes still execute.
     */
    @Override
    public void run() {
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("collect task status monitoring enter.");
            }
            // Must come first because every DAO and service field is null until init has assigned
            // it.
            init();
            //查询所有采集任务
            List<CollectTaskPO> collectTaskPOList = collectTaskDao.select();
            //清理已不存在任务的历史记录
            preUpdateCollectTaskStatus(collectTaskPOList);
            //根据当前采集任务进行任务处理
            List<CollectTaskPO> needMonitoringTaskList = collectTaskPOList.stream()
                    .filter(collectTaskPO -> collectTaskPO.getStatus().isNeedMonitoring())
                    .collect(Collectors.toList());
            // Both filters read the statuses loaded at the start of this pass, so monitoring and
            // packaging work from the same snapshot.
            needMonitoringTaskList.forEach(collectTaskPO -> monitorByTaskStatusHandler(collectTaskPO));
            List<CollectTaskPO> terminateStatusTaskList = collectTaskPOList.stream()
                    .filter(collectTaskPO -> collectTaskPO.getStatus().isEndStatus())
                    .collect(Collectors.toList());
            terminateStatusTaskList.forEach(collectTaskPO -> handlePackingProcess(collectTaskPO));
        } catch (DataAccessException e) {
            LOGGER.error("database access error", e);
        } catch (Exception e) {
            LOGGER.error("unknown exception", e);
        }

    }

    /**
     * Drives packaging for a task in an end status, one step per pass, based on the first
     * PACKAGINGRESULTDATA system task found for it. With no packaging record, it waits for PMS
     * sync and result appending to finish, then submits the packaging and download task. With a
     * record, SUCCESS and FAILED end the work, and any other status is checked for timeout.
     */
    private void handlePackingProcess(CollectTaskPO collectTaskPO) {
        List<SystemTaskDO> packageTaskDOList = systemTaskDao
                .getSystemTaskByIdAndType(collectTaskPO.getUuid(), SystemTaskBase.TypeEnum.PACKAGINGRESULTDATA);
        LOGGER.debug("handlePackingProcess begin.taskName: {} taskId: {} taskStatus: {}", collectTaskPO.getName(),
                collectTaskPO.getUuid(), collectTaskPO.getStatus());
        // No packaging record yet, so packaging may only start once no result data is still
        // arriving.
        if (CollectionUtil.isEmpty(packageTaskDOList)) {
            //检查pms和append任务是否仍在执行
            if (PmsUtil.isPmsDataSynchronizing(collectTaskPO.getUuid())
                    || AppendCollectResultUtil.isApendingCollectResult(collectTaskPO.getUuid())) {
                LOGGER.info("appendingCollectResultTask or pmsDataSynchronizeTask is running. taskId: {}",
                        collectTaskPO.getUuid());
                // Nothing is recorded here; the same checks run again on the next pass.
                return;
            }
            // 任务完成后append任务仍未完成，忽略终态，重新执行append任务
            if (!AppendCollectResultUtil.isAppendCollectTaskFinished(collectTaskPO.getUuid())) {
                // Starts one final append and returns, so packaging is left to a later pass that
                // finds the append finished.
                AppendCollectResultUtil.startAppendCollectResultTaskOnce(collectTaskPO
                        .getUuid());
                LOGGER.info("begin to run last appendCollectResultTask. taskId: {}",
                        collectTaskPO.getUuid());
                return;
            }
            //执行打包、下载任务
            LOGGER.info("begin to run packagingDownloadResultTask. taskId: {}",
                    collectTaskPO.getUuid());
            // Submitted to the shared executor, so this pass continues without waiting for
            // packaging to complete.
            TaskExecuteUtil.getTaskExecutor().execute(new PackagingDownloadResultTask(collectTaskPO,
                    systemTaskDao, collectTemplateDao, collectTaskService));
        } else {
            //任务打包结束
            if (packageTaskDOList.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.SUCCESS) {
                return;
            }
            if (packageTaskDOList.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.FAILED) {
                return;
            }
            //处理打包任务超时
            handlePackingTimeout(collectTaskPO, packageTaskDOList.get(0));
        }
    }

    /**
     * Fails a packaging task stuck in RUNNING for more than 10 * 60 * 1000 = 600000 ms, which is
     * ten minutes. The creation time is compared with currentTimeMillis, so it is taken as epoch
     * milliseconds. Example: created at 1000000 and now 1700001 gives 700001 > 600000, so the task
     * is marked FAILED. A record in any status other than RUNNING is left unchanged.
     */
    private void handlePackingTimeout(CollectTaskPO collectTaskPO, SystemTaskDO systemTaskDO) {
        if (systemTaskDO.getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING
                && System.currentTimeMillis() - systemTaskDO.getCreateTime() > 10 * 60 * 1000) {
            LOGGER.error("task {} is timeout on packing status.", collectTaskPO.getUuid());
            systemTaskDao.updatePackingSystemTaskStatus(collectTaskPO.getUuid(),
                    SystemTaskViewInfo.StatusEnum.FAILED);
        }
    }

    /**
     * Cleans records for task UUIDs that still appear in collect items but belong to no current
     * collect task. A UUID is cleaned only once its persist-model task has reached SUCCESS or
     * FAILED; otherwise it is retried on a later pass.
     */
    private void preUpdateCollectTaskStatus(List<CollectTaskPO> collectTaskPOList) {
        LOGGER.debug("StatusMonitoringTask->preUpdateCollectTaskStatus: start");
        //获取采集项中记录的历史任务
        List<String> historyUuidList = collectTaskItemDao.selectCollectTaskUuid();
        List<String> currentExistUuidList = collectTaskPOList
                .stream()
                .map(CollectTaskPO::getUuid)
                .collect(Collectors.toList());
        // With no collect tasks at all, every UUID found in history is a candidate; only the log
        // message differs from the general branch.
        if (CollectionUtil.isEmpty(currentExistUuidList)) {
            historyUuidList.forEach(historyUuid -> {
                LOGGER.info("system has no collect task, cleanup historyTask:{} record", historyUuid);
                if (judgePersistModelSuccess(historyUuid)) {
                    cleanupHistoryRecord(historyUuid);
                }
            });
            return;
        }
        historyUuidList.forEach(
                historyUuid -> {
                    // The contains check scans the list for each history UUID, so the cost grows
                    // with the product of both list sizes.
                    if (!currentExistUuidList.contains(historyUuid) && judgePersistModelSuccess(historyUuid)) {
                        LOGGER.info("historyTask:{} is not in system, cleanup history record", historyUuid);
                        cleanupHistoryRecord(historyUuid);
                    }
                }
        );
    }

    /**
     * persistCiModelTask SUCCESS or FAILED will return true while no persistCiModelTask return false
     */
    private boolean judgePersistModelSuccess(String taskId) {
        // Only the first persist-model record is checked. When none exists, the error is logged
        // and false keeps the task's records from being cleaned.
        List<SystemTaskDO> persistCiModelTaskList = systemTaskService.selectSystemTaskByParamAndType(
                taskId, Arrays.asList(SystemTaskBase.TypeEnum.PERSISTCIMODEL.name()));
        if (CollectionUtil.isEmpty(persistCiModelTaskList)) {
            LOGGER.error("taskId is {},PERSISTCIMODEL task is create failed!", taskId);
            return false;
        }
        SystemTaskDO persistCiModelTask = persistCiModelTaskList.get(0);
        return persistCiModelTask.getStatus().equals(SystemTaskViewInfo.StatusEnum.SUCCESS) || persistCiModelTask
                .getStatus().equals(SystemTaskViewInfo.StatusEnum.FAILED);

    }

    /**
     * cleanup history record include: collect task items, collect task to datasource relations and
     * cleanup result system tasks
     */
    private void cleanupHistoryRecord(String historyUuid) {
        // Collect items go first; once they are gone, selectCollectTaskUuid no longer returns this
        // UUID, so later passes will not visit it again.
        collectTaskItemDao.deleteByTaskId(historyUuid);

        List<CollectTask2DatasourcePO> collectTask2DatasourcePOS = collectTask2DatasourceDao.selectByTaskUuid(
                historyUuid);
        if (!CollectionUtils.isEmpty(collectTask2DatasourcePOS)) {
            LOGGER.info("taskId {} no instance id to delete", historyUuid);
            // Each task-to-datasource relation is deleted on its own, by the relation's UUID.
            for (CollectTask2DatasourcePO task2DatasourcePO : collectTask2DatasourcePOS) {
                collectTask2DatasourceDao.deleteByUuid(task2DatasourcePO.getUuid());
            }
        }
        delCleanResultSystemTask(historyUuid);
    }

    /**
     * Deletes the cleanup system tasks only when the first WEBNICCLEANUPRESULT record is SUCCESS.
     * It then removes the web and agent cleanup tasks in a single call. With no record, or with
     * any other status, nothing is deleted.
     */
    private void delCleanResultSystemTask(String historyUuid) {
        List<SystemTaskDO> webNICCleanTaskList = systemTaskService.selectSystemTaskByParamAndType(
                historyUuid, Arrays.asList(SystemTaskBase.TypeEnum.WEBNICCLEANUPRESULT.name()));
        if (!CollectionUtil.isEmpty(webNICCleanTaskList) && webNICCleanTaskList.get(0).getStatus() ==
                SystemTaskViewInfo.StatusEnum.SUCCESS) {
            LOGGER.info("delete taskId:{} result clean system task is SUCCESS", historyUuid);

            List<SystemTaskDO> systemTaskDOList = new ArrayList<>();
            List<String> cleanResultSysTaskTypes = Arrays.asList(SystemTaskBase.TypeEnum.WEBNICCLEANUPRESULT.name(),
                    SystemTaskBase.TypeEnum.AGENTCLEANUPRESULT.name());
            systemTaskDOList.addAll(systemTaskService.selectSystemTaskByParamAndType(
                    historyUuid, cleanResultSysTaskTypes));
            systemTaskService.deleteSystemTasks(systemTaskDOList);
        }
    }

    /**
     * Every handler first refreshes its collect item statuses. Then progress, status and
     * post-processing run in that order, so status is computed from the progress just calculated.
     * A single handler does all three itself; with several handlers, commonTaskStatusHandler does
     * them for the whole task.
     */
    private void monitorByTaskStatusHandler(CollectTaskPO collectTaskPO) {
        //1.获取任务的处理类型
        List<ITaskStatusHandler> taskStatusHandlerList = TaskStatusHandlerFactory
                .getTaskStatusHandlersByCollectTask(collectTaskPO);
        // A task with no handler is only logged and is not monitored in this pass.
        if (CollectionUtil.isEmpty(taskStatusHandlerList)) {
            LOGGER.error("taskId:{} has no status handler", collectTaskPO.getUuid());
            return;
        }
        //2.更新所有任务
        for (ITaskStatusHandler taskStatusHandler : taskStatusHandlerList) {
            taskStatusHandler.updateTaskCollectItemStatus(collectTaskPO.getUuid());
        }

        //3.单数据源直接原监控逻辑，多数据源走新监控逻辑
        if (taskStatusHandlerList.size() == 1) {
            LOGGER.debug("start monitor single data source taskId:{}", collectTaskPO.getUuid());
            ITaskStatusHandler taskStatusHandler = taskStatusHandlerList.get(0);
            //3.1 计算任务进度
            taskStatusHandler.calcTaskProcess(collectTaskPO.getUuid());
            //3.2 计算任务状态
            CollectStatusEnum status = taskStatusHandler.calcTaskStatus(collectTaskPO.getUuid());
            //3.3 后处理，如进行结果打包等操作
            taskStatusHandler.postMonitoring(collectTaskPO.getUuid());
            LOGGER.debug("end monitor single data source taskId:{}", collectTaskPO.getUuid());
            // A null status means no status was computed, so appending is left alone.
            if (null != status) {
                handleAppendCollectResult(collectTaskPO.getUuid(), status);
            }
            return;
        }

        LOGGER.info("start monitor muti data source taskId:{}", collectTaskPO.getUuid());
        //3.1 计算任务进度
        commonTaskStatusHandler.calcTaskProcess(collectTaskPO.getUuid());
        //3.2 计算任务状态
        CollectStatusEnum status = commonTaskStatusHandler.calcTaskStatus(collectTaskPO.getUuid());
        //3.3 后处理，如进行结果打包等操作
        commonTaskStatusHandler.postMonitoring(collectTaskPO.getUuid());
        if (null != status) {
            handleAppendCollectResult(collectTaskPO.getUuid(), status);
        }
        LOGGER.info("end monitor muti data source taskId:{}", collectTaskPO.getUuid());
    }

    /**
     * Appending stops only when the computed status is an end status; in any other status the
     * append task keeps running and is checked again next pass.
     */
    private void handleAppendCollectResult(String taskId, CollectStatusEnum status) {
        if (status == null) {
            return;
        }
        //如果任务不是最终状态，则下轮再进行处理
        if (!status.isEndStatus()) {
            return;
        }
        AppendCollectResultUtil.stopAppendCollectResultTask(taskId);
    }

    private void init() {
        if (hasInit) {
            LOGGER.debug("StatusMonitoringTask has init");
            return;
        }
        // Runs once per instance; a new instance of this runnable looks up the beans and repeats
        // the restart repair.
        systemTaskService = SpringBeanUtil.getInstance().getBean(SystemTaskService.class);
        taskScheduleService = SpringBeanUtil.getInstance().getBean(TaskScheduleService.class);
        collectTaskItemDao = SpringBeanUtil.getInstance().getBean(CollectTaskItemDao.class);
        collectTemplateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);
        systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);
        collectTask2DatasourceDao = SpringBeanUtil.getInstance().getBean(CollectTask2DatasourceDao.class);
        collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        collectTaskService = SpringBeanUtil.getInstance().getBean(CollectTaskService.class);
        commonTaskStatusHandler = SpringBeanUtil.getInstance()
                .getBean(CommonTaskStatusHandler.class.getSimpleName(),
                        CommonTaskStatusHandler.class);
        // The restart repair needs systemTaskDao, collectTaskDao and the services assigned above,
        // so it must follow the lookups.
        updateTaskStatusAfterRestarted();
        hasInit = true;
    }

    /**
     * 当系统重启后，对未完成的任务进行处理
     * 1.将“下载结果包”、“清理残留结果包”和“持久化模型”中未完成的系统任务设置为失败状态
     * 2.将所有状态为“执行中”的采集任务停止
     */
    public void updateTaskStatusAfterRestarted() {
        LOGGER.info("system is restarted");
        // For each of these four types, every task in DEFAULT or RUNNING is set to FAILED, because
        // no work survives a restart.
        List<SystemTaskBase.TypeEnum> systemTaskTypeList = Arrays
                .asList(SystemTaskBase.TypeEnum.DOWNLOADRESULT, SystemTaskBase.TypeEnum.WEBNICCLEANUPRESULT,
                        SystemTaskBase.TypeEnum.AGENTCLEANUPRESULT, SystemTaskBase.TypeEnum.PERSISTCIMODEL);
        for (SystemTaskBase.TypeEnum systemTaskType : systemTaskTypeList) {
            systemTaskDao.updateSystemTaskStatusByTaskType(systemTaskType, Arrays.asList(
                    SystemTaskViewInfo.StatusEnum.DEFAULT, SystemTaskViewInfo.StatusEnum.RUNNING),
                    SystemTaskViewInfo.StatusEnum.FAILED);
        }
        //对打包任务进行单独处理
        handlePackagingDownloadTask();

        // Collect tasks still marked RUNNING had their work cut off by the restart, so each one is
        // stopped below.
        List<CollectTaskPO> runningTasks = collectTaskDao.getScheduleTasksByStatus(CollectStatusEnum.RUNNING.name());
        if (CollectionUtil.isEmpty(runningTasks)) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("there are no running task");
            }
            return;
        }
        runningTasks.forEach(collectTaskPO -> {
            commonTaskStatusHandler.handleOnUserStop(collectTaskPO);
            // The schedule is stopped only when the task carries a schedule object, and it is
            // identified by the task's strategy UUID.
            if (collectTaskPO.getTaskSchedulePO() != null) {
                taskScheduleService.stopTaskSchedule(collectTaskPO.getStrategyUuid());
            }
            //停止结果下载任务
            systemTaskService.stopDownloadTaskByCollectTasId(collectTaskPO.getUuid());
            //重启后pms和append任务状态重置
            resetPmsAndAppendTaskStatus(collectTaskPO);
            LOGGER.info("update task {} status from running to stopped after service been restarted",
                    collectTaskPO.getUuid());
        });
    }

    /**
     * Returns PMS sync and append system tasks found RUNNING to DEFAULT, checking only the first
     * record of each type.
     */
    private void resetPmsAndAppendTaskStatus(CollectTaskPO collectTaskPO) {
        String taskId = collectTaskPO.getUuid();
        List<SystemTaskDO> appendCollectDataTasks = systemTaskDao
                .getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.APPENDCOLLECTDATA);
        if (!CollectionUtil.isEmpty(appendCollectDataTasks)
                && appendCollectDataTasks.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING) {
            systemTaskDao.updateAppendSystemTaskStatus(taskId, SystemTaskViewInfo.StatusEnum.DEFAULT);
            LOGGER.info("update appendCollectTask status to DEFAULT after restarted. taskId: {}", taskId);
        }
        List<SystemTaskDO> syncPmsDataTasks = systemTaskDao
                .getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.SYNCPMSDATA);
        if (!CollectionUtil.isEmpty(syncPmsDataTasks)
                && syncPmsDataTasks.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING) {
            systemTaskDao.updatePmsSystemTaskStatus(taskId, SystemTaskViewInfo.StatusEnum.DEFAULT);
            LOGGER.info("update syncPmsDataTask status to DEFAULT after restarted. taskId: {}", taskId);
        }
    }

    /**
     * 1.删除执行中的“打包结果”任务
     * 2.将执行中的“追加采集结果”任务重置为默认状态
     */
    private void handlePackagingDownloadTask() {
        systemTaskDao.deleteSystemTaskByTypeAndStatus(SystemTaskBase.TypeEnum.PACKAGINGRESULTDATA,
                SystemTaskViewInfo.StatusEnum.RUNNING);
        LOGGER.info("delete Running PackagingDownloadTask Success");
        // Only RUNNING append tasks change; DEFAULT ones stay so they can run again.
        systemTaskDao.updateSystemTaskStatusByTaskType(
                SystemTaskBase.TypeEnum.APPENDCOLLECTDATA,
                Arrays.asList(SystemTaskViewInfo.StatusEnum.RUNNING),
                SystemTaskViewInfo.StatusEnum.DEFAULT);
        LOGGER.info("update AppendCollectResultTask to Default Success");
    }
}
