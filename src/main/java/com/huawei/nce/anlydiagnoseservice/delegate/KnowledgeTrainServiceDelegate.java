package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.EnableTrainTaskScheduleRequest;
import com.huawei.nce.anlydiagnoseservice.model.ExecuteTrainTaskRequest;
import com.huawei.nce.anlydiagnoseservice.model.TrainTasksQueryResponse;

/**
 * KnowledgeTrainServiceDelegate
 *
 */
public interface KnowledgeTrainServiceDelegate {
    /**
     * queryTrainTasks
     *
     * @param context HttpContext
     * @return TrainTasksQueryResponse
     * @throws ServiceException ServiceException
     */
    TrainTasksQueryResponse queryTrainTasks(HttpContext context)
        throws ServiceException;

    /**
     * executeTrainTask
     *
     * @param context HttpContext
     * @param executeTrainTaskRequest ExecuteTrainTaskRequest
     * @throws ServiceException ServiceException
     */
    void executeTrainTask(HttpContext context, ExecuteTrainTaskRequest executeTrainTaskRequest)
        throws ServiceException;

    /**
     * enableTrainTaskSchedule
     *
     * @param context HttpContext
     * @param enableTrainTaskScheduleRequest EnableTrainTaskScheduleRequest
     * @throws ServiceException ServiceException
     */
    void enableTrainTaskSchedule(HttpContext context,
        EnableTrainTaskScheduleRequest enableTrainTaskScheduleRequest)
        throws ServiceException;
}
