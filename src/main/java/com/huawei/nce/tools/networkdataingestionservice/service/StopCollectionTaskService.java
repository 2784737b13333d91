/*
 * Stops one collection task at a user's request and writes the outcome to the operation log.
 * stopCollectionTask first strips a JSON wrapper from the id and loads the task. It then checks
 * the caller's roles against the task's non-virtual NE ids and checks that the task status allows
 * a user stop. Only then does it hand the task to the status handler and, when the task has a
 * schedule, stop that schedule. Every exit from the try block, the early rejections included,
 * passes through the finally block, which writes one log entry. That entry keeps its failure
 * values unless the last steps complete.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.task.CommonTaskStatusHandler;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * stop collect task
 * 
 */

@Component
public class StopCollectionTaskService {

    private static final Logger LOGGER = NICLogFactory.getLogger(StopCollectionTaskService.class);

    /**
     * Prefix of the permission-denied message, e.g. "user u1 dont have permission to stop for t1".
     */
    private static final String USER = "user ";

    private static final int CORE_POOL_SIZE = 10;

    /**
     * Process-wide pool of 10 threads, created once at class load and handed to callers through
     * getInstanceStopExecutor.
     */
    private static final ExecutorService INSTANCE_STOP_EXECUTOR = Executors.newFixedThreadPool(CORE_POOL_SIZE);

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private TaskScheduleService taskScheduleService;

    @Autowired
    private CollectTaskItemDao collectTaskItemDao;

    @Resource(name = "CommonTaskStatusHandler")
    private CommonTaskStatusHandler commonTaskStatusHandler;

    public static ExecutorService getInstanceStopExecutor() {
        return INSTANCE_STOP_EXECUTOR;
    }

    /**
     * stop task by point or together different usage
     * 
     * @param context context
     * @param uuid uuid
     * @return TaskOperResult
     * @throws ServiceException ServiceException
     * */

    public TaskOperResult stopCollectionTask(HttpContext context, String uuid) throws ServiceException {
        // Failure defaults: the finally block logs whatever these hold, so any early return or
        // exception is recorded as FAILURE with the generic failure detail.
        String result = "FAILURE";
        String taskId;
        // Stays null when the task lookup fails, and the log target is then formatted with null.
        String taskName = null;
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
                "operationlog.source.collectionTaskManagement");
        String detail = ResourceUtil.getMessage("operationlog.detail.stopcollectionTask.failure");
        try {
            // Accepts either a bare id or a JSON body: {"uuid":"abc"} becomes abc, while abc
            // passes through unchanged.
            taskId = uuid.replaceAll("\\{\"uuid\":\"", "").replaceAll("\"}", "");
            List<CollectTaskPO> collectTaskPOs = collectTaskDao.selectByUuid(taskId);
            if (CollectionUtil.isEmpty(collectTaskPOs)) {
                return createStopTaskOperResult(taskId, false, EnumTaskErrorCode.TASK_ID_NOT_EXIST.getValue(),
                        "task does not exist");
            }
            // Only the first matching row is used.
            CollectTaskPO collectTaskPO = collectTaskPOs.get(0);
            taskName = collectTaskPO.getName();
            String taskStatus = collectTaskPO.getStatus().name();
            String userId = UserUtil.getUserId(context);
            // Permission is judged on the task's NE ids, virtual NEs excluded, against the roles
            // carried in the request.
            List<String> neList = collectTaskItemDao.selectWithoutVirtualNeIdsByTaskId(taskId);
            if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
                String errorMsg = USER + userId + " dont have permission to stop for " + taskId;
                return createStopTaskOperResult(taskId, false,
                        EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue(), errorMsg);
            }
            // The status enum decides whether the task can be stopped; a refusal returns the
            // status name as the error message and appends its localized name to the log detail.
            if (!collectTaskPO.getStatus().userCanStop()) {
                LOGGER.info("task {} user can not stop, status:{}", taskId, taskStatus);
                detail = detail + ResourceUtil.getMessage("operationlog.detail.taskStatus")
                        + ResourceUtil.getMessage(taskStatus);
                return createStopTaskOperResult(taskId, false, EnumTaskErrorCode.STOP_TASK_FAIL.getValue(), taskStatus);
            }
            // The status change comes before the schedule stop, so if handleOnUserStop throws,
            // this call does not stop the schedule and the log records FAILURE.
            commonTaskStatusHandler.handleOnUserStop(collectTaskPO);
            // A task without a schedule has nothing further to stop; a schedule is addressed by
            // the task's strategy uuid, not its task id.
            if (collectTaskPO.getTaskSchedulePO() != null) {
                taskScheduleService.stopTaskSchedule(collectTaskPO.getStrategyUuid());
            }
            // Reached only when every check has passed and both stop steps have returned.
            detail = ResourceUtil.getMessage("operationlog.detail.stopcollectionTask.success");
            result = "SUCCESSFUL";
        } finally {
            // The localized target template gets taskName as its only format argument, formatted
            // with the English locale.
            String targetObj = String.format(Locale.ENGLISH,
                    ResourceUtil.getMessage("operationlog.target.collectionTaskManagement"), taskName);
            recorder.recordLog("operationlog.operation.stopcollectionTask", targetObj, detail, result);
            LOGGER.info("stop collection task {}", result);
        }
        // Reached only when the try block ran to its end, so taskId is assigned here.
        return createStopTaskOperResult(taskId, true, EnumTaskErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * Status false with an error code marks a rejection; status true with SUCCESS and an empty
     * message marks a completed stop.
     */
    private TaskOperResult createStopTaskOperResult(String taskId, Boolean status, String errCode, String errMsg) {
        TaskOperResult stopTaskOperResult = new TaskOperResult();
        stopTaskOperResult.setTaskId(taskId);
        stopTaskOperResult.setStatus(status);
        stopTaskOperResult.setErrorCode(errCode);
        stopTaskOperResult.setErrorMsg(errMsg);
        return stopTaskOperResult;
    }
}
