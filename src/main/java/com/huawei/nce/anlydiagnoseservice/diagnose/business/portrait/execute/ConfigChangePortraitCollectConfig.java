/*
 * Builds and submits one system-log collection request for a portrait diagnosis.
 * configDiagnoseDataCollectInstance rejects any info that is not a PortraitDiagnoseInfo, then
 * buildCollectTaskParam turns each device task into a collect DTO through buildCollectTaskDto and
 * merges DTOs that share a device id. The request goes to the collect task service, and the
 * created task id comes back as a one-element list. A null or error response and a
 * ServiceException are all rethrown as DiagnoseException.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.CollectTaskCreateService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * config change portrait data collect config
 */
@Component
public class ConfigChangePortraitCollectConfig implements DiagnoseDataCollectConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigChangePortraitCollectConfig.class);

    @Autowired
    private CollectTaskCreateService collectTaskService;

    @Override
    public List<String> configDiagnoseDataCollectInstance(DiagnoseInfo diagnoseInfo) throws DiagnoseException {
        long issueId = diagnoseInfo.getIssueId();
        LOGGER.info("===>Begin to run data collect task csn = {}, data type is (config-change-related) syslog", issueId);

        // The cast below needs the portrait subtype, so any other DiagnoseInfo fails here before
        // any collect work starts.
        if (!(diagnoseInfo instanceof PortraitDiagnoseInfo)) {
            LOGGER.error("Unknown error & should be PortraitDiagnoseInfo. issueId: {}", issueId);
            throw new DiagnoseException("it should be PortraitDiagnoseInfo");
        }
        PortraitDiagnoseInfo portraitDiagnoseInfo = (PortraitDiagnoseInfo) diagnoseInfo;
        DiagnoseTaskEntity diagnoseTask = portraitDiagnoseInfo.getDiagnoseTask();

        try {
            // 构建通用采集任务参数
            CommonCollectTaskParam taskParam = buildCollectTaskParam(portraitDiagnoseInfo);
            // Overwrites the issue id that buildCollectTaskParam took from the diagnose info with
            // the one on the diagnose task entity.
            taskParam.setIssueId(diagnoseTask.getIssueId());
            // 调用采集任务创建服务接口，创建采集任务
            CollectTaskResponse response = collectTaskService.createCommonCollectTask(taskParam);
            // A null response counts as a failure just like an ERROR result; with null there is no
            // message, so the exception carries an empty one.
            if (response == null || response.getResult() == CollectTaskResponse.ResultEnum.ERROR) {
                LOGGER.error("failed to create common collect task for diagnose task {}", diagnoseTask.getId());
                String message = response == null ? "" : response.getMessage();
                throw new DiagnoseException(message);
            }
            // Exactly one collect task is created per call, covering every device, so the result
            // list always holds a single id.
            return Collections.singletonList(response.getTaskId());
        } catch (ServiceException se) {
            // The original ServiceException is only logged; the DiagnoseException keeps just its
            // message.
            LOGGER.error("failed to create common collect task for diagnose task {}", diagnoseTask.getId(), se);
            throw new DiagnoseException(se.getMessage());
        }
    }

    /**
     * Produces one DTO per distinct device id and copies the re-diagnose flag and issue id from
     * the diagnose info.
     */
    private CommonCollectTaskParam buildCollectTaskParam(PortraitDiagnoseInfo portraitDiagnoseInfo) {
        // 1. 构建通用采集任务参数基本信息
        CommonCollectTaskParam taskParam = new CommonCollectTaskParam();
        // 2. 构建通用采集设备任务参数列表
        // 同一设备的多个任务合并：开始时间提前90分钟，结束时间延后10分钟
        Map<String, CommonCollectTaskDto> taskDtoMap = portraitDiagnoseInfo
            .getDeviceTaskEntities().stream()
            .map(this::buildCollectTaskDto)
            .collect(Collectors.toMap(
                CommonCollectTaskDto::getDeviceId,
                Function.identity(),
                (v1, v2)->{
                    // The merge runs only when a device id repeats, and it widens the window at
                    // every merge. Two tasks starting at 10:00 and 10:30 and ending at 11:00 and
                    // 11:20 merge to 08:30 (minus 5,400,000 ms) through 11:30 (plus 600,000 ms). A
                    // third task for the same device widens the start by another 90 minutes. A
                    // device with a single task keeps its window unpadded.
                    v1.setStartTime(Math.min(v1.getStartTime(), v2.getStartTime()) - 5400000L);
                    v1.setEndTime(Math.max(v1.getEndTime(), v2.getEndTime()) + 600000L);
                    return v1;
                }));
        taskParam.setCommonCollectTasks(new ArrayList<>(taskDtoMap.values()));
        taskParam.setReDiagnose(portraitDiagnoseInfo.getDiagnoseTask().isReDiagnose());
        taskParam.setIssueId(portraitDiagnoseInfo.getIssueId());
        return taskParam;
    }

    /**
     * Each DTO always asks for SYSTEM_LOG data and carries the device task's own time window.
     */
    private CommonCollectTaskDto buildCollectTaskDto(PortraitDeviceTaskEntity deviceTask) {
        CommonCollectTaskDto taskDto = new CommonCollectTaskDto();
        // setting collect-type
        taskDto.setDataType(CommonCollectTaskDto.DataTypeEnum.SYSTEM_LOG);
        // setting start-time & end-time
        taskDto.setStartTime(deviceTask.getStartTime());
        taskDto.setEndTime(deviceTask.getEndTime());
        // setting device id
        taskDto.setDeviceId(deviceTask.getDeviceId());
        // setting occur time raw offset (DST given in minutes)
        long rawOffset = deviceTask.getEventTime() - deviceTask.getOccurUtc() - deviceTask.getOccurDst() * 60000L;
        taskDto.setOccurTimeRawOffset(rawOffset);
        return taskDto;
    }
}
