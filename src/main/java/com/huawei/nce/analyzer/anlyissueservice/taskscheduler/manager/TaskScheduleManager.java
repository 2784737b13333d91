/*
 * Tracks, per node, the executors of running sub tasks in a static map from parent task id to sub
 * task id to executor. Executors are added one at a time when a sub task starts; a whole parent
 * entry is removed with its futures cancelled, or a single sub task entry is dropped without
 * cancelling. stopTask first writes SUSPEND or STOP to this host's running KPI_CALC sub tasks and
 * to the running parent in the database, and only then calls stop on the cached executors, so a
 * failed database step leaves them running.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.SubTaskInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.TaskDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception.TaskControlException;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskStatusEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.AbstractTaskExecutor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.TaskExecutor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskInfoQueryVo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <对task类型的任务进行全局的控制管理>
 */
public final class TaskScheduleManager {

    private static final Logger LOGGER = OssLogFactory.getLogger(TaskScheduleManager.class);

    /**
     * 线程管理 每个父任务 包含每个子任务在当前节点上的执行状态
     */
    private static final Map<String, Map<String, AbstractTaskExecutor>> TASK_CACHE = new ConcurrentHashMap<>();

    /**
     * No instances; all state and behaviour are static.
     */
    private TaskScheduleManager() {
    }

    /**
     * 单个算法任务开始
     */
    public static void registerTaskFuture(AbstractTaskExecutor taskExecutor, SubTaskInfo taskInfo) {
        // Both the outer map and each inner per-parent map are concurrent. Inner maps are sized for
        // a few sub tasks.
        Map<String, AbstractTaskExecutor> taskRunningOnCurrentNode =
                TASK_CACHE.computeIfAbsent(taskInfo.getTaskId(), k -> new ConcurrentHashMap<>(2));
        String subTaskId = taskInfo.getSubTaskId();
        // putIfAbsent keeps the first executor registered for a sub task id; a duplicate is logged
        // and never cached, so removeTaskFuture and stopTask can't reach it.
        if (taskRunningOnCurrentNode.putIfAbsent(subTaskId, taskExecutor) != null) {
            LOGGER.error("current task already have subTaskId:{}", subTaskId);
            return;
        }
    }

    /**
     * 整体任务停止
     */
    public static void removeTaskFuture(String parentTaskId) {

        // Removing before cancelling means a second concurrent call finds nothing and only logs
        // the error.
        Map<String, AbstractTaskExecutor> oldTask = TASK_CACHE.remove(parentTaskId);
        if (null == oldTask) {
            LOGGER.error("The task:{} is not running.", parentTaskId);
            return;
        }
        LOGGER.warn("===>start to stop task with taskid: [{}]", parentTaskId);
        // cancel(true) interrupts the executor's thread if its future is still running; executors
        // are not asked to stop through their own stop method here.
        oldTask.values().forEach(task -> {
            task.getCurrentTaskFuture().cancel(true);
        });
        LOGGER.warn("===>completely stop task with taskid: [{}]", parentTaskId);
    }

    /**
     * 单个算法任务停止
     */
    public static void removeSubTaskFuture(SubTaskInfo taskInfo) {
        if (taskInfo == null) {
            LOGGER.warn("taskinfo to remove is null....skip it!");
            return;
        }
        Map<String, AbstractTaskExecutor> tasks = TASK_CACHE.get(taskInfo.getTaskId());
        if (MapUtils.isEmpty(tasks)) {
            LOGGER.warn("there are no task futures of {} in the future cache.", taskInfo.getTaskId());
            return;
        }
        // Only drops the bookkeeping entry; the executor's future is not cancelled, and the
        // parent's map stays cached even when it becomes empty.
        TaskExecutor removeTaskExecutor = tasks.remove(taskInfo.getSubTaskId());
        if (null == removeTaskExecutor) {
            LOGGER.error("removeSubTaskFuture failed. The sub task :{} is not running.", taskInfo.getSubTaskId());
            return;
        }
        LOGGER.warn("===>completely removeSubTask task with taskid: [{}]", taskInfo.getSubTaskId());
    }

    /**
     * Stops or suspends a task on this host: isSuspend true writes SUSPEND, false writes STOP, to
     * sub tasks and parent alike. An empty id returns without any change.
     */
    public static void stopTask(String taskId, boolean isSuspend) throws TaskControlException {
        if (StringUtils.isEmpty(taskId)) {
            LOGGER.error("===>Task id is empty..please check..");
            return;
        }
        LOGGER.warn("[task] Begin to stop the task [{}]", taskId);
        // The class is static, so its DAOs are fetched from the Spring context on each call.
        SubTaskInfoDao subTaskInfoDao = SpringBeanHelper.getBean(SubTaskInfoDao.class);
        TaskInfoQueryVo queryVo = new TaskInfoQueryVo();
        // Restricts the update to sub tasks on this host, of type KPI_CALC and currently RUNNING;
        // sub tasks of other types or on other nodes are untouched.
        queryVo.setNodeIp(CommonUtils.getHostname())
                .setTaskId(taskId)
                .setTaskType(TaskTypeEnum.KPI_CALC.name())
                .setStatuses(Collections.singletonList(TaskStatusEnum.RUNNING.getValue()));
        List<SubTaskInfo> subTaskInfo = subTaskInfoDao.findSubTaskInfo(queryVo);
        // 根据是否暂停 确定父子任务的目标状态
        String status = isSuspend ? TaskStatusEnum.SUSPEND.getValue() : TaskStatusEnum.STOP.getValue();
        subTaskInfo.forEach(task -> {
            task.setStatus(status);
        });
        // 更新子任务状态
        boolean subTaskUpdateResult = subTaskInfo.stream().allMatch(subTaskInfoDao::updateSubTaskStatus);
        if (!subTaskUpdateResult) {
            LOGGER.warn("===>sub task status update failed; return");
            return;
        }
        TaskDao taskDao = SpringBeanHelper.getBean(TaskDao.class);
        // The parent is looked up only in RUNNING status; a parent that is no longer RUNNING is
        // left as it is.
        ParentTaskInfo parentTaskInfo = taskDao.queryTaskByIdAndStatus(taskId, TaskStatusEnum.RUNNING.getValue());
        LOGGER.warn("===>sub task status update successfully,,begin to update parent task");
        if (parentTaskInfo == null) {
            LOGGER.warn("===>parent task [{}] is not running, skip parent update", taskId);
        } else {
            parentTaskInfo.setStatus(status);
            // 更新父任务状态
            boolean parentTaskUpdateResult = taskDao.updateParentTaskStatus(parentTaskInfo);
            if (!parentTaskUpdateResult) {
                LOGGER.warn("===>parent task update failed..");
                return;
            }
        }
        // Also reached when no running parent was found, since that branch does not return.
        LOGGER.warn("===>parent task update successfully..task in database have been stopped..");
        // Executors are stopped only after the database shows the new status.
        Map<String, AbstractTaskExecutor> tasksToStop = TASK_CACHE.get(taskId);
        if (MapUtils.isEmpty(tasksToStop)) {
            LOGGER.warn("===>There are no task to stop for task [{}]", taskId);
            return;
        }
        // allMatch stops at the first executor whose stop returns false, so later executors are
        // not asked to stop; the cache entry is not removed here either way.
        boolean stopExecResult = tasksToStop.entrySet().stream().allMatch(entry -> entry.getValue().stop());
        if (!stopExecResult) {
            LOGGER.error("===>all task for [{}] stop falied!", taskId);
            return;
        }
        LOGGER.warn("===>all task for [{}] stop successfully!", taskId);
    }
}
