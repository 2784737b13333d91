/*
 * Creates collection tasks for KPI requests and for common requests. Each path first validates its
 * parameters and then builds a task entity with a fresh random UUID, WAITING status, the current
 * time as start time and storage settings for its data type. It persists that entity through the
 * task DAO, then passes device-level tasks built from the same parameters to the task manager
 * under that task id. The response carries only the id and an OK result. Periodic tasks take their
 * frequency from the parameter row stored under "ALL"; non-periodic tasks get "-".
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.impl;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.CollectTaskCreateService;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.CollectTaskManager;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectParamDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectParamEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.HistoryKpiFileTaskRecord;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CollectCreateUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CollectParamCheckUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Service for creating collect tasks.
 */
@Component
public class CollectTaskCreateServiceImpl implements CollectTaskCreateService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectTaskCreateServiceImpl.class);
    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectParamDao collectParamDao;

    @Autowired
    private CollectTaskManager collectTaskManager;

    @Override
    public CollectTaskResponse createKpiCollectTask(KpiCollectTaskParam kpiCollectTaskParam)
            throws AnlyServiceException {
        // Validation runs before anything is built or stored, so an invalid request throws without
        // creating a task row. This public path always passes false, which produces a one-shot
        // task with frequency "-".
        CollectParamCheckUtil.checkKpiCollectParam(kpiCollectTaskParam);
        String kpiTaskId = processCollect(kpiCollectTaskParam, false);
        return getCollectTaskResponse(kpiTaskId);
    }

    @Override
    public CollectTaskResponse createCommonCollectTask(CommonCollectTaskParam commonCollectTaskParam)
            throws AnlyServiceException {
        CollectParamCheckUtil.checkCommonCollectParam(commonCollectTaskParam);

        // Only the first DTO in the common task list decides the task's data type. The device
        // tasks below are still built from the whole parameter object.
        CommonCollectTaskDto commonCollectTaskDto = commonCollectTaskParam.getCommonCollectTasks().get(0);
        CollectTaskEntity taskEntity = buildCollectTaskEntity(commonCollectTaskDto.getDataType().name(), false);
        taskEntity.setOwnerId(commonCollectTaskParam.getIssueId());
        LOGGER.info("Create common collect taskId:[{}]", taskEntity.getTaskId());
        // create collect task
        collectTaskDao.createCollectTask(taskEntity);
        // create device tasks for the common collect
        collectTaskManager.createTask(CollectCreateUtil.buildCollectDeviceTasks(commonCollectTaskParam,
                taskEntity.getTaskId()));
        return getCollectTaskResponse(taskEntity.getTaskId());
    }

    /**
     * Always reports OK with an empty message and the given id. No failure state is ever set here.
     */
    private CollectTaskResponse getCollectTaskResponse(String kpiTaskId) {
        CollectTaskResponse collectTaskResponse = new CollectTaskResponse();
        collectTaskResponse.setTaskId(kpiTaskId);
        collectTaskResponse.setResult(CollectTaskResponse.ResultEnum.OK);
        collectTaskResponse.setMessage("");
        return collectTaskResponse;
    }

    /**
     * Create collect task entity.
     *
     * @param dataType  collect type
     * @param isPeriod periodTask or not
     * @return collectTaskEntity
     */
    public CollectTaskEntity buildCollectTaskEntity(String dataType, boolean isPeriod) {
        CollectTaskEntity collectTaskEntity = new CollectTaskEntity();
        // This random UUID string is the task id shared by the stored task row, the device tasks
        // and the response.
        collectTaskEntity.setTaskId(UUID.randomUUID().toString());
        collectTaskEntity.setTaskType(CollectTaskType.fromBool(isPeriod).getValue());
        collectTaskEntity.setStatus(CollectTaskStatus.WAITING.getValue());
        collectTaskEntity.setStartTime(System.currentTimeMillis());
        collectTaskEntity.setDataType(dataType);
        CollectCreateUtil.setStorageTime(collectTaskEntity, dataType);
        // The "ALL" row is read on every call, even for non-periodic tasks, where its values are
        // not used.
        CollectParamEntity collectParamEntity = collectParamDao.getParamConfig("ALL");
        //for kpi period
        buildCollectFrequency(isPeriod, collectParamEntity, collectTaskEntity);
        return collectTaskEntity;
    }

    private void buildCollectFrequency(boolean isPeriod,
                                       CollectParamEntity collectParamEntity,
                                       CollectTaskEntity collectTaskEntity) {
        // A periodic frequency is the period value concatenated with the unit as text. For
        // example, a value of 15 with unit "min" gives "15min".
        if (isPeriod) {
            collectTaskEntity.setCollectFrequency(collectParamEntity.getPeriodValue() + collectParamEntity.getPeriodUnit());
        } else {
            collectTaskEntity.setCollectFrequency("-");
        }
    }

    /**
     * Process kpi collect task.
     *
     * @param kpiCollectTaskParam kpi collect task param
     * @param isPeriod periodTask or not
     * @return task id
     * @throws AnlyServiceException exception
     */
    public String processCollect(KpiCollectTaskParam kpiCollectTaskParam, boolean isPeriod)
            throws AnlyServiceException {
        CollectDataType dataType;
        // Only a task name exactly equal to "historyKpiFile" selects HISTORY_KPI_FILE. Any other
        // name, including null, falls back to KPI, because the comparison is called on the
        // literal.
        if ("historyKpiFile".equals(kpiCollectTaskParam.getTaskName())) {
            dataType = CollectDataType.HISTORY_KPI_FILE;
        } else {
            dataType = CollectDataType.KPI;
        }
        CollectTaskEntity collectTaskEntity = buildCollectTaskEntity(dataType.getValue(), isPeriod);
        collectTaskEntity.setOwnerId(kpiCollectTaskParam.getIssueId());
        // For history KPI file tasks, the result column is pre-filled before persisting. It holds
        // a JSON record whose map has one entry per requested device id, each with an empty string
        // value.
        if (CollectDataType.HISTORY_KPI_FILE.equals(dataType)) {
            HistoryKpiFileTaskRecord historyKpiFileTaskRecord = new HistoryKpiFileTaskRecord();
            historyKpiFileTaskRecord.setInstanceIdMap(buildHistoryKpiFileRecord(kpiCollectTaskParam.getKpiCollectTasks()));
            collectTaskEntity.setResult(JsonUtil.toJson(historyKpiFileTaskRecord));
        }
        // create collect task
        collectTaskDao.createCollectTask(collectTaskEntity);
        LOGGER.info("Create kpi collect taskId:[{}]", collectTaskEntity.getTaskId());
        // create device tasks for the kpi collect
        collectTaskManager.createTask(CollectCreateUtil.buildKpiCollectDeviceTasks(kpiCollectTaskParam,
                collectTaskEntity.getTaskId(), isPeriod));
        return collectTaskEntity.getTaskId();
    }

    private Map<String, String> buildHistoryKpiFileRecord(List<KpiCollectTaskDto> kpiCollectTasks) {
        // Collectors.toMap throws IllegalStateException when two tasks share a device id, so
        // device ids in the request must be unique for this path. Every value is the empty string.
        return kpiCollectTasks.stream().collect(Collectors.toMap(KpiCollectTaskDto::getDeviceId, value -> ""));
    }
}
