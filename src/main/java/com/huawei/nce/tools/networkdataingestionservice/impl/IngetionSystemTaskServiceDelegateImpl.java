/*
 * Serves two system-task operations: reading one task's state for display, and creating a
 * result-download task after a per-device permission check. Reading chooses the typed
 * SystemTaskService lookup for the DOWNLOADRESULT and SYNCPMSDATA names and the id-only lookup for
 * any other name. Creation loads the device ids of the collection task named by the request's
 * param field. It rejects users lacking operation rights on those devices and passes
 * DOWNLOADRESULT requests to SystemTaskService. Each creation outcome, success or failure, is
 * written once to the operation log through OperationRecorder.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.time.DateTimeFormat;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.delegate.IngetionSystemTaskServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.model.AsyncTaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.SystemTaskService;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.TimeUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * system task service
 *
 */
@Component
public class IngetionSystemTaskServiceDelegateImpl implements IngetionSystemTaskServiceDelegate {
    private static final Logger LOGGER = NICLogFactory.getLogger(IngetionSystemTaskServiceDelegateImpl.class);

    /**
     * Built by concatenation into an i18n key; the message it resolves to is used as a format
     * string whose placeholder receives the collection task id.
     */
    private static final String OPERATIONLOG_COLLECTION_TASK_MANAGEMENT_TARGET = "operationlog.target" + "."
            + "collectionTaskManagement";

    @Autowired
    private SystemTaskService systemTaskService;

    /**
     * 查询系统任务状态
     *
     * @param taskId
     * @param taskName
     * @return
     * @throws ServiceException
     */
    @Override
    public SystemTaskViewInfo getSystemTask(HttpContext context, String taskId, String taskName)
            throws ServiceException {
        // Starts empty; when no task is found, it is returned with all fields unset.
        SystemTaskViewInfo viewInfo = new SystemTaskViewInfo();

        SystemTaskDO systemTask;
        // Only these two names reach TypeEnum.valueOf, so an unknown or null taskName never throws
        // here and falls back to the id-only lookup.
        if (SystemTaskBase.TypeEnum.DOWNLOADRESULT.toString().equals(taskName) ||
                SystemTaskBase.TypeEnum.SYNCPMSDATA.toString().equals(taskName)) {
            systemTask = systemTaskService.getSystemTask(taskId, SystemTaskBase.TypeEnum.valueOf(taskName));
        } else {
            systemTask = systemTaskService.getSystemTask(taskId);
        }
        // 格式化时间
        DateTimeFormat dformater = TimeUtil.getFormater(context.getHttpServletRequest());
        // A null task leaves viewInfo blank, so its null status then falls into the error log
        // branch below.
        Optional.ofNullable(systemTask).ifPresent(task -> {
            viewInfo.setId(task.getId());
            viewInfo.setStatus(task.getStatus());
            // Converts between the two enum types by constant name; valueOf throws
            // IllegalArgumentException if SystemTaskViewInfo.TypeEnum has no constant of that
            // name.
            viewInfo.setType(SystemTaskViewInfo.TypeEnum.valueOf(task.getType().toString()));
            // The create time is rendered as UTC, using a formatter obtained from the current
            // request.
            viewInfo.setCreateTime(dformater.formatUTC(task.getCreateTime()));
            viewInfo.setParam(task.getParam());
        });

        // Only the log level depends on the outcome: info for success or a running download, error
        // otherwise, including a missing task. The same viewInfo is returned in every case.
        if (SystemTaskViewInfo.StatusEnum.SUCCESS.equals(viewInfo.getStatus())) {
            LOGGER.info("[taskId]{}  getSystemTask error! get system task info success", taskId);
        } else if (SystemTaskViewInfo.TypeEnum.DOWNLOADRESULT.equals(viewInfo.getType()) &&
                SystemTaskViewInfo.StatusEnum.RUNNING.equals(viewInfo.getStatus())) {
            LOGGER.info("[taskId]{}  getSystemTask error! get system task info Running", taskId);
        } else {
            LOGGER.error("[taskId]{}  getSystemTask error! get system task info failed", taskId);
        }
        return viewInfo;
    }

    /**
     * 创建并启动系统任务，仅支持批量结果文件下载任务，任务类型：DOWNLOADRESULT
     *
     * @param context
     * @param param
     * @return
     * @throws ServiceException
     */
    @Override
    public AsyncTaskOperResult createAndStartSystemTask(HttpContext context, SystemTaskBase param)
            throws ServiceException {
        LOGGER.info("begin to createAndStartSystemTask.");
        // Bound to the current request; each path through this method below calls record exactly
        // once.
        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
                "operationlog.source.collectionTaskManagement");
        // body 中的参数，该值为任务id
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage(OPERATIONLOG_COLLECTION_TASK_MANAGEMENT_TARGET), param.getParam());

        AsyncTaskOperResult asyncTaskOperResult = new AsyncTaskOperResult();
        // 权限过滤校验
        // 获取用户id
        String userId = UserUtil.getUserId(context);
        // 获取任务下载的快照网元资源id list
        List<String> neList = SpringBeanUtil.getInstance().getBean(CollectTaskItemDao.class)
                .selectNeIdsByTaskId(param.getParam());
        // 权限不足
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            String errorMsg = "user " + userId + " dont have permission to " + "create and startSystemTask!";
            LOGGER.error(errorMsg);
            recorder.record("operationlog.operation.downloadcollectionTask", targetObj,
                    "operationlog.detail.downloadcolTask.new.failure", "FAILURE");
            asyncTaskOperResult.setStatus(false);
            asyncTaskOperResult.setErrorMsg(errorMsg);
            asyncTaskOperResult.setErrorCode(EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue());
            asyncTaskOperResult.setTaskId(param.getParam());
            return asyncTaskOperResult;
        }

        // 创建任务
        SystemTaskBase.TypeEnum type = param.getType();
        // Reference comparison is valid for enum constants; any other type, including null, goes
        // to the unsupported branch.
        if (SystemTaskBase.TypeEnum.DOWNLOADRESULT == type) {
            LOGGER.info("createAndStartDownLoadTask, collect taskId: {}", param.getParam());
            // Replaces the pre-built result, so whatever SystemTaskService returns is passed back
            // unchanged, and its status decides which log record is written.
            asyncTaskOperResult = systemTaskService.createAndStartDownLoadTask(context, param);
            //记录下载成功
            if (asyncTaskOperResult.getStatus()) {
                recorder.record("operationlog.operation.downloadcollectionTask", targetObj,
                        "operationlog.detail.downloadcolTask.new.success", "SUCCESSFUL");
            } else {
                //记录下载失败
                recorder.record("operationlog.operation.downloadcollectionTask", targetObj,
                        "operationlog.detail.downloadcolTask.new.failure", "FAILURE");
            }
        } else {
            // For an unsupported type, the result carries only the task id and status false, with
            // no error code or message set.
            recorder.record("operationlog.operation.downloadcollectionTask", targetObj,
                    "operationlog.detail.downloadcolTask.new.failure", "FAILURE");
            LOGGER.error("system task type only support down load result now, collect taskId: {}", param.getParam());
            asyncTaskOperResult.setTaskId(param.getParam());
            asyncTaskOperResult.setStatus(false);
        }
        return asyncTaskOperResult;
    }
}
