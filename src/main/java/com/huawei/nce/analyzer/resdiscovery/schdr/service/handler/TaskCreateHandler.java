/*
 * Creates a collection task from an inventory request. addColTask writes the task row and its
 * model rows, resolves the requested objects to MEEntity records through invDataProxy, and turns
 * each into an UNDISTRIBUTED assignment row. The assignment rows are inserted on a separate
 * one-thread executor. That thread then finishes, with error 4000010, each assignment whose label
 * and resource type pair no collector attribute offers. Rows left UNDISTRIBUTED are the ones
 * TaskAssignHandler later hands to collectors; the DAO and proxy setters that addColTask uses must
 * be called first.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.handler;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.analyzer.model.InvObjTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskModelDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModel;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.MEEntity;
import com.huawei.nce.analyzer.resdiscovery.schdr.remote.InvDataProxy;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColStatusEnum;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.puer.framework.base.thread.SQMExecutors;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskCreateHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskCreateHandler.class);
    private IColTaskAssignDao colTaskAssignDao;
    private IColTaskAttributeDao colTaskAttributeDao;
    private IColTaskDao colTaskDao;
    private IColTaskModelDao colTaskModelDao;
    private IColAttributeDao colAttributeDao;
    private InvDataProxy invDataProxy;
    private static final String UNDERLINE = "_";
    private static final String COMMON_NE = "Common_NE";

    /**
     * addColTask
     *
     * @param taskId taskId
     * @param invObjTask invObjTask
     * @param colType colType
     * @throws ServiceException ServiceException
     */
    public void addColTask(String taskId, InvObjTask invObjTask, ColType colType) throws ServiceException {
        ColTask colTask = new ColTask();
        colTask.setTaskId(taskId);
        colTask.setType((byte) colType.getValue());
        colTask.setCreatetime(new Date());

        // Model rows are built before the objects are looked up, but nothing is written until the
        // lookup returns at least one ME.
        List<ColTaskModel> colTaskModels = new ArrayList<>(invObjTask.getColModels().size());
        for (ColInvRange model : invObjTask.getColModels()) {
            ColTaskModel colTaskModel = new ColTaskModel();
            colTaskModel.setTaskId(taskId);
            String modelName = model.getModelName();
            colTaskModel.setModelName(modelName);
            colTaskModel.setIsFullSync((byte) model.getIsFullSync());
            colTaskModels.add(colTaskModel);
        }

        List<String> uuids = invObjTask.getInvObjects();
        List<MEEntity> mEbyUUIDs = invDataProxy.getMEbyUUIDs(uuids, colType);
        // If none of the uuids resolves to an ME, the method returns without writing the task, its
        // models or any assignment.
        if (CollectionUtils.isEmpty(mEbyUUIDs)) {
            LOGGER.error("create task error, the uuids manufacturer did not exist");
            return;
        }

        // Declared final so the background Runnable can read it.
        final List<ColTaskAssign> colTaskAssigns = getColTaskInfomatiom(taskId, colType, mEbyUUIDs);

        // The task and model rows are written on the calling thread before the assignment rows are
        // queued.
        colTaskDao.createColTask(colTask);
        for (ColTaskModel colTaskModel : colTaskModels) {
            colTaskModelDao.addColTaskModel(colTaskModel);
        }

        Runnable addAssignsTask = new Runnable() {
            @Override
            public void run() {
                // Each row is cloned before its insert. The clones, not the inserted objects, go
                // to the support check and are updated there. A row whose clone fails is still
                // inserted but skipped by that check.
                List<ColTaskAssign> cloneColTaskAssigns = new ArrayList<>(colTaskAssigns.size());
                for (ColTaskAssign colTaskAssign : colTaskAssigns) {
                    try {
                        cloneColTaskAssigns.add(colTaskAssign.clone());
                    } catch (CloneNotSupportedException e) {
                        LOGGER.error("batch add col task successed!!!");
                    }
                    // Inserts go one at a time, in the order the MEs were returned.
                    colTaskAssignDao.addColTaskAssign(colTaskAssign);
                }

                LOGGER.error("batch add col task successed!!!");

                checkTaskSupportedOrNot(cloneColTaskAssigns);
            }
        };

        // A fresh one-thread pool per call; shutdown right after submit lets the queued Runnable
        // run to completion but accepts no more work.
        ExecutorService executor = SQMExecutors.newFixedThreadPool(1, TaskCreateHandler.class.getSimpleName());
        Future<?> result = executor.submit(addAssignsTask);
        executor.shutdown();

        // isDone is polled once, at once and without waiting, so addColTask can return before the
        // assignment rows are written.
        if (result.isDone()) {
            LOGGER.info("task is done");
        }

    }

    /**
     * Common_NE elements, matched ignoring case, use their type as both label and resource type;
     * others use manufacturer as label and product name as resource type. Example: an ME of type
     * common_ne gets label and restype common_ne, while any other ME gets its manufacturer and
     * product name.
     */
    private List<ColTaskAssign> getColTaskInfomatiom(String taskId, ColType colType, List<MEEntity> mEbyUUIDs) {
        List<ColTaskAssign> colTaskAssigns = new ArrayList<>(mEbyUUIDs.size());
        for (MEEntity meEntity : mEbyUUIDs) {
            ColTaskAssign colTaskAssign = new ColTaskAssign();
            colTaskAssign.setTaskId(taskId);
            colTaskAssign.setObjectId(meEntity.getUuid());
            LOGGER.info("meEntity.getType() is {} ", meEntity.getType());
            if (COMMON_NE.equalsIgnoreCase(meEntity.getType())) {
                colTaskAssign.setLabel(meEntity.getType());
                colTaskAssign.setRestype(meEntity.getType());
            } else {
                colTaskAssign.setLabel(meEntity.getManufacturer());
                colTaskAssign.setRestype(meEntity.getProductName());
            }
            LOGGER.info("colTaskAssign.setRestype() is {} ", colTaskAssign.getRestype());
            colTaskAssign.setType((byte) colType.getValue());
            colTaskAssign.setStatus(ColStatusEnum.UNDISTRIBUTED.getValue());
            colTaskAssigns.add(colTaskAssign);
        }
        return colTaskAssigns;
    }

    /**
     * Groups every collector attribute returned for a null example under the key label_restype,
     * then looks up each assignment's key built the same way. The lookup is exact on the joined
     * string, so case matters. Assignments whose restype is Common_NE are never checked, and a
     * null attribute list ends the check with every assignment left as inserted.
     */
    private void checkTaskSupportedOrNot(List<ColTaskAssign> colTaskAssigns) {
        List<CollectorAttributeKey> colAttrEntitys = colAttributeDao.selectByExample(null);
        HashMap<String, List<CollectorAttributeKey>> colAttrMap = new HashMap<>();
        if (colAttrEntitys == null) {
            return;
        }
        for (CollectorAttributeKey colAttr : colAttrEntitys) {
            String assignTaskKey = colAttr.getLabel() + "_" + colAttr.getRestype();
            if (!colAttrMap.containsKey(assignTaskKey)) {
                colAttrMap.put(assignTaskKey, new ArrayList<CollectorAttributeKey>());
            }
            colAttrMap.get(assignTaskKey).add(colAttr);
        }
        for (ColTaskAssign colTaskAssign : colTaskAssigns) {
            // Example: label L with restype R gives key L_R, which must equal an attribute's key
            // exactly.
            String assignTaskKey = colTaskAssign.getLabel() + "_" + colTaskAssign.getRestype();
            if (COMMON_NE.equalsIgnoreCase(colTaskAssign.getRestype())) {
                continue;
            }
            LOGGER.info("The restype is {}", colTaskAssign.getRestype());
            if (!colAttrMap.containsKey(assignTaskKey)) {
                // Unsupported assignments are finished at once with FINISH and an end time. The
                // error is recorded under objName "ME", before the status: a progress query that
                // sees the task finished hands out the errors and deletes them.
                List<ErrInfo> errors = new ArrayList<>();
                ErrInfo error = new ErrInfo();
                error.setErrCode("4000010");
                error.setObjName("ME");
                errors.add(error);
                if (!errors.isEmpty()) {
                    ColTaskAssignKey assignKey = new ColTaskAssignKey();
                    assignKey.setTaskId(colTaskAssign.getTaskId());
                    assignKey.setObjectId(colTaskAssign.getObjectId());
                    CommonHandler.updateErrInfo(assignKey, errors, colTaskAssignDao);
                }

                // The assignment's return code is the same code as its error record.
                colTaskAssign.setRetCode("4000010");
                colTaskAssign.setStatus(ColStatusEnum.FINISH.getValue());
                colTaskAssign.setEndTime(new Date());
                colTaskAssignDao.updateColTaskAssign(colTaskAssign);
            }
        }

    }

    public void setColTaskAssignDao(IColTaskAssignDao colTaskAssignDao) {
        this.colTaskAssignDao = colTaskAssignDao;
    }

    public void setColTaskAttributeDao(IColTaskAttributeDao colTaskAttributeDao) {
        this.colTaskAttributeDao = colTaskAttributeDao;
    }

    public void setColTaskDao(IColTaskDao colTaskDao) {
        this.colTaskDao = colTaskDao;
    }

    public void setColTaskModelDao(IColTaskModelDao colTaskModelDao) {
        this.colTaskModelDao = colTaskModelDao;
    }

    public void setColAttributeDao(IColAttributeDao colAttributeDao) {
        this.colAttributeDao = colAttributeDao;
    }

    public void setInvDataProxy(InvDataProxy invDataProxy) {
        this.invDataProxy = invDataProxy;
    }

}
