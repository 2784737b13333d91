/*
 * Builds and submits a configuration collection task for a portrait diagnose. The device ids of
 * the task's device entries are deduplicated, and each becomes one collect entry of data type
 * CONFIG. The entries go to the collect task service together with the issue id and re-diagnose
 * flag. The id of the single created collect task is returned as a one-element list, and the
 * failure paths shown end in DiagnoseException.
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

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigPortraitDataCollectConfig implements DiagnoseDataCollectConfig {
    private static final Logger LOGGER
        = LoggerFactory.getLogger(ConfigPortraitDataCollectConfig.class);

    @Autowired
    private CollectTaskCreateService collectTaskService;

    /**
     * 创建配置数据采集任务
     *
     * @param diagnoseInfo 诊断信息
     * @return 采集任务id
     * @throws DiagnoseException 创建配置采集任务失败
     */
    @Override
    public List<String> configDiagnoseDataCollectInstance(DiagnoseInfo diagnoseInfo) throws DiagnoseException {
        LOGGER.info("===>Begin to run data collect task csn = {}, data type is config", diagnoseInfo.getIssueId());

        // Checked before the cast; other DiagnoseInfo types are rejected without creating a task.
        if (!(diagnoseInfo instanceof PortraitDiagnoseInfo)) {
            throw new DiagnoseException("Failed to convert to PortraitDiagnoseInfo!");
        }

        DiagnoseTaskEntity diagnoseTask = diagnoseInfo.getDiagnoseTask();
        try {
            CommonCollectTaskParam taskParam = genCollectTaskParam((PortraitDiagnoseInfo) diagnoseInfo);
            CollectTaskResponse response = collectTaskService.createCommonCollectTask(taskParam);
            // A missing response and an ERROR result both count as failure; with no response the
            // exception message is the empty string.
            if (response == null || response.getResult() == CollectTaskResponse.ResultEnum.ERROR) {
                LOGGER.error("failed to create config collect task for diagnose task {}", diagnoseTask.getId());
                String message = response == null ? "" : response.getMessage();
                throw new DiagnoseException(message);
            }
            return Collections.singletonList(response.getTaskId());
        } catch (ServiceException se) {
            LOGGER.error("failed to create config collect task for diagnose task {}", diagnoseTask.getId(), se);
            // A ServiceException from the collect service is logged with the diagnose task id and
            // rewrapped, so callers handle only DiagnoseException.
            throw new DiagnoseException(se.getMessage());
        }
    }

    private CommonCollectTaskParam genCollectTaskParam(PortraitDiagnoseInfo portraitDiagnoseInfo) {
        Set<String> deviceIds = parseDeviceIds(portraitDiagnoseInfo);

        List<CommonCollectTaskDto> taskDtos = genCollectTaskDto(deviceIds);
        CommonCollectTaskParam taskParam = new CommonCollectTaskParam();
        taskParam.setCommonCollectTasks(taskDtos);
        // The re-diagnose flag comes from the diagnose task, not from the device entries.
        taskParam.setReDiagnose(portraitDiagnoseInfo.getDiagnoseTask().isReDiagnose());
        taskParam.setIssueId(portraitDiagnoseInfo.getIssueId());
        return taskParam;
    }

    /**
     * Collecting into a Set means a device listed in several device entries is collected once.
     */
    private Set<String> parseDeviceIds(PortraitDiagnoseInfo portraitDiagnoseInfo) {
        return portraitDiagnoseInfo.getDeviceTaskEntities().stream().map(PortraitDeviceTaskEntity::getDeviceId)
            .collect(Collectors.toSet());
    }

    /**
     * One entry per distinct device, in the Set's iteration order; an empty set gives an empty
     * task list that is still submitted.
     */
    private List<CommonCollectTaskDto> genCollectTaskDto(Set<String> deviceIds) {
        return deviceIds.stream().map(deviceId -> {
            CommonCollectTaskDto taskDto = new CommonCollectTaskDto();
            taskDto.setDeviceId(deviceId);
            taskDto.setDataType(CommonCollectTaskDto.DataTypeEnum.CONFIG);
            return taskDto;
        }).collect(Collectors.toList());
    }
}
