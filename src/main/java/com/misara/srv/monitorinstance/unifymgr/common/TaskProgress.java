/*
 * Tracks the progress of instance tasks in one static concurrent map from task id to TaskIdModel.
 * A task must first be registered with addInstanceTask. The update methods look a task up by id
 * and do nothing for an unknown, null or empty id. updateTaskNeStatus stores per-device results
 * and counts them as finished, addTaskTotalNum grows the expected total, updateTaskComplete and
 * invalidTask overwrite the counters, and getInstanceProgress copies the counters and the device
 * map into a reply.
 */
package com.misara.srv.monitorinstance.unifymgr.common;

import com.misara.srv.monitorinstance.model.CommonParams;
import com.misara.srv.monitorinstance.unifymgr.model.DeviceRspResult;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceProgressRspInfo;
import com.misara.srv.monitorinstance.unifymgr.model.TaskIdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TaskProgress {

    public static final String FAILED_STATUS = "EXCEPTION";
    public static final String SUCCESS_STATUS = "SUCCESS";
    public static final String PART_SUCCESS_STATUS = "PART_SUCCESS";

    private static final Logger LOGGER = LoggerFactory.getLogger(TaskProgress.class);

    /**
     * The map is shared by all callers; setTaskProgressMap replaces it, after which tasks held in
     * the old map are no longer found.
     */
    private static Map<String, TaskIdModel> taskProgressMap = new ConcurrentHashMap<>();


    private TaskProgress() {
    }

    public static Map<String, TaskIdModel> getTaskProgressMap() {
        return taskProgressMap;
    }

    public static void setTaskProgressMap(Map<String, TaskIdModel> taskProgressMap) {
        TaskProgress.taskProgressMap = taskProgressMap;
    }

    /**
     * A model with a null or empty task id is logged and dropped; a duplicate id replaces the
     * earlier model.
     */
    public static void addInstanceTask(TaskIdModel taskIdModel) {
        String taskId = taskIdModel.getTaskId();
        if (null == taskId || taskId.isEmpty()) {
            LOGGER.error("The task is invalid for cannot get the taskId!");
            return;
        }
        taskProgressMap.put(taskId, taskIdModel);
    }

    private static TaskIdModel getTaskIdModelById(String taskId) {
        if (null == taskId || taskId.isEmpty()) {
            LOGGER.error("The task is invalid for cannot get the taskId!");
            return null;
        }

        return taskProgressMap.get(taskId);
    }

    /**
     * An unknown task yields a reply with zero counts and an empty device map rather than null.
     */
    public static InstanceProgressRspInfo getInstanceProgress(String taskId) {
        InstanceProgressRspInfo progressInfo = new InstanceProgressRspInfo();

        if (taskProgressMap.containsKey(taskId)) {
            TaskIdModel taskIdModel = taskProgressMap.get(taskId);
            progressInfo.setTotalNum(taskIdModel.getTotalNum());
            progressInfo.setFinishedNum(taskIdModel.getFinishedNum());
            progressInfo.setDevices(taskIdModel.getDevices());
        }

        return progressInfo;
    }

    /**
     * Setting the total to zero leaves the finished count and the stored device results as they
     * were.
     */
    public static void invalidTask(String taskId) {
        TaskIdModel taskModel = getTaskIdModelById(taskId);
        if (null != taskModel) {
            taskModel.setTotalNum(0);
        }
    }

    /**
     * Results are grouped by neId, resTypeId and period. Only the first result for a group is
     * stored unless isSplit is true, in which case every call appends another result.
     */
    public static void updateTaskNeStatus(CommonParams commonParams, String status, String description, boolean isSplit) {
        String taskId = commonParams.getTaskId();
        String neId = commonParams.getNeId();
        long period = commonParams.getPeriod();

        TaskIdModel taskModel = getTaskIdModelById(taskId);
        if (null != taskModel) {
            String uniqueId = getUniqueId(neId, period, taskModel.getResTypeId());
            Map<String, List<DeviceRspResult>> devices = taskModel.getDevices();
            List<DeviceRspResult> deviceRecord = devices.get(uniqueId);
            boolean firstTimeDeal = false;
            if (null == deviceRecord) {
                firstTimeDeal = true;
                deviceRecord = new ArrayList<>();
            }
            // Each stored result adds one to finishedNum, so with isSplit one device can count
            // several times toward the total.
            if (firstTimeDeal || isSplit) {
                DeviceRspResult deviceRspResult = new DeviceRspResult();
                deviceRspResult.setStatus(status);
                deviceRspResult.setDescription(description);
                deviceRecord.add(deviceRspResult);
                devices.put(uniqueId, deviceRecord);
                taskModel.setFinishedNum(taskModel.getFinishedNum() + 1);
            }
        }
    }


    /**
     * Setting finished equal to total makes the task read as complete, even if some devices never
     * reported.
     */
    public static void updateTaskComplete(String taskId) {
        TaskIdModel taskModel = getTaskIdModelById(taskId);
        if (null != taskModel) {
            taskModel.setFinishedNum(taskModel.getTotalNum());
        }
    }

    /**
     * addNum may be negative; for example, a total of 5 with an addNum of 3 becomes 8.
     */
    public static void addTaskTotalNum(String taskId, long addNum) {
        TaskIdModel taskModel = getTaskIdModelById(taskId);
        if (null != taskModel) {
            long totalNum = taskModel.getTotalNum();
            totalNum += addNum;
            taskModel.setTotalNum(totalNum);
        }
    }

    /**
     * For neId "ne1", period 300 and resTypeId "cpu", the key is "ne1,cpu,300".
     */
    private static String getUniqueId(String neId, long period, String resTypeId) {
        return neId + ',' + resTypeId + ',' + period;
    }
}
