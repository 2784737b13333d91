/*
 * Tracks a multi-device collection task in memory from submission until every device has reported,
 * then records the outcome and clears the cache. createTask caches per-task counters and submits
 * one scheduler job per device parameter, and each job reports back through updateTask. When the
 * pending count reaches zero, the final status is derived, the task row is updated, and a result
 * event is either published or handled locally. The four maps are keyed by task id and hold an
 * entry from createTask until cleanTaskCache removes it.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.necollectservice;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigAnomalyAnalysisService;
import com.huawei.nce.anlydiagnoseservice.necollect.core.collect.scheduler.CollectTaskScheduler;
import com.huawei.nce.anlydiagnoseservice.necollect.core.kafka.producer.CollectTaskResultProducer;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectDataType;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResultEvent;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskStatus;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ConfigCollectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 功能说明: 采集任务管理
 *
 */
@Component
public final class CollectTaskManager {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CollectTaskManager.class);

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectTaskResultProducer producer;

    @Autowired
    private CollectTaskScheduler taskScheduler;

    @Autowired
    private ConfigCollectUtil collectUtil;

    @Autowired
    private ConfigAnomalyAnalysisService configAnomalyAnalysisService;

    /**
     * One lock serializes updateTask across all tasks, so a task's success count, result list and
     * pending count change together and the zero check sees consistent values.
     */
    private final Object lock = new Object();

    private final ConcurrentMap<String, List<DeviceTaskResultInfo>> taskResult = new ConcurrentHashMap<>();

    /**
     * Holds the per-task count of devices still outstanding; it starts at the number of
     * parameters, and the task finishes when it drops to zero.
     */
    private final ConcurrentMap<String, AtomicInteger> taskList = new ConcurrentHashMap<>();

    private final ConcurrentMap<String, AtomicInteger> successList = new ConcurrentHashMap<>();

    private final ConcurrentMap<String, CollectTaskStatus> taskStatus = new ConcurrentHashMap<>();

    /**
     * 处理采集项目
     *
     * @param params 采集参数
     * @throws AnlyServiceException 服务异常
     */
    public void createTask(List<DeviceTaskParam> params) throws AnlyServiceException {
        // Caching comes before submission so that a device job that finishes quickly already finds
        // its task's counters in updateTask.
        cache(params);
        for (DeviceTaskParam param : params) {
            taskScheduler.submitTask(param);
        }
    }

    private void cache(List<DeviceTaskParam> params) throws AnlyServiceException {
        if (CollectionUtils.isEmpty(params)) {
            LOGGER.error("Collect param is empty");
            throw new AnlyServiceException("Collect param is empty");
        }
        // The first parameter's task id keys the whole batch, so all parameters are expected to
        // share it; caching the same id again replaces its counters.
        String taskId = params.get(0).getTaskId();
        taskList.put(taskId, new AtomicInteger(params.size()));
        taskResult.put(taskId, new ArrayList<>());
        // FAILED is a placeholder until setTaskStatus computes the real status.
        taskStatus.put(taskId, CollectTaskStatus.FAILED);
        successList.put(taskId, new AtomicInteger(0));
    }

    /**
     * 更新任务状态 当任务全部执行完成则更新采集任务表和清理缓存
     *
     * @param taskId 任务ID
     * @param resultInfo 任务结果
     */
    public void updateTask(String taskId, DeviceTaskResultInfo resultInfo) {
        // The taskId must have been cached by createTask and not yet cleared, or the map lookups
        // return null and the call fails. Example: three devices report SUCCESS, FAILED and
        // SUCCESS, so the count goes 3, 2, 1, 0, and the last call triggers cleanCache with two
        // successes.
        synchronized (lock) {
            if (CollectTaskStatus.SUCCESS.equals(resultInfo.getDeviceTaskStatus())) {
                successList.get(taskId).incrementAndGet();
            }
            taskResult.get(taskId).add(resultInfo);
            int count = taskList.get(taskId).decrementAndGet();
            LOGGER.info("Collect task:{} has {} to do", taskId, count);
            if (count == 0) {
                LOGGER.info("Begin update task.");
                cleanCache(taskId);
            }
        }
    }

    /**
     * 更新任务结果、发布结果事件并清理缓存
     *
     * @param taskId 任务ID
     */
    private void cleanCache(String taskId) {
        try {
            setTaskStatus(taskId);
            CollectTaskEntity entity = collectTaskDao.getCollectTaskInfoById(taskId);
            updateCollectResult(taskId, !CollectDataType.HISTORY_KPI_FILE.getValue().equals(entity.getDataType()));
            publishResultEvent(taskId, entity);
        } finally {
            // Clearing in finally removes the entries even when the lookup, the result update or
            // the publishing throws, so a failed finish does not leave the task cached.
            cleanTaskCache(taskId);
        }
    }

    private void setTaskStatus(String taskId) {
        LOGGER.info("Collect task success number {}/{}", successList.get(taskId).get(),
            taskResult.get(taskId).size());
        // With two of three results successful, the counts differ and the success count is
        // non-zero, so the task becomes PARTIAL_SUCC; three of three gives SUCCESS, and zero gives
        // FAILED.
        if (taskResult.get(taskId).size() == successList.get(taskId).get()) {
            taskStatus.put(taskId, CollectTaskStatus.SUCCESS);
        } else if (successList.get(taskId).get() != 0) {
            taskStatus.put(taskId, CollectTaskStatus.PARTIAL_SUCC);
        } else {
            taskStatus.put(taskId, CollectTaskStatus.FAILED);
        }
    }

    private void publishResultEvent(String taskId, CollectTaskEntity entity) {
        String collectFrequency = entity.getCollectFrequency();
        LOGGER.info("collectFrequency:{}", collectFrequency);
        // Events go out only for tasks whose collect frequency is "-" and never for
        // HISTORY_KPI_FILE. valueOf requires the stored data type to equal a CollectDataType
        // constant name.
        if ("-".equals(collectFrequency) && !CollectDataType.HISTORY_KPI_FILE.getValue().equals(entity.getDataType())) {
            CollectTaskResultEvent event = buildCollectTaskResultEvent(taskId,
                CollectDataType.valueOf(entity.getDataType()));
            // Manual partial configuration bypasses the producer: a record is saved for each
            // successful device under the current date, and the event goes straight to
            // configuration anomaly analysis.
            if (CollectDataType.MANUAL_PART_CONFIG.name().equals(entity.getDataType())) {
                List<DeviceTaskResultInfo> results = taskResult.get(taskId);
                for (DeviceTaskResultInfo resultInfo : results) {
                    if (CollectTaskStatus.SUCCESS.equals(resultInfo.getDeviceTaskStatus())) {
                        collectUtil.saveRecord(TimeUtil.timeStamp2DateOnlyNumber(System.currentTimeMillis()),
                            resultInfo.getDeviceId(), "DEVICE");
                    }
                }

                configAnomalyAnalysisService.handleCollectTaskResultEvent(event);
            } else {
                LOGGER.info("Send event, taskId:{}", event.getTaskId());
                producer.sendEvent(event);
            }
        }

        // Task data is deleted only after a full success, and never for HISTORY_KPI_FILE tasks.
        if (CollectTaskStatus.SUCCESS.equals(taskStatus.get(taskId))
            && !CollectDataType.HISTORY_KPI_FILE.getValue().equals(entity.getDataType())) {
            collectTaskDao.deleteDataByTaskids(Collections.singletonList(taskId));
        }
    }

    private void updateCollectResult(String taskId, boolean needUpdate) {
        List<DeviceTaskResultInfo> results = taskResult.get(taskId);
        LOGGER.info("taskStatus:{}", taskStatus.get(taskId).getValue());
        // HISTORY_KPI_FILE tasks arrive with needUpdate set to false, so their stored result is
        // left unchanged.
        if (needUpdate) {
            collectTaskDao.updateCollectTaskResult(taskId, taskStatus.get(taskId).getValue(),
                System.currentTimeMillis(), JsonUtils.toJson(results));
        }
        LOGGER.info("update task result success.");
    }

    private void cleanTaskCache(String taskId) {
        taskResult.remove(taskId);
        taskList.remove(taskId);
        taskStatus.remove(taskId);
        successList.remove(taskId);
    }

    private CollectTaskResultEvent buildCollectTaskResultEvent(String taskId, CollectDataType dataType) {
        CollectTaskResultEvent event = new CollectTaskResultEvent();
        event.setCollectTaskStatus(taskStatus.get(taskId));
        event.setDataType(dataType);
        event.setDeviceTasks(taskResult.get(taskId));
        event.setErrorMsg(taskStatus.get(taskId).getValue());
        event.setTaskId(taskId);
        return event;
    }
}
