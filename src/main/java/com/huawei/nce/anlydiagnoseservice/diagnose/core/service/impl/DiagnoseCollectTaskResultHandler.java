/*
 * Handles collection task result events by recording each collection task's outcome and file paths
 * against its diagnose task. Once every collection task of that diagnose task has left WAITING, it
 * starts the diagnosis. handleTaskResultEvent finds the event's relation, stores the event's
 * device-to-file-path map as JSON with the new status, then reloads all relations of the same
 * diagnose task. When the last one finishes, buildDataCollectInfo either merges the stored JSON of
 * all relations into one collect result or marks the collection failed if every relation failed.
 * The job scheduler receives the result as a data event.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseCollectionTaskRelationDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DiagnoseTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseCollectionTaskRelationEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseDataCollectInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.handler.CollectTaskResultHandler;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResultEvent;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 采集任务结果事件处理器
 *
 */
@Component("diagnoseCollectTaskResultHandler")
public class DiagnoseCollectTaskResultHandler implements CollectTaskResultHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseCollectTaskResultHandler.class);

    @Autowired
    private DiagnoseTaskDao diagnoseTaskDao;

    @Autowired
    private DiagnoseCollectionTaskRelationDao relationDao;

    @Autowired
    private DiagnoseJobScheduler diagnoseJobScheduler;

    @Override
    public synchronized void handleTaskResultEvent(CollectTaskResultEvent event) {
        LOGGER.info("receive collect task result from kafka, collectTaskId = {}, status = {}", event.getTaskId(),
            event.getCollectTaskStatus().getValue());
        String collectTaskId = event.getTaskId();
        DiagnoseCollectionTaskRelationEntity diagnoseCollectionTaskRelationEntity
            = relationDao.findDiagnoseCollectionRelationByCollectTaskId(collectTaskId);
        // Events for collection tasks that have no relation to a diagnose task are ignored.
        if (diagnoseCollectionTaskRelationEntity == null) {
            LOGGER.warn("this collet task is not related to diagnose task");
            return;
        }

        // 将采集文件路径以json格式存入库
        Map<String, Map<String, List<String>>> devTypeFilePaths
            = buildDevTypeFilePaths(event.getDataType(), event.getDeviceTasks());
        String devTypeFilePathsData = JsonUtils.toJson(devTypeFilePaths);
        // Read before the update below, so a repeated event for a relation that has already left
        // WAITING does not dispatch the diagnose task again.
        boolean wasWaiting = AnlyObjectUtils.equals(diagnoseCollectionTaskRelationEntity.getCollectTaskStatus(),
            CollectTaskStatus.WAITING.getValue());
        relationDao.updateCollectTaskDataStatusById(diagnoseCollectionTaskRelationEntity.getId(),
            devTypeFilePathsData, event.getCollectTaskStatus().getValue());

        String diagTaskId = diagnoseCollectionTaskRelationEntity.getTaskId();
        // Reloaded after the update so that this relation's new status counts in the check below.
        List<DiagnoseCollectionTaskRelationEntity> collectTaskResults
            = relationDao.findDiagnoseCollectionRelationByDiagTaskId(diagTaskId);
        DiagnoseTaskEntity diagnoseTaskEntity = diagnoseTaskDao.findDiagnoseTaskById(diagTaskId);
        // Only the event that moves the last WAITING relation out of WAITING dispatches.
        if (wasWaiting && allCollectTaskFinished(collectTaskResults)) {
            LOGGER.info("allCollectTaskFinished");

            // 所有采集任务都结束了
            DiagnoseDataCollectInfo diagnoseDataCollectInfo = buildDataCollectInfo(diagnoseTaskEntity,
                collectTaskResults);

            // 模拟kafka回调通知框架有数据需要处理
            diagnoseJobScheduler.handleDataEvents(Collections.singletonList(diagnoseDataCollectInfo));
        }
    }

    /**
     * 构造采集数据类型与文件路径对应关系
     *
     * @param dataType            数据类型
     * @param deviceTaskResultInfos 设备对应文件路径信息
     * @return devTypeFilePaths 设备对应采集文件路径列表
     */
    private Map<String, Map<String, List<String>>> buildDevTypeFilePaths(CollectDataType dataType,
                                                                         List<DeviceTaskResultInfo> deviceTaskResultInfos) {
        // Insertion order keeps devices in the order the event lists them. An empty device list or
        // a null data type yields an empty map.
        Map<String, Map<String, List<String>>> devTypeFilePaths = new LinkedHashMap<>(16);
        if (AnlyCollectionUtils.isEmpty(deviceTaskResultInfos) || dataType == null) {
            return devTypeFilePaths;
        }

        for (DeviceTaskResultInfo info : deviceTaskResultInfos) {
            String deviceId = info.getDeviceId();
            // A device is added even when it has no file paths and then holds an empty inner map.
            // For example, devices d1 with [p1] and d2 with none, under type value T, give {d1:
            // {T: [p1]}, d2: {}}. A device listed twice keeps only its later path list.
            Map<String, List<String>> typeFilePaths = devTypeFilePaths.computeIfAbsent(deviceId,
                devId -> new LinkedHashMap<>(16));
            if (AnlyCollectionUtils.isEmpty(info.getFilePaths())) {
                continue;
            }

            typeFilePaths.put(dataType.getValue(), info.getFilePaths());
            devTypeFilePaths.put(deviceId, typeFilePaths);
        }

        return devTypeFilePaths;
    }

    private boolean allCollectTaskFinished(List<DiagnoseCollectionTaskRelationEntity> collectTaskResults) {
        // Also true for an empty list, since anyMatch on an empty stream is false.
        return !collectTaskResults.stream()
            .anyMatch(element -> AnlyObjectUtils.equals(element.getCollectTaskStatus(),
                CollectTaskStatus.WAITING.getValue()));
    }

    private boolean allCollectTaskFailed(List<DiagnoseCollectionTaskRelationEntity> collectTaskResults) {
        long failedNum = collectTaskResults.stream()
            .filter(element -> AnlyObjectUtils.equals(element.getCollectTaskStatus(),
                CollectTaskStatus.FAILED.getValue())).count();
        // Also true for an empty list, where both counts are 0. With statuses FAILED, FAILED and
        // one other, 2 differs from 3, so the result is false.
        return collectTaskResults.size() == failedNum;
    }

    private DiagnoseDataCollectInfo buildDataCollectInfo(DiagnoseTaskEntity diagnoseTaskEntity,
                                                         List<DiagnoseCollectionTaskRelationEntity> collectTaskResults) {
        // Built as PROCESSING with domain type DEFAULT, and it carries the diagnose task entity,
        // which the branches below change in place.
        DiagnoseInfo diagnoseInfo = new DiagnoseInfo.DefaultDiagnoseInfoBuilder()
            .setIssueId(diagnoseTaskEntity.getIssueId())
            .setIssueAppearance(diagnoseTaskEntity.getType())
            .setDiagnoseStatus(DiagnoseStatusEnum.PROCESSING)
            .setDiagStartTime(diagnoseTaskEntity.getCreateTime())
            .setDomainType("DEFAULT")
            .setDiagnoseTask(diagnoseTaskEntity)
            .build();
        // The rule name comes from the first relation only, so this requires a non-empty list.
        String ruleName = collectTaskResults.get(0)
            .getRuleName();
        List<String> collectTaskStatuses = collectTaskResults.stream()
            .map(element -> element.getCollectionTaskId() + ":" + element.getCollectTaskStatus())
            .collect(Collectors.toList());
        // The collection is reported as failed only when every relation failed. A mix of outcomes
        // takes the success path, where every relation's stored data is merged, whatever its
        // status.
        if (allCollectTaskFailed(collectTaskResults)) {
            LOGGER.error("all collect task failed, issueId = {}, collectTaskStatuses = {}",
                diagnoseTaskEntity.getIssueId(), collectTaskStatuses);
            diagnoseInfo.getDiagnoseTask()
                .setFailedMessage("COLLECT_DATA_FAILED");
            DiagnoseDataCollectInfo collectInfo = new DiagnoseDataCollectInfo();
            collectInfo.setRuleName(ruleName);
            collectInfo.setSucceed(false);
            collectInfo.setDiagnoseInfo(diagnoseInfo);
            return collectInfo;
        } else {
            LOGGER.info("has succ collect task, issueId = {}, collectTaskStatuses = {}",
                diagnoseTaskEntity.getIssueId(), collectTaskStatuses);
            Map<String, Map<String, List<String>>> collectResult = buidCollectResult(
                collectTaskResults);
            diagnoseInfo.getDiagnoseTask()
                .setCollectResult(collectResult);
            DiagnoseDataCollectInfo collectInfo = new DiagnoseDataCollectInfo();
            collectInfo.setRuleName(ruleName);
            collectInfo.setSucceed(true);
            collectInfo.setDiagnoseInfo(diagnoseInfo);
            return collectInfo;
        }
    }

    private Map<String, Map<String, List<String>>> buidCollectResult(List<DiagnoseCollectionTaskRelationEntity> collectTaskResults) {
        // Merges per device across relations. Relation one storing {d1: {A: [p1]}} and relation
        // two storing {d1: {B: [p2]}, d2: {A: [p3]}} give {d1: {A: [p1], B: [p2]}, d2: {A: [p3]}}.
        // For the same device and type, the later relation's list replaces the earlier one.
        Map<String, Map<String, List<String>>> collectResult = new LinkedHashMap<>(16);
        for (DiagnoseCollectionTaskRelationEntity entity : collectTaskResults) {
            addOneCollectTaskDataToResult(entity.getCollectTaskData(), collectResult);
        }
        return collectResult;
    }

    private void addOneCollectTaskDataToResult(String collectTaskData,
                                               Map<String, Map<String, List<String>>> collectResult) {
        // Relations with null or empty data add nothing.
        if (StringUtils.isEmpty(collectTaskData)) {
            return;
        }

        Map<String, Map<String, List<String>>> devTypeFilePathsMap
            = JsonUtils.fromJson(collectTaskData, new DevTypeFilePathsMapReference());
        for (Map.Entry<String, Map<String, List<String>>> devTypeFilePaths : devTypeFilePathsMap.entrySet()) {
            String devId = devTypeFilePaths.getKey();
            Map<String, List<String>> typePathsMap = devTypeFilePaths.getValue();
            // The new map from getOrDefault is kept only because it is put back below. An existing
            // device map is changed in place.
            Map<String, List<String>> resultDevResult = collectResult.getOrDefault(devId, new HashMap<>(16));
            for (Map.Entry<String, List<String>> typePaths : typePathsMap.entrySet()) {
                resultDevResult.put(typePaths.getKey(), typePaths.getValue());
            }
            collectResult.put(devId, resultDevResult);
        }
    }

    /**
     * Subclassing TypeReference keeps the nested generic type at runtime, so the JSON is read back
     * as maps of string lists.
     */
    static class DevTypeFilePathsMapReference extends TypeReference<Map<String, Map<String, List<String>>>> {
    }
}
