/*
 * Links collection-completion events back to configuration correction tasks and passes the devices
 * that collected successfully to the diagnose scheduler. A task must first be registered with
 * addElementToTaskInfoMap under its collect task id; handleCollectTaskResultEvent then looks it up
 * in the shared map, either starts correction or marks the task FAIL, and removes the entry.
 * executeConfigErrorCorrect takes a separate path that does not use the map, taking successful
 * device ids from the scheduled-collection query service instead of from an event.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyAnalysisService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyTaskService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.ConfigAnomalyUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyAnalysisTaskInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.ConfigAnomalyTaskStatusEnum;
import com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice.ScheduledCollectTaskQueryService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResultEvent;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 配置异常分析服务
 *
 */
@Component
public class ConfigAnomalyAnalysisServiceImpl implements ConfigAnomalyAnalysisService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigAnomalyAnalysisServiceImpl.class);
    /**
     * 纠正任务map集合，key:采集任务id，value:配置异常分析任务信息
     */
    private final Map<String, ConfigAnomalyAnalysisTaskInfo> taskInfoMap = new HashMap<>();

    @Autowired
    private ConfigAnomalyTaskService configAnomalyTaskService;

    @Autowired
    private ScheduledCollectTaskQueryService scheduledCollectTaskQueryService;

    @Autowired
    private DiagnoseJobScheduler diagnoseJobScheduler;

    @Override
    public void handleCollectTaskResultEvent(CollectTaskResultEvent event) {
        String collectTaskId = event.getTaskId();
        // 非当前分析纠正任务发起的采集事件，直接抛弃
        if (!taskInfoMap.containsKey(collectTaskId)) {
            return;
        }
        ConfigAnomalyAnalysisTaskInfo taskInfo = taskInfoMap.get(collectTaskId);
        List<DeviceTaskResultInfo> deviceTasks = event.getDeviceTasks();
        // Keeps only device tasks whose status equals SUCCESS. For example, results A=SUCCESS and
        // B=FAIL give [A]. An empty device task list gives an empty list and leads to the failure
        // branch below.
        List<String> successDeviceIds = deviceTasks.stream()
                .filter(deviceTask -> CollectTaskStatus.SUCCESS.equals(deviceTask.getDeviceTaskStatus()))
                .map(DeviceTaskResultInfo::getDeviceId)
                .collect(Collectors.toList());
        // 有设备数据采集成功，进行纠正分析
        if (!CollectionUtils.isEmpty(successDeviceIds)) {
            taskInfo.setSuccessDeviceIds(successDeviceIds);
            // The scheduler receives the task info with only the successfully collected devices
            // set on it by the line above.
            diagnoseJobScheduler.correctDeviceConfig(taskInfo);
        } else {
            LOGGER.error("[part config correct] fail to collect config");
            String errorResult = ConfigAnomalyUtil
                    .generateFailedConfigAnomalyTaskResults("CONFIG.TASK.COLLECT.FAILED.RESULT");
            // The end time is the current time, and the result text is generated from the
            // collect-failed resource key.
            configAnomalyTaskService.updateConfigAnomalyAnalysisTask(taskInfo.getId(), ConfigAnomalyTaskStatusEnum.FAIL,
                    System.currentTimeMillis(), errorResult);
        }
        // 任务执行完成后，从map中删除该任务信息
        taskInfoMap.remove(collectTaskId);
    }

    @Override
    public void addElementToTaskInfoMap(String key, ConfigAnomalyAnalysisTaskInfo taskInfo) {
        // The key must be the collect task id whose result event will arrive later; an event that
        // comes before registration is dropped by handleCollectTaskResultEvent. Putting the same
        // key again replaces the earlier task info.
        taskInfoMap.put(key, taskInfo);
    }

    @Override
    public void executeConfigErrorCorrect(ConfigAnomalyAnalysisTaskInfo taskInfo) {
        List<String> successDeviceIds = scheduledCollectTaskQueryService.getSuccessDeviceIds();
        // Fails only when the task names specific devices and none collected successfully. If the
        // task's device list is empty, the code goes on to correction even when the success list
        // is empty, for example deviceIds [] with success [].
        if (CollectionUtils.isNotEmpty(taskInfo.getDeviceIds()) && CollectionUtils.isEmpty(successDeviceIds)) {
            String errorResult = ConfigAnomalyUtil
                    .generateFailedConfigAnomalyTaskResults("CONFIG.TASK.COLLECT.FAILED.RESULT");
            configAnomalyTaskService.updateConfigAnomalyAnalysisTask(taskInfo.getId(), ConfigAnomalyTaskStatusEnum.FAIL,
                    System.currentTimeMillis(), errorResult);
            return;
        }
        // Unlike the event path, the success list here comes from the scheduled-collection service
        // rather than from this task's own collection.
        taskInfo.setSuccessDeviceIds(successDeviceIds);
        diagnoseJobScheduler.correctDeviceConfig(taskInfo);
    }
}
