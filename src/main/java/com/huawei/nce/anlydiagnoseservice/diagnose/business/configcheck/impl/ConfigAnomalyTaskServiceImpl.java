/*
 * Creates, records, lists and deletes configuration anomaly analysis task rows through the DAO,
 * and starts the device collection that a task depends on. Creating a task builds an INIT task
 * info with a module sequence id and the current start time, converts it to an entity and inserts
 * it. Tasks of type MANUAL_PART store their device ids and names comma-joined, and every other
 * type stores "ALL". Creating a collection returns the collection service's task id, which callers
 * can use as the key that links a later result event back to the task. The paged query and the two
 * existence checks only read counts and rows from the DAO.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.csngen.CsnModuleNameEnum;
import com.huawei.nce.anlydiagnoseservice.common.csngen.ModuleCsnGenerator;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyTaskService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigAnomalyAnalysisTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigAnomalyAnalysisTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyAnalysisTaskDto;
import com.huawei.nce.anlydiagnoseservice.model.ConfigAnomalyAnalysisTasksResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.CollectTaskCreateService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskParam;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 配置异常分析任务相关实现类
 *
 */
@Component
public class ConfigAnomalyTaskServiceImpl implements ConfigAnomalyTaskService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigAnomalyTaskServiceImpl.class);
    private static final String FULL_DEVICE_INFO = "ALL";
    private static final String SEPARATOR = ",";
    @Autowired
    private ConfigAnomalyAnalysisTaskDao configAnomalyAnalysisTaskDao;

    @Autowired
    private CollectTaskCreateService collectTaskCreateService;

    @Autowired
    private ModuleCsnGenerator moduleCsnGenerator;

    @Override
    public ConfigAnomalyAnalysisTaskInfo creatConfigAnomalyAnalysisTask(List<String> deviceIds,
            List<String> deviceNames, ConfigAnomalyTaskTypeEnum taskType) {
        // The id comes from the sequence generator for the config-anomaly-task module.
        // deviceTotalNum is deviceIds.size(), so deviceIds must be non-null. The end time is left
        // unset until a later update.
        ConfigAnomalyAnalysisTaskInfo taskInfo = ConfigAnomalyAnalysisTaskInfo.builder()
                .id(moduleCsnGenerator.applyModuleCsn(CsnModuleNameEnum.CONFIG_ANOMALY_TASK.getModuleName()))
                .taskType(taskType)
                .startTime(System.currentTimeMillis())
                .status(ConfigAnomalyTaskStatusEnum.INIT)
                .deviceIds(deviceIds)
                .deviceNames(deviceNames)
                .deviceTotalNum(deviceIds.size())
                .build();
        // The caller gets back the same in-memory info object that was converted, not a row
        // re-read from the database.
        ConfigAnomalyAnalysisTaskEntity taskEntity = transferTaskInfoToEntity(taskInfo);
        // 任务信息入库
        configAnomalyAnalysisTaskDao.insertConfigAnomalyAnalysisTask(taskEntity);
        // The returned task starts in INIT; later status, end time and result changes go through
        // updateConfigAnomalyAnalysisTask.
        return taskInfo;
    }

    @Override
    public String creatConfigAnomalyCollectTask(List<String> deviceIds) throws AnlyServiceException {
        CommonCollectTaskParam taskParam = constructCollectTaskParam(deviceIds);
        CollectTaskResponse collectTaskResponse = collectTaskCreateService.createCommonCollectTask(taskParam);
        // This collect task id is what the matching collection result event carries, so it can be
        // used as the addElementToTaskInfoMap key.
        return collectTaskResponse.getTaskId();
    }

    private CommonCollectTaskParam constructCollectTaskParam(List<String> deviceIds) {
        CommonCollectTaskParam taskParam = new CommonCollectTaskParam();
        List<CommonCollectTaskDto> taskDtos = new ArrayList<>();
        // Builds one MANUAL_PART_CONFIG entry per device id, in list order. Duplicate ids give
        // duplicate entries, and an empty list gives an empty task list.
        for (String deviceId:deviceIds) {
            CommonCollectTaskDto taskDto = new CommonCollectTaskDto();
            taskDto.setDeviceId(deviceId);
            taskDto.setDataType(CommonCollectTaskDto.DataTypeEnum.MANUAL_PART_CONFIG);
            taskDtos.add(taskDto);
        }
        taskParam.setCommonCollectTasks(taskDtos);
        taskParam.setReDiagnose(true);
        return taskParam;
    }

    @Override
    public void updateConfigAnomalyAnalysisTask(Long id, ConfigAnomalyTaskStatusEnum status, Long endTime,
            String result) {
        // The status is stored by its string value; a null status would fail at getStrValue before
        // the DAO is reached.
        configAnomalyAnalysisTaskDao.updateTaskInfo(id, status.getStrValue(), endTime, result);
    }

    @Override
    public ConfigAnomalyAnalysisTasksResponse queryConfigAnomalyAnalysisTasks(Integer pageSize, Integer currentPage)
            throws ServiceException {
        int rows = NetworkIssueParameterUtil.fillPageSize(pageSize);
        // The helper derives the DAO index from the normalized row count and the requested page,
        // so callers may pass unset paging values.
        int index = NetworkIssueParameterUtil.fillCurrentPage(rows, currentPage);
        List<ConfigAnomalyAnalysisTaskEntity> taskInfos;
        long counts;
        try {
            taskInfos = configAnomalyAnalysisTaskDao.queryAllConfigAnomalyAnalysisTasks(index, rows);
            // The count covers all tasks, not just this page, so clients can work out how many
            // pages there are.
            counts = configAnomalyAnalysisTaskDao.countAllConfigAnomalyAnalysisTasks();
        } catch (DataAccessException e) {
            LOGGER.error("Query all anomaly analysis task failed.");
            // The DataAccessException is kept as the cause, and the response is marked as HTTP 500
            // before it is rethrown.
            ServiceException ex = new ServiceException(null, "query paged anomaly analysis failed", e);
            ex.setHttpCode(500);
            throw ex;
        }
        // Each entity is copied field by field into a DTO, keeping the DAO's order.
        List<ConfigAnomalyAnalysisTaskDto> configAnomalyAnalysisTasks = taskInfos.stream()
                .map(this::transferTaskEntityToDto)
                .collect(Collectors.toList());
        ConfigAnomalyAnalysisTasksResponse response = new ConfigAnomalyAnalysisTasksResponse();
        response.setConfigAnomalyAnalysisTasks(configAnomalyAnalysisTasks);
        response.setTotalNum(counts);
        return response;
    }

    private ConfigAnomalyAnalysisTaskDto transferTaskEntityToDto(ConfigAnomalyAnalysisTaskEntity taskEntity) {
        ConfigAnomalyAnalysisTaskDto taskDto = new ConfigAnomalyAnalysisTaskDto();
        taskDto.setId(taskEntity.getId());
        taskDto.setStartTime(taskEntity.getStartTime());
        taskDto.setEndTime(taskEntity.getEndTime());
        taskDto.setStatus(taskEntity.getStatus());
        taskDto.setTaskType(taskEntity.getTaskType());
        taskDto.setDeviceIds(taskEntity.getDeviceIds());
        taskDto.setDeviceNames(taskEntity.getDeviceNames());
        taskDto.setDeviceTotalNum(taskEntity.getDeviceTotalNum());
        taskDto.setResultDescription(taskEntity.getResultDescription());
        return taskDto;
    }

    @Override
    public ConfigAnomalyAnalysisTaskEntity queryLatestTaskByTaskType(ConfigAnomalyTaskTypeEnum type) {
        // The enum is passed to the DAO by its string value, the same form that
        // transferTaskInfoToEntity stores.
        return configAnomalyAnalysisTaskDao.queryLatestTaskByTaskType(type.getStrValue());
    }

    /**
     * 将任务信息转换为ConfigAnomalyAnalysisTaskEntity
     *
     * @param taskInfo 配置异常分析任务model
     * @return ConfigAnomalyAnalysisTaskEntity 配置异常分析任务DO
     */
    private ConfigAnomalyAnalysisTaskEntity transferTaskInfoToEntity(ConfigAnomalyAnalysisTaskInfo taskInfo) {
        ConfigAnomalyAnalysisTaskEntity taskEntity = new ConfigAnomalyAnalysisTaskEntity();
        taskEntity.setId(taskInfo.getId());
        taskEntity.setStartTime(taskInfo.getStartTime());
        taskEntity.setEndTime(taskInfo.getEndTime());
        // Both status and taskType must be non-null here; the builder in
        // creatConfigAnomalyAnalysisTask always sets them.
        taskEntity.setStatus(taskInfo.getStatus().getStrValue());
        taskEntity.setTaskType(taskInfo.getTaskType().getStrValue());
        taskEntity.setResultDescription(taskInfo.getResultDescription());
        taskEntity.setDeviceTotalNum(taskInfo.getDeviceTotalNum());
        taskEntity.setResultDescription(taskInfo.getErrorDetail());
        // 人工框选部分
        if (ConfigAnomalyTaskTypeEnum.MANUAL_PART.equals(taskInfo.getTaskType())) {
            // For example, ids ["d1","d2"] become "d1,d2". Names are joined the same way, so
            // positions in the two columns line up.
            taskEntity.setDeviceIds(StringUtils.joinWith(SEPARATOR, taskInfo.getDeviceIds().toArray()));
            taskEntity.setDeviceNames(StringUtils.joinWith(SEPARATOR, taskInfo.getDeviceNames().toArray()));
        } else {
            // 全量任务部分
            taskEntity.setDeviceIds(FULL_DEVICE_INFO);
            // Any type other than MANUAL_PART stores "ALL" in both columns, whatever lists were
            // passed in.
            taskEntity.setDeviceNames(FULL_DEVICE_INFO);
        }
        return taskEntity;
    }

    @Override
    public void deleteConfigAnomalyAnalysisTask(Long taskId) {
        configAnomalyAnalysisTaskDao.deleteConfigAnomalyAnalysisTaskById(taskId);
    }

    @Override
    public boolean isFullAnomalyAnalysisTaskUnfinished() {
        long count = configAnomalyAnalysisTaskDao.countUnfinishedFullCorrectTask();
        // A count of 0 gives false, and 1 or more gives true, for example 2 gives true.
        return count >= 1;
    }

    @Override
    public boolean isFullAnomalyAnalysisTaskProcessing() {
        long count = configAnomalyAnalysisTaskDao.countProcessingFullCorrectTask();
        // Uses the same threshold as the unfinished check, but against a separate DAO count of
        // processing full tasks.
        return count >= 1;
    }
}
