/*
 * Schedules, stops and queries the background job that appends and compresses a task's collect
 * results. Each task id has one database row of type APPENDCOLLECTDATA through SystemTaskDao, and
 * that row alone answers the running, in-progress and finished queries. Repeating runs share one
 * single-thread scheduler, so runs of different tasks never overlap. Their futures are kept in an
 * in-memory map keyed by task id so that stopping can cancel them. One-off runs go to the shared
 * task executor instead and are not kept in the map.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.task.AppendCollectResultTask;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AppendCollectResultUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(AppendCollectResultUtil.class);
    /**
     * Holds at most one live schedule per task id. It lives only in memory, so it is empty after a
     * restart even when database rows remain.
     */
    private static final Map<String, ScheduledFuture<?>> TASK_WORK_THREAD_MAP = new ConcurrentHashMap<>();
    private static SystemTaskDao systemTaskDao = SpringBeanUtil.getInstance().getBean(SystemTaskDao.class);

    /**
     * 采集结果追加压缩的线程池
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(
        new ThreadFactoryBuilder().setUncaughtExceptionHandler(
            (thread, exception) -> LOGGER.error("unexpected exceptions: ", exception)).setNameFormat("AppendCollectResultThread")
            .build());

    private AppendCollectResultUtil() {
    }


    /**
     * 启动追加压缩线程
     *
     * @param systemTask 系统任务
     * @param delay 延迟时间
     */
    public static void startAppendCollectResultTask(SystemTaskDO systemTask, long delay) {
        // The row is updated when one of this type already exists for the id and is inserted
        // otherwise, so repeated starts do not add rows.
        if (isAppendCollectResultTaskRunning(systemTask.getId())) {
            systemTaskDao.updateSystemTask(systemTask);
        } else {
            systemTaskDao.insertSystemTask(systemTask);
        }
        ScheduledFuture<?> future = EXECUTOR.scheduleAtFixedRate(new AppendCollectResultTask(systemTask, false), delay,
            TaskConfigUtil.getInstance().getTaskAppendCompressionInterval(), TimeUnit.MILLISECONDS);
        // The new schedule is stored before the old one is cancelled. cancel(false) lets an
        // execution already in progress finish, and the repeat interval comes from task
        // configuration in milliseconds.
        ScheduledFuture<?> oldFuture = TASK_WORK_THREAD_MAP.put(systemTask.getId(), future);
        if (oldFuture != null) {
            oldFuture.cancel(false);
        }
    }

    /**
     * 启动追加压缩线程，一次性作业，立即执行
     *
     * @param taskId 任务id
     */
    public static void startAppendCollectResultTaskOnce(String taskId) {
        List<SystemTaskDO> systemTask = systemTaskDao.getSystemTaskByIdAndType(taskId,
            SystemTaskBase.TypeEnum.APPENDCOLLECTDATA);
        if (CollectionUtil.isNotEmpty(systemTask)) {
            // Only the first matching row is used, and with no row nothing is run.
            TaskExecuteUtil.getTaskExecutor().execute(new AppendCollectResultTask(systemTask.get(0), true));
        }
    }

    /**
     * 停止追加压缩线程
     *
     * @param taskId 任务id
     * @return 操作结果
     */
    public static boolean stopAppendCollectResultTask(String taskId) {
        // Only the in-memory schedule is cancelled and the database row is left untouched. False
        // is returned when no schedule is recorded for the id.
        if (TASK_WORK_THREAD_MAP.containsKey(taskId)) {
            TASK_WORK_THREAD_MAP.get(taskId).cancel(false);
            TASK_WORK_THREAD_MAP.remove(taskId);
            return true;
        } else {
            LOGGER.error("taskId is not in taskWorkThreadMap!");
            return false;
        }
    }

    /**
     * 判断该任务是否已启动追加压缩线程
     *
     * @param taskId 任务id
     * @return 结果
     */
    public static boolean isAppendCollectResultTaskRunning(String taskId) {
        List<SystemTaskDO>  result = systemTaskDao.getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.APPENDCOLLECTDATA);
        return CollectionUtil.isNotEmpty(result);
    }

    /**
     * 是否追加采集结果任务进行中
     *
     * @param taskId 任务id
     * @return 结果
     */
    public static boolean isApendingCollectResult(String taskId) {
        List<SystemTaskDO>  result = systemTaskDao.getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.APPENDCOLLECTDATA);
        if (CollectionUtil.isNotEmpty(result)){
            return result.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.RUNNING;
        }
        return false;
    }

    /**
     * 追加压缩是否完成
     *
     * @param taskId 任务Id
     * @return 结果
     */
    public static boolean isAppendCollectTaskFinished(String taskId) {
        List<SystemTaskDO> systemTask =
            systemTaskDao.getSystemTaskByIdAndType(taskId, SystemTaskBase.TypeEnum.APPENDCOLLECTDATA);
        if (CollectionUtil.isNotEmpty(systemTask)) {
            return systemTask.get(0).getStatus() == SystemTaskViewInfo.StatusEnum.SUCCESS;
        }
        // With no row at all the append job counts as finished. With a row, only SUCCESS counts,
        // and any other status returns false.
        return true;
    }
}
