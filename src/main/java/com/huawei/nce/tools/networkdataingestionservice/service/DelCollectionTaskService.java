/*
 * Deletes a collection task on request. delCollectionTask loads the task by uuid and calls
 * checkDeleteOperate, which checks that the caller's roles allow operating the task's non-virtual
 * NEs and that the task is neither running nor synchronizing PMS data. It then removes the task's
 * scene-based templates, task row, schedule, system tasks, SFTP mapping and item params, starts an
 * async clean task and drops the HFS flag file. Rejections come back as a TaskOperResult with
 * status false and an error code rather than an exception. A finally block writes an operation log
 * entry for every call, early returns and exceptions included.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.SFTPConfigMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.TaskOperResult;
import com.huawei.nce.tools.networkdataingestionservice.util.AuthUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UserUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DelCollectionTaskService {
    private static final Logger LOGGER = NICLogFactory.getLogger(DelCollectionTaskService.class);
    @Autowired
    private CollectTaskDao collectTaskDao;
    @Autowired
    private CollectTaskItemDao collectTaskItemDao;
    @Autowired
    private CollectTemplateDao collectTemplateDao;
    @Autowired
    private TaskScheduleService taskScheduleService;
    @Autowired
    private SystemTaskService systemTaskService;
    @Autowired
    private SFTPConfigMapper sftpConfigMapper;

    /**
     * 删除采集任务
     *
     * @param context context
     * @param taskId  taskId
     * @return TaskOperResult 状态
     * @throws ServiceException ServiceException
     */
    public TaskOperResult delCollectionTask(HttpContext context, String taskId) throws ServiceException {
        LOGGER.info("begin to delete collection task.");

        OperationRecorder recorder = new OperationRecorder(context.getHttpServletRequest(),
                "operationlog.source.collectionTaskManagement");
        // Result and detail start as failure and are switched only at the end of the try block, so
        // any early return or thrown exception is logged as FAILURE.
        String result = "FAILURE";
        String detail = "operationlog.detail.deletecollectionTask.failure";
        // Stays null when the task is not found, and the log target is then formatted with a null
        // name.
        String taskName = null;
        try {
            List<CollectTaskPO> taskPOList = collectTaskDao.selectByUuid(taskId);
            if (CollectionUtil.isEmpty(taskPOList)) {
                // 任务不存在或已删除
                LOGGER.error("task not exist or deleted, taskId {}, taskPOList size {}", taskId, taskPOList.size());
                // A missing task is reported as a failed result with TASK_ID_NOT_EXIST rather than
                // an exception, and the finally block still records FAILURE.
                return createDelTaskOperResult(taskId, false, EnumTaskErrorCode.TASK_ID_NOT_EXIST.getValue(),
                        "task not exist or deleted");
            }
            // Only the first row returned for the uuid is used; any further rows are ignored.
            CollectTaskPO collectTaskPO = taskPOList.get(0);
            taskName = collectTaskPO.getName();

            String userId = UserUtil.getUserId(context);
            // 检查鉴权及状态
            TaskOperResult deleteResult = checkDeleteOperate(context, collectTaskPO, userId);
            // A failed check result is passed back to the caller unchanged, so its own error code
            // (no permission, running or PMS syncing) reaches the caller.
            if (!deleteResult.getStatus()) {
                return deleteResult;
            }

            // deleteTemplate re-selects the task by uuid to read its template ids, so it is called
            // before deleteByUuid removes the task row.
            deleteTemplate(taskId);
            collectTaskDao.deleteByUuid(taskId);
            // The schedule, clean-task and HFS steps below use the PO loaded at the start, not a
            // fresh read of the task.
            taskScheduleService.deleteStrategyModel(collectTaskPO);
            systemTaskService.deleteSystemTasks(taskId);
            sftpConfigMapper.deleteSftpToTaskConfig(taskId);
            // 启动清理异步任务
            systemTaskService.createAndStartCleanTask(collectTaskPO, userId);
            collectTaskDao.deleteItemParamByUuid(taskId);
            // 删除flag.txt文件
            HFSReliabilityService.getInstance().deleteHfsCheck(taskId, collectTaskPO.getScene().name());

            detail = "operationlog.detail.deletecollectionTask.success";
            result = "SUCCESSFUL";
        } finally {
            // Runs for every outcome; the log target comes from a localized format string filled
            // with the task name.
            String targetObj = String.format(Locale.ENGLISH,
                    ResourceUtil.getMessage("operationlog.target.collectionTaskManagement"), taskName);
            recorder.record("operationlog.operation.deletecollectionTask", targetObj, detail, result);
            LOGGER.info("delete collection task {}", result);
        }

        // Reached only when the whole try block completes; the success result is built after the
        // log entry has been written.
        return createDelTaskOperResult(taskId, true, EnumTaskErrorCode.SUCCESS.getValue(), "delete task success");
    }

    /**
     * Runs the permission check first. The user's roles from the request must allow operating the
     * task's NE ids, excluding virtual ones, as judged by AuthUtil.checkDeviceOperation. Only
     * after that passes is the status mutex check run, and its result is returned as is. The
     * userId only appears in the error message.
     */
    private TaskOperResult checkDeleteOperate(HttpContext context, CollectTaskPO collectTaskPO, String userId){
        String taskId = collectTaskPO.getUuid();
        // 无资源权限
        List<String> neList = collectTaskItemDao.selectWithoutVirtualNeIdsByTaskId(taskId);
        if (!AuthUtil.checkDeviceOperation(neList, AuthUtil.getxUserRoles(context))) {
            String errorMsg = "user " + userId + " dont have permission to delete for " + taskId;
            LOGGER.error(errorMsg);
            return createDelTaskOperResult(taskId, false, EnumTaskErrorCode.NE_RESOURCE_ID_NO_PERMISSION.getValue(),
                    errorMsg);
        }
        TaskOperResult delMutexRes = deleteOperationMutexTaskStatus(collectTaskPO);
        if (!delMutexRes.getStatus()) {
            return delMutexRes;
        }
        return createDelTaskOperResult(taskId, true, EnumTaskErrorCode.SUCCESS.getValue(), "can delete task");
    }

    /**
     * Rejects deletion while the task is RUNNING, STARTING or STOPPING, with error RUNNING. It
     * then rejects deletion while PMS data is still being synchronized, with
     * PMS_DATA_SYNCHRONIZING. Any other status passes with a success result.
     */
    private TaskOperResult deleteOperationMutexTaskStatus(CollectTaskPO collectTaskPO){
        String taskId = collectTaskPO.getUuid();

        if (CollectStatusEnum.RUNNING == collectTaskPO.getStatus() ||
                CollectStatusEnum.STARTING == collectTaskPO.getStatus() ||
                CollectStatusEnum.STOPPING == collectTaskPO.getStatus()) {
            LOGGER.error("task {} is already running", taskId);
            return createDelTaskOperResult(taskId, false, EnumTaskErrorCode.RUNNING.getValue(),
                    "task is running");
        }
        // 此状态下在进入该接口时需要清除异常状态
        if (isPmsDataSynchronizeFinished(taskId)) {
            LOGGER.error("task {} is synchronizing pms data", taskId);
            return createDelTaskOperResult(taskId, false, EnumTaskErrorCode.PMS_DATA_SYNCHRONIZING.getValue(),
                    "task is synchronizing pms data");
        }
        return createDelTaskOperResult(collectTaskPO.getUuid(), true, EnumTaskErrorCode.SUCCESS.getValue(),
                "delete Operation Mutex is pass");
    }

    /**
     * Returns true while PmsUtil reports the task as still synchronizing. Otherwise it clears the
     * task's SYNCPMSDATA async task info as a side effect before returning false, so a passing
     * check also removes that leftover state.
     */
    private boolean isPmsDataSynchronizeFinished(String taskId) {
        if (!PmsUtil.isPmsDataSynchronizing(taskId)) {
            systemTaskService.clearAsyncTaskInfo(taskId, SystemTaskBase.TypeEnum.SYNCPMSDATA);
            return false;
        }
        return true;
    }

    /**
     * Template uuids are kept as one string on the task and split by parseMutiTemplateIds; a null
     * first row yields an empty string. Each id is looked up, and only templates whose type equals
     * SCENE_BASED ignoring case are deleted. Ids with no template and templates of other types are
     * left untouched.
     */
    private void deleteTemplate(String taskId) {
        List<CollectTaskPO> collectTaskPOS = collectTaskDao.selectByUuid(taskId);
        if (CollectionUtils.isEmpty(collectTaskPOS)) {
            LOGGER.warn("Task:{} is not exist!", taskId);
            return;
        }
        String templateIds = Optional.ofNullable(collectTaskPOS.get(0))
                .map(collectTaskPO -> collectTaskPO.getTemplateUuid())
                .orElse("");
        List<String> templateIdList = CollectTemplateUtil.parseMutiTemplateIds(templateIds);
        for (String templateId : templateIdList) {
            CollectTemplateInfo templateInfo = collectTemplateDao.getCollectTemplateByUuid(templateId);
            if (templateInfo != null && EnumTemplateType.SCENE_BASED.getValue()
                    .equalsIgnoreCase(templateInfo.getType())) {
                CollectTemplateUtil.deleteTemplateById(templateId);
            }
        }
    }

    /**
     * Shared builder for every result of this service, success or failure, and each result echoes
     * the task id back.
     */
    private TaskOperResult createDelTaskOperResult(String taskId, Boolean status, String errCode, String errMsg) {
        TaskOperResult delTaskOperResult = new TaskOperResult();
        delTaskOperResult.setTaskId(taskId);
        delTaskOperResult.setStatus(status);
        delTaskOperResult.setErrorCode(errCode);
        delTaskOperResult.setErrorMsg(errMsg);
        return delTaskOperResult;
    }
}
