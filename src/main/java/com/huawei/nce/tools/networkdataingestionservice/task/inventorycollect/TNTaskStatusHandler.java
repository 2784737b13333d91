/*
 * Handles status for topology collection tasks by overriding the shared status handler hooks. Each
 * hook first loads the stored task by id and returns early, or returns null, when no task is
 * found. On timeout or user stop, the collect items of the NCEXSYNDATA data source are set to
 * STOPPED. Progress is computed from items in FINISHED or FAILED state and then stored, and the
 * task status is derived from timeout or that progress. For single-data-source tasks, stopping and
 * end-status monitoring also drop the task's collect item status from the PeriodicScanTask cache.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.inventorycollect;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.PeriodicScanTask;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.Arrays;
import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * 拓扑数据采集,任务状态处理类
 */
@Service("TNTaskStatusHandler")
public class TNTaskStatusHandler extends CommonTaskStatusHandler {

    private static final Logger LOGGER = NICLogFactory.getLogger(TNTaskStatusHandler.class);

    /**
     * 任务超时时，将该任务数据源的采集项状态置为停止。
     */
    @Override
    public void updateTaskCollectItemStatus(String taskId) {
        LOGGER.info("TNTaskStatusHandler->updateTaskCollectItemStatus");

        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }

        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        if (isCollectTaskTimeOut(collectTaskPO)) {
            LOGGER.info("TNTaskStatusHandler->updateTaskCollectItemStatus, taskName:{} time out", collectTaskPO.getName());
            // Only the NCEXSYNDATA items are stopped here; the task's own status is settled
            // separately by calcTaskStatus.
            updateCIStatusByDataSource(collectTaskPO.getUuid(), EnumDatasourceType.NCEXSYNDATA.name(), CollectStatusEnum.STOPPED);
        }
    }

    /**
     * 计算任务拓扑采集进度，完成为100。
     */
    @Override
    public void calcTaskProcess(String taskId) {
        LOGGER.info("TNTaskStatusHandler->calcTaskProcess");

        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }

        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // FINISHED and FAILED items both count as done, so a failed item still moves progress
        // forward; the result is written onto the PO as its once-process value.
        calcOnceTaskProcessByCIStatus(collectTaskPO, Arrays.asList(CollectStatusEnum.FINISHED, CollectStatusEnum.FAILED));
        // The progress stored here is read back from the PO after the previous call has set it, so
        // these two calls must stay in this order.
        collectTaskDao.updateTaskStatusAndProcess(null, collectTaskPO.getOnceProcess(), collectTaskPO.getUuid());
    }

    /**
     * 计算任务状态：超时或进度达到100为完成，否则为运行中。
     *
     * @return 任务状态，若任务不存在则为空。
     */
    @Override
    public CollectStatusEnum calcTaskStatus(String taskId) {
        LOGGER.info("TNTaskStatusHandler->calcTaskStatus");

        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return null;
        }

        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // Timeout wins over progress: a timed-out task is stored and returned as FINISHED even if
        // its progress is only 40.
        if (isCollectTaskTimeOut(collectTaskPO)) {
            LOGGER.info("TNTaskStatusHandler->calcTaskStatus, taskName:{} time out", collectTaskPO.getName());
            collectTaskDao.updateTaskStatusAndProcess(CollectStatusEnum.FINISHED.name(), null, collectTaskPO.getUuid());
            return CollectStatusEnum.FINISHED;
        }

        // Reads the stored collect progress, not the once-process value: 99 gives RUNNING, while
        // 100 or any higher value gives FINISHED.
        CollectStatusEnum statusEnum = collectTaskPO.getCollectProcess() < 100 ? CollectStatusEnum.RUNNING : CollectStatusEnum.FINISHED;
        LOGGER.info("TNTaskStatusHandler->calcTaskStatus, taskName:{}, status:{}", collectTaskPO.getName(), statusEnum.name());
        collectTaskDao.updateTaskStatusAndProcess(statusEnum.name(), null, collectTaskPO.getUuid());
        return statusEnum;
    }

    /**
     * 用户手动停止
     * 将采集项状态置为停止；
     * 若为单数据源任务，更新任务状态并重置任务的属性,清除本地缓存
     */
    @Override
    public void onUserStopTask(String taskId) {
        LOGGER.info("TNTaskStatusHandler->onUserStopTask");

        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }

        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        updateCIStatusByDataSource(collectTaskPO.getUuid(), EnumDatasourceType.NCEXSYNDATA.name(), CollectStatusEnum.STOPPED);
        // For a multi-data-source task the method ends after stopping the NCEXSYNDATA items and
        // leaves the task record unchanged.
        boolean isSingleDataSource = CollectTaskUtil.isSingleDataSource(collectTaskPO);

        if (isSingleDataSource) {
            LOGGER.info("TNTaskStatusHandler->onUserStopTask taskName:{} is not NeedSyncStopTask", collectTaskPO.getName());
            // The STOPPED status and the cleared manual-stop and continue flags are saved in one
            // update of the whole PO before the cache entry is removed.
            collectTaskPO.setStatus(CollectStatusEnum.STOPPED);
            collectTaskPO.setManualStopped(false);
            collectTaskPO.setContinues(false);
            collectTaskDao.update(collectTaskPO);
            PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
        }
    }

    /**
     * After monitoring, a single-data-source task that has reached an end status has its cached
     * collect item status removed and its attributes reset through the shared handler.
     */
    @Override
    public void postMonitoring(String taskId) {
        LOGGER.info("TNTaskStatusHandler->postMonitoring");

        Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // A multi-data-source task is left untouched here even when its status is an end status.
        if (collectTaskPO.getStatus().isEndStatus() && CollectTaskUtil.isSingleDataSource(collectTaskPO)) {
            LOGGER.info("taskName: {} postMonitoring is end status:{}", collectTaskPO.getName(), collectTaskPO.getStatus().name());
            PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
            resetTaskAttribute(collectTaskPO);
        }
    }
}
