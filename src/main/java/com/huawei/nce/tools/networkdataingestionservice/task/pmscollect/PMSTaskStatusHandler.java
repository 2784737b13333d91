/*
 * Handles status callbacks for collection tasks that use the PMS collector data source, as a
 * Spring service registered under the name PMSTaskStatusHandler. Each callback first loads the
 * persisted task by id and does nothing when it is absent; calcTaskStatus returns null in that
 * case. A timed-out task finishes its PMS items and the task itself. A stop request marks items
 * stopped and halts PMS syncing, and post-monitoring stops syncing for finished tasks. When PMS is
 * the task's only data source, stopping and post-monitoring also settle the task row and clear its
 * cached item state.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.pmscollect;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.PeriodicScanTask;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Optional;

import org.springframework.stereotype.Service;

@Service("PMSTaskStatusHandler")
public class PMSTaskStatusHandler extends CommonTaskStatusHandler {
    private static final Logger LOGGER = NICLogFactory.getLogger(PMSTaskStatusHandler.class);

    /**
     * Only a timed-out task changes anything here: its items whose data source name is
     * PMSCOLLECTOR are set to FINISHED. A task still within its time leaves every item untouched.
     */
    @Override
    public void updateTaskCollectItemStatus(String taskId) {
        LOGGER.info("PMSTaskStatusHandler->updateTaskCollectItemStatus");
        // 查询任务
        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // 判断任务是否超时
        if (isCollectTaskTimeOut(collectTaskPO)) {
            LOGGER.info("PMSTaskStatusHandler->updateTaskCollectItemStatus, taskName:{} time out",
                    collectTaskPO.getName());
            updateCIStatusByDataSource(collectTaskPO.getUuid(), EnumDatasourceType.PMSCOLLECTOR.name(),
                    CollectStatusEnum.FINISHED);
        }
    }

    /**
     * Progress comes only from the task's planned execution times through the inherited
     * calcTaskProcessByTime; no PMS file counts take part.
     */
    @Override
    public void calcTaskProcess(String taskId) {
        LOGGER.info("PMSTaskStatusHandler->calcTaskProcess");
        // 查询任务
        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // 按照计划执行的时间等来计算
        calcTaskProcessByTime(collectTaskPO);
    }

    /**
     * A timed-out task is saved as FINISHED with progress 100 in one DAO call and reported as
     * FINISHED. Otherwise the stored status is returned unchanged, so the only status this method
     * ever writes is FINISHED.
     */
    @Override
    public CollectStatusEnum calcTaskStatus(String taskId) {
        LOGGER.info("PMSTaskStatusHandler->calcTaskStatus");
        // 查询任务
        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return null;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // 判断任务是否超时
        if (isCollectTaskTimeOut(collectTaskPO)) {
            LOGGER.info("PMSTaskStatusHandler->calcTaskStatus, taskName:{} time out", collectTaskPO.getName());
            collectTaskDao.updateTaskStatusAndProcess(CollectStatusEnum.FINISHED.name(), 100L, collectTaskPO.getUuid());
            return CollectStatusEnum.FINISHED;
        }
        return collectTaskPO.getStatus();
    }

    /**
     * PMS items are marked STOPPED before the PMS data sync for the task uuid is stopped.
     */
    @Override
    public void onUserStopTask(String taskId) {
        LOGGER.info("PMSTaskStatusHandler->onUserStopTask");
        // 查询任务
        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // 更新采集项状态
        updateCIStatusByDataSource(collectTaskPO.getUuid(), EnumDatasourceType.PMSCOLLECTOR.name(),
                CollectStatusEnum.STOPPED);
        // 停止pms数据同步
        PmsUtil.stopSyncPmsDataTask(collectTaskPO.getUuid());
        // 如果采集任务中只有pms采集器，那么任务可以直接进入STOPPED状态
        if (CollectTaskUtil.isSingleDataSource(collectTaskPO)) {
            LOGGER.info("PMSTaskStatusHandler->onUserStopTask taskName:{} is not NeedSyncStopTask",
                    collectTaskPO.getName());
            // With PMS as the only data source, the task is set to STOPPED here, both the
            // manual-stop and continue flags are cleared, the row is saved and its cached item
            // statuses are dropped from PeriodicScanTask. With several sources the task status is
            // left unchanged by this method.
            collectTaskPO.setStatus(CollectStatusEnum.STOPPED);
            collectTaskPO.setManualStopped(false);
            collectTaskPO.setContinues(false);
            collectTaskDao.update(collectTaskPO);
            PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
        }
    }

    /**
     * A FINISHED task gets its PMS data sync stopped before the end-status cleanup below is
     * checked.
     */
    @Override
    public void postMonitoring(String taskId) {
        LOGGER.info("PMSTaskStatusHandler->postMonitoring");
        // 查询任务
        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        if (collectTaskPO.getStatus() == CollectStatusEnum.FINISHED) {
            // 任务结束, 停止pms同步
            LOGGER.info("taskName:{} is FINISHED, trigger pms sync task", collectTaskPO.getName());
            stopPmsDataSyncTask(collectTaskPO.getUuid());
        }
        // 停止监控采集项, 清理任务变量
        if (collectTaskPO.getStatus().isEndStatus()) {
            // For any end status, the cached item state and the task attributes are cleared only
            // when PMS is the sole data source; tasks with other sources keep both.
            if (CollectTaskUtil.isSingleDataSource(collectTaskPO)) {
                LOGGER.info("taskName: {} postMonitoring is end status", collectTaskPO.getName());
                PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
                resetTaskAttribute(collectTaskPO);
            }
        }
    }
}
