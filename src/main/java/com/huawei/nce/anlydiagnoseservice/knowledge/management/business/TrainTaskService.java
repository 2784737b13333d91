package com.huawei.nce.anlydiagnoseservice.knowledge.management.business;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.model.TrainTaskDto;

import java.util.List;

/**
 * Train task service
 *
 */
public interface TrainTaskService {
    /**
     * Query all train task
     *
     * @return Object mapped as JSONObject
     * */
    List<TrainTaskDto> queryAllTrainTasks() throws ServiceException;

    /**
     * Query train task info
     *
     * @param taskId task id
     * @return Object mapped as JSONObject
     * */
    TrainTaskDto queryTrainTask(String taskId) throws ServiceException;

    /**
     * Schedule training
     *
     * @param taskId task id
     * */
    void scheduledTrain(String taskId) throws ServiceException;

    /**
     * Instant training
     *
     * @param taskId task id
     * */
    void instantTrain(String taskId) throws ServiceException;

    /**
     * Enable schedule for training
     *
     * @param taskId task id
     * @param enabled true or false
     */
    void enableSchedule(String taskId, boolean enabled) throws ServiceException;

    /**
     * Query train task info
     *
     * @param featureName feature name
     * @return Object mapped as JSONObject
     * */
    TrainTaskDto queryTrainTaskByFeatureName(String featureName) throws ServiceException;
}
