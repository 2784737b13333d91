/*
 * Records that a collector has finished a collection task. It loads the task/collector progress
 * row and marks it finished with the reported result code. It then walks the per-object results to
 * store return codes and error details, and sets each object's status to finished. The progress
 * row must already exist, or a ServiceException is thrown before anything is written. Any later
 * failure is logged and rethrown as a ServiceException with id "5000060" and HTTP code 599. Both
 * DAOs are injected through setters and must be set before reportFinish is called.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.handler;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.schdr.common.Constants;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColProgressDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgressKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfoReturn;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjFinish;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColProgressEnum;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColStatusEnum;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskFinishHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskFinishHandler.class);
    private IColProgressDao colProgressDao;
    private IColTaskAssignDao colTaskAssignDao;

    public void reportFinish(String taskId, String colId, InvObjFinish invObjFinish) throws ServiceException {
        // The progress row is fetched first. If it is missing, the call aborts before any progress
        // or object row is written for this task/collector pair.
        ColProgress colFinish = isFinisnRecordExist(taskId, colId);
        String resultCode = invObjFinish.getResultCode();
        List<ErrInfoReturn> errResult = invObjFinish.getErrResult();
        LOGGER.info("the error result size is: {}", errResult.size());
        colFinish.setResultCode(resultCode);
        colFinish.setStatus(ColProgressEnum.FINISH.getValue());
        colFinish.setProgress(Constants.COL_PROGRESS_FINSH);
        try {
            // The progress row is written before the object loop starts, so an exception inside
            // the loop is raised after this update has already been issued.
            int ret = colProgressDao.updateFinish(colFinish);
            LOGGER.info("update finish success, the result is: {}", ret);
            ColTaskAssignKey assignKey = null;
            List<ErrInfo> errors = null;
            ColTaskAssign record = null;
            ColTaskAssign taskAssign = null;
            for (ErrInfoReturn errinfo : errResult) {
                // Only a non-null, non-empty result overwrites the object's return code. A null or
                // empty result leaves the stored code as it is.
                if (null != errinfo.getResult() && !errinfo.getResult().isEmpty()) {
                    // The record carries only task, object and collector ids plus the new code,
                    // which is all the return-code update uses.
                    record = new ColTaskAssign();
                    record.setTaskId(taskId);
                    record.setObjectId(errinfo.getObjName());
                    record.setColId(colId);
                    record.setRetCode(errinfo.getResult());
                    colTaskAssignDao.modifyRetCodeByPrimaryKey(record);
                }

                // This key holds only task and object, without the collector id that the
                // return-code update above uses.
                assignKey = new ColTaskAssignKey();
                assignKey.setTaskId(taskId);
                assignKey.setObjectId(errinfo.getObjName());
                // Error details are stored under the same task/object key used for the status
                // lookup, before the status: a progress query that sees the task finished hands
                // out the details and deletes them.
                errors = errinfo.getErrInfos();
                if (null != errors && !errors.isEmpty()) {
                    CommonHandler.updateErrInfo(assignKey, errors, colTaskAssignDao);
                }

                // The object row is reread after its error details are stored. It gets FINISH and
                // the current time only when it is not already finished, so a repeated report
                // keeps the first end time. A missing row is skipped.
                taskAssign = colTaskAssignDao.getInvObjResultByKey(assignKey);
                if (null != taskAssign && !taskAssign.getStatus().equals(ColStatusEnum.FINISH.getValue())) {
                    taskAssign.setStatus(ColStatusEnum.FINISH.getValue());
                    taskAssign.setEndTime(new Date());
                    colTaskAssignDao.updateColTaskAssign(taskAssign);
                }
            }
        } catch (Exception e) {
            LOGGER.error("report task finish fail. The trace is: ", e);
            // Every failure inside the try, from the DAOs or from CommonHandler, reaches the
            // caller as this one exception, with the original as its cause.
            throw ServiceExceptionHandler.generateException("report task finish fail",
                    "5000060", 599, e);
        }
    }

    /**
     * Returns the progress row for the task and collector pair rather than a boolean. When no row
     * exists it throws a ServiceException with id "5000060" and HTTP code 599.
     */
    private ColProgress isFinisnRecordExist(String taskId, String colId) throws ServiceException {
        ColProgressKey progressKey = new ColProgressKey();
        progressKey.setTaskId(taskId);
        progressKey.setColId(colId);
        ColProgress colFinish = colProgressDao.getColProgressByKey(progressKey);
        if (colFinish == null) {
            LOGGER.error("report task finish error. the colFinish data is not exist. [taskId={}, colId={}]", taskId, colId);
            throw ServiceExceptionHandler.generateException("report task finish error. the colFinish is null.",
                    "5000060", 599);
        }
        return colFinish;
    }

    public void setColProgressDao(IColProgressDao colProgressDao) {
        this.colProgressDao = colProgressDao;
    }

    public void setColTaskAssignDao(IColTaskAssignDao colTaskAssignDao) {
        this.colTaskAssignDao = colTaskAssignDao;
    }
}
