/*
 * Tracks collection progress reported by collectors and answers progress queries for a task.
 * reportProgress creates or advances the task/collector progress row. When that write affects a
 * row, it marks each reported object finished with its return code and error details.
 * queryTaskProgress reads the selected object rows, attaches their stored error details and
 * computes the finished percentage over all objects of the task. Once that reaches 100, it deletes
 * the task's object rows and error details. Both public methods hold the same static lock, so
 * within one process reports and queries are serialized across all instances.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.handler;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColProgressDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgressKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ErrorInfoObjectIdsKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfoReturn;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfoWithObjectid;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvTaskProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColProgressEnum;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColStatusEnum;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.Utils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskProgressHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskProgressHandler.class);
    private IColProgressDao colProgressDao;
    private IColTaskAssignDao colTaskAssignDao;
    //a object for progress lock
    private static final Object PROGRESS_LOCK = new Object();

    public void reportProgress(String taskId, String colId, InvObjProgress invObjProgress)
            throws ServiceException {
        ColProgress colProgress;
        int ret;
        // The lock makes the read-then-insert-or-update on the progress row one step, so two first
        // reports for the same pair cannot both take the insert branch. It also stops a query from
        // reading object rows while they are being updated.
        synchronized (PROGRESS_LOCK) {
            try {
                colProgress = queryProcessRecord(taskId, colId);
                if (colProgress == null) {
                    //1) insert a record to the table 'col_progress'
                    ret = insertPorcess(taskId, colId, invObjProgress);
                    // Object rows are updated only when the progress write reports at least one
                    // affected row. A result of 0 skips them without an error.
                    if (ret > 0) {
                        batchUpdateColTaskAssign(taskId, invObjProgress, colId);
                    }
                } else {
                    //2) update the progress for the table 'col_progress'
                    ret = updateProcess(invObjProgress, colProgress);
                    if (ret > 0) {
                        batchUpdateColTaskAssign(taskId, invObjProgress, colId);
                    }
                }
            } catch (Exception e) {
                LOGGER.error("report task progress fail. The trace is: ", e);
                // Any exception is wrapped with id "5000056", HTTP code 599 and the original
                // message appended. This includes the progress-regression error from
                // updateProcess.
                throw createException("report task progress fail, " + e.getMessage(),
                        "5000056", 599, e);
            }
        }
    }

    /**
     * Progress may only stay equal or grow. The reported int is narrowed to a byte and compared
     * with the stored value. For example, with 40 stored, a report of 30 throws, while a report of
     * 40 passes and rewrites 40.
     */
    private int updateProcess(InvObjProgress invObjProgress, ColProgress colProgress) throws ServiceException {
        byte reportProgress = (byte) invObjProgress.getProgress();
        Byte oldProgress = colProgress.getProgress();
        if (reportProgress < oldProgress) {
            LOGGER.error("update progress error, report progress less then DB.[taskId={}, colId={}]",
                    colProgress.getTaskId(), colProgress.getColId());
            throw new ServiceException("update progress error, report progress less then DB.");
        }
        colProgress.setProgress(reportProgress);
        int updateRet = colProgressDao.updateProgress(colProgress);
        LOGGER.info("update progress success, the result is: {}", updateRet);
        return updateRet;
    }

    /**
     * A new row starts in PROCESS status with the reported progress narrowed to a byte.
     */
    private int insertPorcess(String taskId, String colId, InvObjProgress invObjProgress) {
        ColProgress progress = new ColProgress();
        progress.setTaskId(taskId);
        progress.setColId(colId);
        progress.setStatus(ColProgressEnum.PROCESS.getValue());
        byte byteProgress = (byte) invObjProgress.getProgress();
        progress.setProgress(byteProgress);
        return colProgressDao.insertProgress(progress);
    }

    /**
     * Each reported object is looked up by task and object id. Only a row still ASSIGNED and
     * assigned to this collector is updated. Any other row is logged and skipped, so one bad entry
     * does not stop the rest. An updated row gets the reported return code, FINISH status and the
     * current time as end time, and its error details are stored afterwards.
     */
    private void batchUpdateColTaskAssign(String taskId, InvObjProgress invObjProgress, String colId) {
        List<ErrInfoReturn> colResult = invObjProgress.getColResult();
        String objectId;
        Byte status;
        String recordColId;
        ColTaskAssignKey assignKey;
        for (ErrInfoReturn invObjResult : colResult) {
            objectId = invObjResult.getObjName();
            assignKey = new ColTaskAssignKey();
            assignKey.setTaskId(taskId);
            assignKey.setObjectId(objectId);

            ColTaskAssign taskAssign = colTaskAssignDao.getInvObjResultByKey(assignKey);
            status = taskAssign.getStatus();
            // The comparison uses byte values, so two distinct Byte objects holding the same value
            // match.
            if (status.byteValue() != ColStatusEnum.ASSIGNED.getValue().byteValue()) {
                LOGGER.error("report task status error. [taskId={}, objectId={}, status={} ]",
                        taskId, objectId, status);
                continue;
            }
            recordColId = taskAssign.getColId();
            // An empty recorded collector id is treated the same as a row assigned to another
            // collector.
            if (StringUtils.isEmpty(recordColId) || !colId.equals(recordColId)) {
                LOGGER.error("report task not assigned. [taskId={}, objectId={}, recordColId={}]",
                        taskId, objectId, recordColId);
                continue;
            }

            taskAssign.setRetCode(invObjResult.getResult());
            taskAssign.setStatus(ColStatusEnum.FINISH.getValue());
            taskAssign.setEndTime(new Date());
            colTaskAssignDao.updateColTaskAssign(taskAssign);
            List<ErrInfo> errors = invObjResult.getErrInfos();
            if (null != errors && !errors.isEmpty()) {
                CommonHandler.updateErrInfo(assignKey, errors, colTaskAssignDao);
            }
        }
    }

    /**
     * Returns null when the pair has no row. reportProgress takes null to mean this is the first
     * report and inserts.
     */
    private ColProgress queryProcessRecord(String taskId, String colId) {
        ColProgressKey key = new ColProgressKey();
        key.setTaskId(taskId);
        key.setColId(colId);
        ColProgress colProgress = colProgressDao.getColProgressByKey(key);
        if (colProgress == null) {
            LOGGER.info("get col task progress data is null, [taskId={},colId={}]", taskId, colId);
        }
        return colProgress;
    }

    /**
     * Builds a ServiceException that keeps the cause and carries the given error id and HTTP code.
     */
    private ServiceException createException(String message, String errorCode, int httpCode, Throwable t) {
        ServiceException e = new ServiceException(message, t);
        e.setId(errorCode);
        e.setHttpCode(httpCode);
        return e;
    }

    /**
     * With a position, object rows are fetched by task and the date parsed from that string.
     * Without one, they are fetched by task and FINISH status. The returned position is meant to
     * be passed back on the next query.
     */
    public InvTaskProgress queryTaskProgress(String taskId, String position) throws ServiceException {
        // check the db col_task_assign table's progress.

        InvTaskProgress progress;
        synchronized (PROGRESS_LOCK) {
            List<ColTaskAssign> colTaskAssignList = null;
            if (null != position) {
                colTaskAssignList = colTaskAssignDao.getColObjsByIdAndEndTime(taskId, Utils.convertStrToDate(position));
            } else {
                colTaskAssignList = colTaskAssignDao.getColObjsByIdAndStatus(taskId,
                        ColStatusEnum.FINISH.getValue());
            }

            List<ErrInfoWithObjectid> taskErrs = Collections.emptyList();
            // Error details for all selected objects come from one query keyed by task and the
            // list of object ids. When no rows were selected, this query is skipped and the list
            // stays empty.
            if (!colTaskAssignList.isEmpty()) {
                ErrorInfoObjectIdsKey taskKey = new ErrorInfoObjectIdsKey();
                List<String> objectids = new LinkedList<String>();
                for (ColTaskAssign colTaskAssign : colTaskAssignList) {
                    objectids.add(colTaskAssign.getObjectId());
                }
                taskKey.setObjectids(objectids);
                taskKey.setTaskId(taskId);
                taskErrs = colTaskAssignDao.getErrInfoByTaskIdAndObjectids(taskKey);
            }

            Map<String, ErrInfoReturn> objectId2objectResult =
                    dealObjectResults(position, colTaskAssignList, taskErrs);

            // The reply's position is derived from the last row of the list.
            progress = dealTaskPosition(position, colTaskAssignList);
            progress.setEcho(new ArrayList<ErrInfoReturn>(objectId2objectResult.values()));

            // The counts are held as floats so the division is not integer division. For example,
            // 3 finished of 8 gives 0.375, then 37.5, which becomes 37 after the int cast. With no
            // objects at all, 0/0 is NaN, which the cast turns into 0.
            float colObjCount = colTaskAssignDao.countColObj(taskId);
            byte status = ColStatusEnum.FINISH.getValue();
            float colObjEndCount = colTaskAssignDao.countFinishedColObj(taskId, status);
            int progressValue = (int) ((colObjEndCount / colObjCount) * 100);
            progress.setProgress(progressValue);

            // Only exactly 100 counts as finished, and after truncation that needs the finished
            // count to equal the total count.
            if (100 == progressValue) {
                progress.setFinished(true);
            } else {
                progress.setFinished(false);
            }
            // Deletion happens in the same locked call that first sees 100%, so that reply is the
            // last one to carry these objects. A later query counts 0 of 0 and reports progress 0,
            // not finished.
            if (progress.isFinished()) {
                colTaskAssignDao.deleteColTaskById(taskId);
                colTaskAssignDao.deleteErrInfoByTaskID(taskId);
            }
            LOGGER.info("isFinished={}, progressValue={}, return position={}", progress.isFinished(),
                    progressValue, progress.getPosition());
        }
        return progress;
    }

    /**
     * When rows exist, the position becomes the end time of the list's last row, formatted as a
     * string, followed by a one-second pause. The pause runs while queryTaskProgress holds the
     * lock, so reports and other queries wait for it too. With no rows, the incoming position is
     * returned unchanged, including null.
     */
    private InvTaskProgress dealTaskPosition(String position, List<ColTaskAssign> colTaskAssignList) {
        InvTaskProgress progress = new InvTaskProgress();
        if (!colTaskAssignList.isEmpty()) {
            ColTaskAssign colTaskAssign = colTaskAssignList.get(colTaskAssignList.size() - 1);
            progress.setPosition(Utils.convertDateToStr(colTaskAssign.getEndTime()));
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                LOGGER.error("sleep ex: ", e);
            }
        } else {
            progress.setPosition(position);
        }
        return progress;
    }

    /**
     * Groups error details by object id into one ErrInfoReturn per object, then fills each entry's
     * name and return code from the matching object row. Objects with no error details get no
     * entry, so the echo lists only objects with at least one detail. An entry with no matching
     * row keeps a null name and result.
     */
    private Map<String, ErrInfoReturn> dealObjectResults(String position, List<ColTaskAssign> colTaskAssignList,
                                                         List<ErrInfoWithObjectid> taskErrs) {
        Map<String, ErrInfoReturn> objectId2objectResult = new HashMap<String, ErrInfoReturn>();
        for (ErrInfoWithObjectid err : taskErrs) {
            String obId = err.getObjectId();
            // The first detail seen for an object creates its entry; later details for the same
            // object are appended to that entry's list.
            if (!objectId2objectResult.containsKey(obId)) {
                ErrInfoReturn objectResult = new ErrInfoReturn();
                objectId2objectResult.put(obId, objectResult);
            }

            ErrInfoReturn objectResult = objectId2objectResult.get(obId);
            List<ErrInfo> errs = objectResult.getErrInfos();
            if (errs == null) {
                errs = new LinkedList<ErrInfo>();
                objectResult.setErrInfos(errs);
            }
            ErrInfo terr = new ErrInfo();
            terr.setErrCode(err.getErrCode());
            terr.setObjName(err.getObjName());
            errs.add(terr);
        }

        for (ColTaskAssign colTaskAssign : colTaskAssignList) {
            String obId = colTaskAssign.getObjectId();
            if (objectId2objectResult.containsKey(obId)) {
                ErrInfoReturn objectResult = objectId2objectResult.get(obId);
                objectResult.setObjName(colTaskAssign.getObjectId());
                objectResult.setResult(colTaskAssign.getRetCode());

                LOGGER.warn("{}@{} {}--{} result is {}", colTaskAssign.getObjectId(), colTaskAssign.getTaskId(),
                        position, colTaskAssign.getEndTime(), JsonUtil.toJson(objectResult));
            }
        }
        return objectId2objectResult;
    }

    public void setColProgressDao(IColProgressDao colProgressDao) {
        this.colProgressDao = colProgressDao;
    }

    public void setColTaskAssignDao(IColTaskAssignDao colTaskAssignDao) {
        this.colTaskAssignDao = colTaskAssignDao;
    }
}
