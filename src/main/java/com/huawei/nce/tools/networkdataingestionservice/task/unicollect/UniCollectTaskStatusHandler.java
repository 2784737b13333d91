/*
 * Tracks collection tasks that run on the UNICOLLECTOR data source and moves task, instance-link
 * and item statuses forward as the collector reports them. Each public entry point reloads the
 * persisted task by id and returns early if none exists. updateTaskCollectItemStatus picks the
 * task's UNICOLLECTOR links still awaiting a final state and polls the collector for each
 * instance's detail statuses. It then writes either an instance-wide status or per-item statuses
 * and round counts to the item records, which calcTaskProcess and calcTaskStatus then read through
 * inherited helpers. onUserStopTask and postMonitoring handle stopping, send stop requests on a
 * separate executor, and on an end status clear the shared dispatch and scan caches and delete the
 * instance links.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.unicollect;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.collector.CollectInstanceSupport;
import com.huawei.nce.tools.networkdataingestionservice.entity.DataSourceInstanceInfo;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTask2DatasourcePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.DetailStatus;
import com.huawei.nce.tools.networkdataingestionservice.service.StopCollectionTaskService;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.task.monitoring.PeriodicScanTask;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CreateCollectTaskInfoJsonFileUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * unicollect采集任务状态处理类
 *
 */
@Service("UniCollectTaskStatusHandler")
public class UniCollectTaskStatusHandler extends CommonTaskStatusHandler {
    private static final Logger LOGGER = NICLogFactory.getLogger(UniCollectTaskStatusHandler.class);

    /**
     * Refreshes item statuses from the collector for one task. A timed-out task that needs no
     * synchronous stop has its UNICOLLECTOR items set to STOPPED through the inherited helper and
     * is not polled. Otherwise the task status picks the links: RUNNING selects links not yet
     * FINISHED, STOPPING selects links not yet STOPPED, and any other status selects none.
     */
    @Override
    public void updateTaskCollectItemStatus(String taskId) {
        LOGGER.info("UniCollectTaskStatusHandler->updateTaskCollectItemStatus");
        final Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        if (isCollectTaskTimeOut(collectTaskPO) && !isNeedSyncStopTask(collectTaskPO)) {
            LOGGER.info("UniCollectTaskStatusHandler->updateTaskCollectItemStatus, taskName:{} time out {}",
                    collectTaskPO.getName(), "and no need sync stop");
            updateCIStatusByDataSource(collectTaskPO.getUuid(),
                    EnumDatasourceType.UNICOLLECTOR.name(), CollectStatusEnum.STOPPED);
            // Returning here means no instance is queried for a timed-out task.
            return;
        }

        // Stays empty for any task status other than RUNNING or STOPPING, so the forEach at the
        // end then does nothing.
        List<CollectTask2DatasourcePO> task2DatasourcePOList = new ArrayList<>();
        if (CollectStatusEnum.RUNNING == collectTaskPO.getStatus()) {
            List<CollectTask2DatasourcePO> collectTask2DatasourcePOList =
                    collectTask2DatasourceDao.selectByTaskUuid(collectTaskPO.getUuid());
            // Matching goes through enum names; e.g. a UNICOLLECTOR link in RUNNING is kept, one
            // in FINISHED is dropped because it needs no further polling.
            task2DatasourcePOList.addAll(collectTask2DatasourcePOList.stream().filter(collectTask2DatasourcePO ->
                            EnumDatasourceType.UNICOLLECTOR.name().equals(collectTask2DatasourcePO.getDataSourceType()))
                    .filter(collectTask2DatasourcePO -> !CollectStatusEnum.FINISHED.name().
                            equals(collectTask2DatasourcePO.getStatus().name()))
                    .collect(Collectors.toList()));
            LOGGER.info("taskName: {} need to handle RUNNING UNICOLLECTOR instanceIds size:{}",
                    collectTaskPO.getName(), task2DatasourcePOList.size());
        }

        if (CollectStatusEnum.STOPPING == collectTaskPO.getStatus()) {
            List<CollectTask2DatasourcePO> collectTask2DatasourcePOList =
                    collectTask2DatasourceDao.selectByTaskUuid(collectTaskPO.getUuid());
            // For a stopping task a FINISHED link is still polled; only links already STOPPED are
            // skipped, so each remaining instance can report its stop.
            task2DatasourcePOList.addAll(collectTask2DatasourcePOList.stream().filter(collectTask2DatasourcePO ->
                            EnumDatasourceType.UNICOLLECTOR.name().equals(collectTask2DatasourcePO.getDataSourceType()))
                    .filter(collectTask2DatasourcePO -> !CollectStatusEnum.STOPPED.name().
                            equals(collectTask2DatasourcePO.getStatus().name()))
                    .collect(Collectors.toList()));
            LOGGER.info("taskName: {} need to handle STOPPING UNICOLLECTOR instanceIds size:{}",
                    collectTaskPO.getName(), task2DatasourcePOList.size());
        }

        // An empty list only logs; nothing else changes.
        if (CollectionUtils.isEmpty(task2DatasourcePOList)) {
            LOGGER.info("taskName: {} no UNICOLLECTOR instanceId to handle", collectTaskPO.getName());
        }
        // Links are handled one at a time; a JSON parse failure or ServiceException for one link
        // is logged inside updateUniCollectNeStatus and does not stop the others.
        task2DatasourcePOList.forEach(this::updateUniCollectNeStatus);
    }

    /**
     * Derives task progress from item statuses: the once-task helper is told that FINISHED and
     * FAILED items count as done, then the periodic helper runs.
     */
    @Override
    public void calcTaskProcess(String taskId) {
        LOGGER.info("UniCollectTaskStatusHandler->calcTaskProcess");
        final Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        calcOnceTaskProcessByCIStatus(collectTaskPO,
                Arrays.asList(CollectStatusEnum.FINISHED, CollectStatusEnum.FAILED));
        calPeriodTaskProcessByCIStatus(collectTaskPO);
        // Persists in one update whatever fields both helpers set on collectTaskPO.
        collectTaskDao.update(collectTaskPO);
    }

    /**
     * Returns null when the task no longer exists, so callers must handle null; otherwise
     * delegates to the inherited calculation that takes synchronous stopping into account.
     */
    @Override
    public CollectStatusEnum calcTaskStatus(String taskId) {
        LOGGER.info("UniCollectTaskStatusHandler->calcTaskStatus");
        final Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return null;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        return calcTaskStatusNeedSyncStop(collectTaskPO);
    }



    /**
     * Handles a stop requested by the user. With a synchronous stop the task becomes STOPPING and
     * the final state is left to later polling; without one, items are marked STOPPED at once and
     * a single-data-source task becomes STOPPED itself. The task record is saved after either
     * branch, which persists the fields the branch set.
     */
    @Override
    public void onUserStopTask(String taskId) {
        LOGGER.info("UniCollectTaskStatusHandler->onUserStopTask");
        final Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        // All links of the task are loaded, not only UNICOLLECTOR ones, and the whole list is
        // handed to the stop request.
        List<CollectTask2DatasourcePO> task2DatasourcePOList =
                collectTask2DatasourceDao.selectByTaskUuid(collectTaskPO.getUuid());
        LOGGER.info("UniCollectTaskStatusHandler->onUserStopTask taskId:{} has to stop instance size:{}",
                collectTaskPO.getUuid(), task2DatasourcePOList.size());
        if (isNeedSyncStopTask(collectTaskPO)) {
            handleUnicollectorNeedSyncStopTask(collectTaskPO, task2DatasourcePOList);
        } else {
            handleUnicollectorNoNeedSyncStopTask(collectTaskPO);
        }
        collectTaskDao.update(collectTaskPO);
    }

    /**
     * Runs after a monitoring cycle. A status that needs its instances stopped, together with a
     * synchronous-stop requirement, triggers stop requests; an end status triggers cleanup and
     * writes the task info file. The two checks test the same loaded status on their own, so a
     * status meeting both runs both.
     */
    @Override
    public void postMonitoring(String taskId) {
        LOGGER.info("UniCollectTaskStatusHandler->postMonitoring");
        final Optional<CollectTaskPO> optionalCollectTaskPO = getPersistCollectTaskPO(taskId);
        if (!optionalCollectTaskPO.isPresent()) {
            return;
        }
        CollectTaskPO collectTaskPO = optionalCollectTaskPO.get();
        LOGGER.info("taskName: {} postMonitoring status is {}, manualStopped:{}",
                collectTaskPO.getName(), collectTaskPO.getStatus().name(), collectTaskPO.isManualStopped());
        List<CollectTask2DatasourcePO> task2DatasourcePOList =
                collectTask2DatasourceDao.selectByTaskUuid(collectTaskPO.getUuid());
        // 运行时停止，发送停止指令,需要异步
        if (collectTaskPO.getStatus().isNeedStopInstance()
                && isNeedSyncStopTask(collectTaskPO)) {
            // The request runs on the stop executor, so this method returns without waiting for
            // the collector; the lambda uses the link list already loaded above.
            StopCollectionTaskService.getInstanceStopExecutor().execute(() -> {
                LOGGER.info("taskName:{} postMonitoring send stop instance request", collectTaskPO.getName());
                sendReqStopCollectTask(taskId, task2DatasourcePOList);
            });
        }

        // 采集任务结束处理
        if (collectTaskPO.getStatus().isEndStatus()) {
            // Cleanup runs first, then writeJsonFileToHfs is called with only the task id.
            handleUnicollectorEndStatus(collectTaskPO, task2DatasourcePOList);
            CreateCollectTaskInfoJsonFileUtil.writeJsonFileToHfs(taskId);
        }
    }

    /**
     * For a single-data-source task, also drops the cached item statuses and resets task
     * attributes. For every task it removes the task uuid from the dispatch status, and for each
     * link records completed periodic rounds before the link row is deleted by its uuid.
     */
    private void handleUnicollectorEndStatus(CollectTaskPO collectTaskPO, List<CollectTask2DatasourcePO> task2DatasourcePOList) {
        LOGGER.info("handleUnicollectorEndStatus taskName: {}", collectTaskPO.getName());
        if (CollectTaskUtil.isSingleDataSource(collectTaskPO)) {
            LOGGER.info("handleUnicollectorEndStatus taskName: {} isSingleDataSource", collectTaskPO.getName());
            //清理缓存记录
            PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
            resetTaskAttribute(collectTaskPO);
        }
        // 清理内存，unicollect周期任务完成
        UniCollectTask.DISPATCH_STATUS.remove(collectTaskPO.getUuid());
        task2DatasourcePOList.forEach(task2 -> {
            recordPeriodItemCompletedRound(task2);
            collectTask2DatasourceDao.deleteByUuid(task2.getUuid());
        });
    }

    /**
     * Sets STOPPING and manualStopped at once while the stop request runs on the executor; the
     * caller saves these fields.
     */
    private void handleUnicollectorNeedSyncStopTask(CollectTaskPO collectTaskPO,
            List<CollectTask2DatasourcePO> task2DatasourcePOList) {
        LOGGER.info("UniCollectTaskStatusHandler->onUserStopTask taskName:{} isNeedSyncStopTask",
                collectTaskPO.getName());
        StopCollectionTaskService.getInstanceStopExecutor().execute(() -> {
            LOGGER.info("UniCollectTaskStatusHandler->onUserStopTask taskName:{} send stop instance req",
                    collectTaskPO.getName());
            sendReqStopCollectTask(collectTaskPO.getUuid(), task2DatasourcePOList);
        });
        collectTaskPO.setManualStopped(true)
                .setStatus(CollectStatusEnum.STOPPING);
    }

    /**
     * Marks UNICOLLECTOR items STOPPED without contacting the collector. Only a single-data-source
     * task is itself set to STOPPED, with manualStopped and continues cleared and its dispatch and
     * scan cache entries removed; a task with other data sources keeps its current status here.
     */
    private void handleUnicollectorNoNeedSyncStopTask(CollectTaskPO collectTaskPO) {
        LOGGER.info("handleUnicollectorNoNeedSyncStopTask taskName:{}", collectTaskPO.getName());
        updateCIStatusByDataSource(collectTaskPO.getUuid(),
                EnumDatasourceType.UNICOLLECTOR.name(), CollectStatusEnum.STOPPED);
        if (CollectTaskUtil.isSingleDataSource(collectTaskPO)) {
            LOGGER.info("handleUnicollectorNoNeedSyncStopTask taskName:{} isSingleDataSource",
                    collectTaskPO.getName());
            collectTaskPO.setStatus(CollectStatusEnum.STOPPED);
            collectTaskPO.setManualStopped(false);
            collectTaskPO.setContinues(false);
            UniCollectTask.DISPATCH_STATUS.remove(collectTaskPO.getUuid());
            PeriodicScanTask.removeCollectItemStatusFromCache(collectTaskPO.getUuid());
        }
    }

    /**
     * Polls one instance link. The link's stored JSON is parsed into instance info, and a parse
     * failure logs and skips the link. An id that fails validation marks the matching items
     * FAILED; otherwise the collector's detail statuses are fetched and applied. A
     * ServiceException from the query is logged and leaves the link as it was until the next call.
     */
    private void updateUniCollectNeStatus(CollectTask2DatasourcePO task2Datasource) {
        DataSourceInstanceInfo instanceInfo;
        try {
            instanceInfo = JsonUtil.unMarshal(task2Datasource.getDataSourceRefInfo(),
                    DataSourceInstanceInfo.class);
        } catch (IOException e) {
            LOGGER.error("failed to convert json to instance info {}", e.getMessage());
            return;
        }
        LOGGER.debug("updateUniCollectNeStatus begin, instanceId: {}, collectItemNames: {}",
                instanceInfo.getInstanceId(), instanceInfo.getMetricGroupIds().toString());
        try {
            // 如果采集任务对应的instanceId为-1、1001、4001、4002、4003、5004或不是合法uuid，对应的采集子任务都设置为失败
            if (!validateInstanceInfo(instanceInfo)) {
                // The instance id itself is stored as the error code; e.g. id 4001 gives each
                // matching item status FAILED and error code 4001.
                manualUpdateCollectItemTaskByInstanceId(instanceInfo, instanceInfo.getInstanceId(),
                        task2Datasource.getCollectTaskUuid(), CollectStatusEnum.FAILED);
                LOGGER.info("update collectItem: {} status to be failed, because invalidateInstanceId:{}",
                        instanceInfo.getMetricGroupIds().toString(), instanceInfo.getInstanceId());
                return;
            }

            // Only ids that passed validation reach the collector query.
            final List<DetailStatus> detailStatuses =
                    CollectInstanceSupport.getNeDetailStatuses(instanceInfo.getInstanceId());
            handleDetailStatus(task2Datasource, instanceInfo, detailStatuses);
        } catch (ServiceException e) {
            LOGGER.error("failed to query ne detail status from unicollector {}", e.getMessage());
        }
        LOGGER.debug("updateUniCollectNeStatus end, instanceId: {}", instanceInfo.getInstanceId());
    }

    /**
     * Accepts only a 32-character hexadecimal id; the listed numeric values are rejected before
     * the pattern check. For example "-1" is rejected, and so is a hyphenated 36-character UUID,
     * because the pattern allows no hyphens.
     */
    private static boolean validateInstanceInfo(DataSourceInstanceInfo instanceInfo) {
        if (String.valueOf(-1).equals(instanceInfo.getInstanceId()))  {
            return false;
        }
        if (String.valueOf(1001).equals(instanceInfo.getInstanceId())) {
            return false;
        }
        if (String.valueOf(4001).equals(instanceInfo.getInstanceId())) {
            return false;
        }
        if (String.valueOf(4002).equals(instanceInfo.getInstanceId())) {
            return false;
        }
        if (String.valueOf(4003).equals(instanceInfo.getInstanceId())) {
            return false;
        }
        if (String.valueOf(5004).equals(instanceInfo.getInstanceId())) {
            return false;
        }
        // 正常任务返回uuid
        return instanceInfo.getInstanceId().matches("^[0-9a-fA-F]{32}$");
    }

    /**
     * Selects the task's items matching the instance's metric group ids and NE uuids, sets each to
     * the given status and error code whatever its current status, and saves them in one batch;
     * when no item matches, nothing is written.
     */
    private void manualUpdateCollectItemTaskByInstanceId(DataSourceInstanceInfo instanceInfo, String errorCode,
            String collectTaskUuid, CollectStatusEnum statusEnum) {
        List<CollectTaskItemBO> collectTaskItemBOS = collectTaskItemDao.selectByCollectItemNamesAndNeIds(collectTaskUuid,
                instanceInfo.getMetricGroupIds(), instanceInfo.getNeUuids());
        if (CollectionUtils.isEmpty(collectTaskItemBOS)) {
            return;
        }
        List<CollectTaskItemPO> collectTaskItemPOS = new ArrayList<>();
        for (CollectTaskItemBO collectTaskItemBO : collectTaskItemBOS) {
            collectTaskItemBO.setErrorCode(errorCode);
            collectTaskItemBO.setStatus(CollectStatusEnum.valueOf(statusEnum.name()));
            collectTaskItemPOS.add(collectTaskItemBO);
        }
        batchUpdateCollectItemTask(collectTaskItemPOS);
    }

    /**
     * An empty status list is treated as an aged-out instance. A single entry with no NE uuid and
     * no group id is an instance-wide status, which may update items and raises the link status;
     * any other list is applied item by item.
     */
    private void handleDetailStatus(CollectTask2DatasourcePO task2Datasource,
            DataSourceInstanceInfo instanceInfo, List<DetailStatus> detailStatuses) {
        if (CollectionUtil.isEmpty(detailStatuses)) {
            handleAgingInstance(task2Datasource, instanceInfo);
            return;
        }
        // 全局状态的处理
        if (isInstanceGlobalStatus(detailStatuses)) {
            // Only the first entry is read, since the global case has exactly one.
            final CollectStatusEnum instanceGlobalStatus =
                    CollectTaskUtil.translateDetailStatus2CollectStatus(detailStatuses.get(0).getStatus());
            LOGGER.debug("instanceId:{} global status:{}", instanceInfo.getInstanceId(), instanceGlobalStatus.name());
            // unicollector实例返回实例全局状态时，需要考虑对应的采集子任务的状态
            if (needUpdateCIStatusByGlobalStatus(instanceGlobalStatus, task2Datasource)) {
                updateByInstanceGlobalStatus(task2Datasource, instanceInfo, instanceGlobalStatus, detailStatuses);
            }

            // 1.每次更新采集任务实例状态只能更新比自身高的状态
            // 2.停止状态需要都更新
            if (instanceGlobalStatus.getValue() > task2Datasource.getStatus().getValue() ||
                    instanceGlobalStatus == CollectStatusEnum.STOPPED) {
                // The link is written when the reported value is higher, or when it is STOPPED;
                // say the link holds value 3 and the collector reports value 2, no write happens,
                // unless that reported status is STOPPED.
                collectTask2DatasourceDao.updateInstanceStatusByUuid(task2Datasource.getUuid(),
                        instanceGlobalStatus.name());
            }
        } else {
            // 更新采集子任务精确状态
            updateByInstanceDetailStatus(task2Datasource, instanceInfo, detailStatuses);
        }
    }

    /**
     * Handles an instance for which the collector returned no detail statuses. The owning task's
     * status decides the outcome: STOPPING settles items and the link as STOPPED, RUNNING as
     * FINISHED, and any other status leaves them untouched. The empty DetailStatus gives
     * updateByInstanceGlobalStatus an entry at index 0; that entry is read only for FAILED, which
     * neither branch passes.
     */
    private void handleAgingInstance(CollectTask2DatasourcePO task2Datasource, DataSourceInstanceInfo instanceInfo) {
        // When no task row matches the link's task uuid, the link is left as it is.
        List<CollectTaskPO> collectTaskPOList = collectTaskDao.selectByUuid(task2Datasource.getCollectTaskUuid());
        if (CollectionUtil.isEmpty(collectTaskPOList)) {
            return;
        }
        CollectTaskPO collectTaskPO = collectTaskPOList.get(0);
        if (collectTaskPO.getStatus() == CollectStatusEnum.STOPPING) {
            LOGGER.error("taskId:{} is STOPPING  handleAgingInstance:{}", collectTaskPO.getUuid(),
                    instanceInfo.getInstanceId());
            updateByInstanceGlobalStatus(task2Datasource, instanceInfo,
                    CollectStatusEnum.STOPPED, Arrays.asList(new DetailStatus()));
            collectTask2DatasourceDao.updateInstanceStatusByUuid(task2Datasource.getUuid(),
                    CollectStatusEnum.STOPPED.name());
        }

        if (collectTaskPO.getStatus() == CollectStatusEnum.RUNNING) {
            LOGGER.error("taskId:{} is RUNNING  handleAgingInstance:{}", collectTaskPO.getUuid(),
                    instanceInfo.getInstanceId());
            updateByInstanceGlobalStatus(task2Datasource, instanceInfo,
                    CollectStatusEnum.FINISHED, Arrays.asList(new DetailStatus()));
            collectTask2DatasourceDao.updateInstanceStatusByUuid(task2Datasource.getUuid(),
                    CollectStatusEnum.FINISHED.name());
        }
    }

    /**
     * Exactly one entry with both NE uuid and group id null counts as instance-wide; two entries,
     * or one carrying an NE uuid, go to the detail path.
     */
    private boolean isInstanceGlobalStatus(List<DetailStatus> detailStatuses) {
        return detailStatuses.size() == 1
                && detailStatuses.get(0).getNeUuid() == null
                && detailStatuses.get(0).getGroupId() == null;
    }

    /**
     * Items follow the global status only when it is an end status, or when it is RUNNING while
     * the link is still WAITING; e.g. a global RUNNING on a link already RUNNING changes no item.
     */
    private boolean needUpdateCIStatusByGlobalStatus(CollectStatusEnum instanceGlobalStatus,
            CollectTask2DatasourcePO persistenceDatasource) {
        if (instanceGlobalStatus == CollectStatusEnum.RUNNING
                && persistenceDatasource.getStatus() == CollectStatusEnum.WAITING) {
            return true;
        }
        return instanceGlobalStatus.isEndStatus();
    }

    /**
     * Applies one status to each item the instance covers, found by the link's task uuid plus the
     * instance's metric group ids and NE uuids. Only items whose current value is below the new
     * status change; FAILED goes through processFailedTaskInfo, which also checks the task status
     * and copies error details. Changed items are saved in one batch.
     */
    private void updateByInstanceGlobalStatus(CollectTask2DatasourcePO task2Datasource,
            DataSourceInstanceInfo instanceInfo, CollectStatusEnum instanceGlobalStatus,
            List<DetailStatus> detailStatuses) {
        List<CollectTaskItemBO> collectTaskItemBOList =
                collectTaskItemDao.selectByCollectItemNamesAndNeIds(task2Datasource.getCollectTaskUuid(),
                    instanceInfo.getMetricGroupIds(), instanceInfo.getNeUuids());
        if (CollectionUtil.isEmpty(collectTaskItemBOList)) {
            LOGGER.info("related instanceId:{} no collect item tasks", instanceInfo.getInstanceId());
            return;
        }
        // The task status is read once for all items; get(0) expects the task row to exist.
        CollectStatusEnum taskStatus = collectTaskDao.selectByUuid(task2Datasource.getCollectTaskUuid()).get(0)
                .getStatus();
        final List<CollectTaskItemPO> collectTaskItemPOList = new ArrayList<>();
        for (CollectTaskItemBO collectTaskItemBO : collectTaskItemBOList) {
            // 设备返回最终状态为失败，需要记录采集子任务的错误码信息
            if (instanceGlobalStatus.getValue() > collectTaskItemBO.getStatus().getValue()) {
                if (instanceGlobalStatus == CollectStatusEnum.FAILED) {
                    processFailedTaskInfo(instanceGlobalStatus, taskStatus, collectTaskItemPOList,
                            collectTaskItemBO, detailStatuses);
                } else {
                    collectTaskItemBO.setStatus(instanceGlobalStatus);
                    collectTaskItemPOList.add(collectTaskItemBO);
                }
            }
        }
        LOGGER.info("updateByInstanceGlobalStatus collect task item size:{}, global status:{}",
                collectTaskItemPOList.size(), instanceGlobalStatus.name());
        batchUpdateCollectItemTask(collectTaskItemPOList);
        collectTaskItemPOList.clear();
        collectTaskItemBOList.clear();
    }

    /**
     * Decides how a FAILED global status reaches one item, given the task status. While the task
     * is RUNNING, a WAITING or RUNNING item becomes FAILED and takes the first entry's error code
     * and message where they are non-empty, keeping its old ones otherwise. While STOPPING, any
     * item not already STOPPED becomes FAILED without error details. Under any other task status
     * the item is not added, so it is not saved.
     */
    private void processFailedTaskInfo(CollectStatusEnum instanceGlobalStatus, CollectStatusEnum taskStatus,
            List<CollectTaskItemPO> collectTaskItemPOList, CollectTaskItemBO collectTaskItemBO,
            List<DetailStatus> detailStatuses) {
        if (taskStatus == CollectStatusEnum.RUNNING
                && (collectTaskItemBO.getStatus() == CollectStatusEnum.WAITING
                || collectTaskItemBO.getStatus() == CollectStatusEnum.RUNNING)) {
            collectTaskItemBO.setStatus(instanceGlobalStatus);
            String errorCode = detailStatuses.get(0).getErrorCode();
            if (StringUtils.isNotEmpty(errorCode)) {
                collectTaskItemBO.setErrorCode(errorCode);
            }
            String errorMsg = detailStatuses.get(0).getErrorMsg();
            if (StringUtils.isNotEmpty(errorMsg)) {
                collectTaskItemBO.setErrorMsg(errorMsg);
            }
            collectTaskItemPOList.add(collectTaskItemBO);
        }
        if (taskStatus == CollectStatusEnum.STOPPING
                && collectTaskItemBO.getStatus() != CollectStatusEnum.STOPPED) {
            collectTaskItemBO.setStatus(instanceGlobalStatus);
            collectTaskItemPOList.add(collectTaskItemBO);
        }
    }

    /**
     * Applies per-item detail entries. It loads the task's items whose names and NE uuids appear
     * among the entries, then pairs each entry with items whose item name equals the entry's
     * metric group id and whose NE uuid matches. An item is added once per matching entry, so
     * duplicate entries for one item add it more than once.
     */
    private void updateByInstanceDetailStatus(CollectTask2DatasourcePO task2Datasource,
            DataSourceInstanceInfo instanceInfo, List<DetailStatus> detailStatuses) {
        // 找出关联的collectTaskItem
        HashSet<String> metricGroupIdSet = new HashSet<>();
        HashSet<String> neUuidSet = new HashSet<>();
        // The sets pass each id to the query once; because names and NE uuids are matched
        // separately, the query can return pairs found in no entry, and the exact pairing below
        // filters those out.
        detailStatuses.forEach(detailStatus1 -> {
            metricGroupIdSet.add(detailStatus1.getMetricGroupId());
            neUuidSet.add(detailStatus1.getNeUuid());
        });
        final List<CollectTaskItemBO> collectTaskItemBOList =
                collectTaskItemDao.selectByCollectItemNamesAndNeIds(task2Datasource.getCollectTaskUuid(),
                new ArrayList<>(metricGroupIdSet), new ArrayList<>(neUuidSet));
        final List<CollectTaskItemPO> collectTaskItemPOList = new ArrayList<>();
        for (DetailStatus detailStatus : detailStatuses) {
            // An entry carrying one of the listed error codes is forced to FAILED before
            // translation, whatever state the collector reported; the DetailStatus object itself
            // is changed.
            if (!validateDetailErrorCode(detailStatus)) {
                detailStatus.setStatus(CollectStatusInfo.StatusEnum.FAILED);
            }
            for (CollectTaskItemBO collectTaskItemBO : collectTaskItemBOList) {
                if (collectTaskItemBO.getItemName().equals(detailStatus.getMetricGroupId())
                    && collectTaskItemBO.getNeUuid().equals(detailStatus.getNeUuid())) {
                    // 已经执行轮次
                    long failedRounds = integerTypeToLong(detailStatus.getFailedRounds());
                    long successRounds = integerTypeToLong(detailStatus.getSuccessRounds());
                    // 周期任务结束发送删除任务的消息，会话连续会将轮询状态随之删除，导致成功轮次,失败轮次又为0。
                    // 因此数据库需要记录历史的轮询数据
                    long failedRoundsPre = collectTaskItemBO.getFailedRoundsPre() == null
                            ? 0L : collectTaskItemBO.getFailedRoundsPre();
                    // Rounds add the live counters to stored baselines; e.g. collector failed 2
                    // and succeeded 5, baselines 1 and 10, gives failed 3, succeeded 15 and
                    // executed 18.
                    long successRoundsPre = collectTaskItemBO.getSucceedRoundsPre() == null
                            ? 0L : collectTaskItemBO.getSucceedRoundsPre();
                    CollectStatusEnum collectItemStatus =
                            CollectTaskUtil.translateDetailStatus2CollectStatus(detailStatus.getStatus());
                    // 大的状态覆盖小的状态
                    if (collectItemStatus.getValue() > collectTaskItemBO.getStatus().getValue()) {
                        // Status only rises here, while error code, message, round counts and
                        // update time are set from the entry whatever the status.
                        collectTaskItemBO.setStatus(collectItemStatus);
                    }
                    collectTaskItemBO.setErrorCode(detailStatus.getErrorCode())
                            .setErrorMsg(detailStatus.getErrorMsg())
                            .setFailedRounds(failedRounds + failedRoundsPre)
                            .setSucceedRounds(successRounds + successRoundsPre)
                            .setExecutedRounds(failedRounds + successRounds + failedRoundsPre + successRoundsPre)
                            .setLastUpdatedTime(detailStatus.getLastUpdateTime());
                    // 周期任务的其余轮次执行需要在这里判断结束
                    if (instanceInfo.getItemType().equals(TemplateItemTypeEnum.PERIOD.name())
                        && collectTaskItemBO.getTotalRounds() <= collectTaskItemBO.getExecutedRounds()) {
                        // A PERIOD item that has reached its total rounds is finished without
                        // waiting for a final status from the collector; e.g. total 18 and
                        // executed 18 gives FINISHED. This assignment does not go through the
                        // rise-only check above.
                        collectTaskItemBO.setStatus(CollectStatusEnum.FINISHED);
                    }
                    collectTaskItemPOList.add(collectTaskItemBO);
                }
            }
        }
        LOGGER.info("updateByInstanceDetailStatus collect task item size:{}", collectTaskItemPOList.size());
        // Items matched by the pairing above are saved together in one batch call.
        batchUpdateCollectItemTask(collectTaskItemPOList);

        // clear memory resource
        collectTaskItemPOList.clear();
        collectTaskItemBOList.clear();
    }

    /**
     * Rejects an entry whose error code is one of four listed values; any other code, null
     * included, passes. The list leaves out -1 and 4003, which validateInstanceInfo rejects as
     * instance ids.
     */
    private boolean validateDetailErrorCode(DetailStatus detailStatus) {
        if (String.valueOf(1001).equals(detailStatus.getErrorCode())) {
            return false;
        }
        if (String.valueOf(4001).equals(detailStatus.getErrorCode())) {
            return false;
        }
        if (String.valueOf(4002).equals(detailStatus.getErrorCode())) {
            return false;
        }
        return !String.valueOf(5004).equals(detailStatus.getErrorCode());
    }

    /**
     * Maps a null counter to 0, so a missing round count adds nothing to the totals.
     */
    private long integerTypeToLong(Integer number) {
        return Long.valueOf(number != null ? number : 0);
    }
}
