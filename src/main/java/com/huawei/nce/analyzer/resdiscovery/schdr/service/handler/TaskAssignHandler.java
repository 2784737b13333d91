/*
 * Hands undistributed collection-task assignments of one collector type to a collector.
 * assignTasks loads the UNDISTRIBUTED rows ordered by task id and splits them by whether the
 * collector's label and resource type pairs match. It claims at most maxAssignTask of the matching
 * rows with a conditional update and finishes the non-matching rows with an error record. The rows
 * it actually claimed are grouped by task id into ColTask objects, together with each task's model
 * list. The setters for the three DAOs that assignTasks reads must be called first.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.service.handler;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAssignDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskModelDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssign;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAssignKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModel;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorAttributeKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ColTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.ErrInfo;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColStatusEnum;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskAssignHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskAssignHandler.class);
    private IColTaskAssignDao colTaskAssignDao;
    private IColTaskModelDao colTaskModelDao;
    private IColTaskAttributeDao colTaskAttributeDao;
    private IColAttributeDao colAttributeDao;

    /**
     * Cap on rows claimed per assignTasks call; 10 until setMaxAssignTask accepts another value.
     */
    private int maxAssignTask = 10;

    public void setMaxAssignTask(int maxAssignTask) {
        // Accepts only 1 to 200; any other value, such as 0 or 250, is logged and the field keeps
        // its current value, which is 10 unless an earlier call changed it.
        if (maxAssignTask > 0 && maxAssignTask <= 200) {
            this.maxAssignTask = maxAssignTask;
        } else {
            LOGGER.error("maxAssignTask {} not in [1,200], use default value 10", maxAssignTask);
        }
    }

    /**
     * assignTasks
     *
     * @param colId colId
     * @param colType colType
     * @return List<ColTask>
     * @throws ServiceException ServiceException
     */
    public List<ColTask> assignTasks(String colId, ColType colType) throws ServiceException {
        LOGGER.info("colId is: {}, colType is: {}", colId, colType.getValue());

        // Selects rows of this collector type whose status is UNDISTRIBUTED, ordered by task id.
        ColTaskAssignExample example = createExample(colType);
        List<ColTaskAssign> colTaskAssignList = colTaskAssignDao.getColTaskAssignList(example);
        // With nothing to hand out, or (below) no label pairs registered for this collector, an
        // empty list is returned and no row is changed.
        if (colTaskAssignList == null || colTaskAssignList.isEmpty()) {
            LOGGER.info("No task created, assign task failed.[colId={},colType={}]", colId, colType.getValue());
            return new ArrayList<>();
        }

        LOGGER.warn("All undistributed objecttask size is: {}", colTaskAssignList.size());

        List<CollectorAttributeKey> colAttriList = colAttributeDao.getLabelList(colId);
        if (colAttriList == null || colAttriList.isEmpty()) {
            LOGGER.error("No task created, assign task failed, the collector attributes dit not exist.[colId={},"
                + "colType={}]", colId, colType.getValue());
            return new ArrayList<>();
        }

        List<ColTaskAssign> waitAssignList = new LinkedList<>();
        List<ColTaskAssign> undistributedTaskList = new ArrayList<>();
        // Fills waitAssignList with rows the collector supports and undistributedTaskList with
        // rows it does not; rows lacking a label or resource type go to neither and stay
        // UNDISTRIBUTED.
        distributeTask(colTaskAssignList, colAttriList, waitAssignList, undistributedTaskList);

        // Example: 25 matching rows with the cap at 10 yields the first 10 by task id; the other
        // 15 stay UNDISTRIBUTED for a later call.
        List<ColTaskAssign> readyAssignTaskList = getMaxTask(waitAssignList);
        List<ColTaskAssign> assignTaskList = new LinkedList<>();
        Set<String> readyTaskIdList = new HashSet<>();
        // Only rows whose conditional update succeeds land in assignTaskList, with their task ids
        // in readyTaskIdList; these two outputs drive the result built below.
        updateAssignTaskStatus(colId, readyAssignTaskList, assignTaskList, readyTaskIdList);
        LOGGER.info("updateAssignTaskStatus finish.");

        LOGGER.warn("{} unmatched tasks will be terminated", undistributedTaskList.size());
        // Unmatched rows are not capped: every one that is still unclaimed is finished and stamped
        // with this collector's id.
        updateUndistributedTaskStatus(colId, undistributedTaskList);

        List<ColTask> colTaskList = getAssignedTaskData(assignTaskList, readyTaskIdList);
        for (ColTask colTask : colTaskList) {
            LOGGER.warn("distributed taskId={}, size={}", colTask.getTaskId(),
                colTask.getInvObjects().size());
        }

        return colTaskList;
    }

    /**
     * Matching is case-insensitive on both label and resource type, and the first matching pair is
     * enough; an empty colAttrList would send every complete row to undistributedTaskList, though
     * assignTasks returns earlier in that case.
     */
    private void distributeTask(List<ColTaskAssign> colTaskAssignList, List<CollectorAttributeKey> colAttrList,
                                List<ColTaskAssign> waitAssignList, List<ColTaskAssign> undistributedTaskList) {
        for (ColTaskAssign colTaskAssign : colTaskAssignList) {
            String colLabel = colTaskAssign.getLabel();
            String colRestype = colTaskAssign.getRestype();
            if (StringUtils.isEmpty(colLabel) || StringUtils.isEmpty(colRestype)) {
                LOGGER.error("create task label or restype is null in ME model", colTaskAssign.getColId());
                continue;
            }

            boolean isMatch = false;
            for (CollectorAttributeKey colAttribute : colAttrList) {
                if (colLabel.equalsIgnoreCase(colAttribute.getLabel()) && colRestype.equalsIgnoreCase(
                    colAttribute.getRestype())) {
                    isMatch = true;
                    waitAssignList.add(colTaskAssign);
                    break;
                }
            }
            if (!isMatch) {
                undistributedTaskList.add(colTaskAssign);
            }
        }
    }

    /**
     * Returns the list itself when it fits under the cap, otherwise a subList view of its first
     * maxAssignTask entries rather than a copy.
     */
    private List<ColTaskAssign> getMaxTask(List<ColTaskAssign> waitAssignList) {
        if (maxAssignTask >= waitAssignList.size()) {
            return waitAssignList;
        } else {
            return waitAssignList.subList(0, maxAssignTask);
        }
    }

    private ColTaskAssignExample createExample(ColType colType) {
        ColTaskAssignExample example = new ColTaskAssignExample();
        example.setOrderByClause("taskid");
        ColTaskAssignExample.Criteria criteria = example.createCriteria();
        criteria.andTypeEqualTo((byte) colType.getValue());
        criteria.andStatusEqualTo(ColStatusEnum.UNDISTRIBUTED.getValue());

        return example;
    }

    /**
     * Builds one ColTask per claimed task id. Its objects are the claimed rows with that id, found
     * by scanning assignTaskList once per id. Its models are read from colTaskModelDao and copied
     * into ColInvRange entries. Result order follows HashSet iteration, not task id order.
     */
    private List<ColTask> getAssignedTaskData(List<ColTaskAssign> assignTaskList, Set<String> readyTaskIdList) {
        List<ColTask> colTaskList = new ArrayList<>(readyTaskIdList.size());
        for (String taskId : readyTaskIdList) {
            ColTask colTask = new ColTask();
            colTask.setTaskId(taskId);
            List<String> invObjects = new ArrayList<>();
            for (ColTaskAssign colTaskAssign : assignTaskList) {
                if (taskId.equals(colTaskAssign.getTaskId())) {
                    invObjects.add(colTaskAssign.getObjectId());
                }
            }
            colTask.setInvObjects(invObjects);

            List<ColTaskModel> colTaskModelList = colTaskModelDao.getColTaskModel(taskId);
            List<ColInvRange> colModels = new ArrayList<>(colTaskModelList.size());
            LOGGER.info("The task {} get col task model is size is: {}", taskId, colTaskModelList.size());
            for (ColTaskModel colTaskModel : colTaskModelList) {
                ColInvRange colInvRange = new ColInvRange();
                String modelName = colTaskModel.getModelName();
                colInvRange.setModelName(modelName);
                colInvRange.setIsFullSync(colTaskModel.getIsFullSync().byteValue());
                colModels.add(colInvRange);
            }
            colTask.setColModels(colModels);
            colTaskList.add(colTask);
        }
        return colTaskList;
    }

    /**
     * Each row is stamped with this collector, ASSIGNED status and the current time, then written
     * only if it still matches unclaimedExample. A count of 0 means the row no longer matches, for
     * example because another collector already claimed it, and the row is left out of both
     * outputs.
     */
    private void updateAssignTaskStatus(String colId, List<ColTaskAssign> readyAssignTaskList,
                                        List<ColTaskAssign> assignTaskList, Set<String> readyTaskIdList) {
        for (ColTaskAssign colTaskAssign : readyAssignTaskList) {
            colTaskAssign.setColId(colId);
            colTaskAssign.setStatus(ColStatusEnum.ASSIGNED.getValue());
            colTaskAssign.setAssignTime(new Date());

            int updateRet = colTaskAssignDao.updateAssignedColTask(colTaskAssign, unclaimedExample(colTaskAssign));
            if (updateRet > 0) {
                assignTaskList.add(colTaskAssign);
                readyTaskIdList.add(colTaskAssign.getTaskId());
            }
        }

        LOGGER.info("There is {} task be assigned, the taskId is: {}", assignTaskList.size(), readyTaskIdList);
    }

    private static ColTaskAssignExample unclaimedExample(ColTaskAssign taskAssign) {
        // The row of this task and object while it is still UNDISTRIBUTED, with no collector and
        // no assign time.
        ColTaskAssignExample example = new ColTaskAssignExample();
        ColTaskAssignExample.Criteria criteria = example.createCriteria();
        criteria.andTaskidEqualTo(taskAssign.getTaskId());
        criteria.andObjectidEqualTo(taskAssign.getObjectId());
        criteria.andStatusEqualTo(ColStatusEnum.UNDISTRIBUTED.getValue());
        // Together with the status check, the null checks on colid and assigntime make the update
        // act as a claim: once any caller has written a collector id or assign time, these
        // criteria stop matching.
        criteria.andColidIsNull();
        criteria.andAssigntimeIsNull();
        return example;
    }

    /**
     * Ends each unmatched row with FINISH, this collector's id and the current time, then records
     * error 4000010 under object name ALL for that task and object. The one ErrInfo list and one
     * ColTaskAssignKey are reused for every row, and the key's ids are overwritten before each
     * use.
     */
    private void updateUndistributedTaskStatus(String colId, List<ColTaskAssign> undistributedTaskList) {
        // 更新没有被分配的采集任务
        ErrInfo error = new ErrInfo();
        error.setErrCode("4000010");
        error.setObjName("ALL");
        List<ErrInfo> errInfo = Collections.singletonList(error);
        ColTaskAssignKey assignKey = new ColTaskAssignKey();

        for (ColTaskAssign taskAssign : undistributedTaskList) {
            assignKey.setTaskId(taskAssign.getTaskId());
            assignKey.setObjectId(taskAssign.getObjectId());

            taskAssign.setColId(colId);
            taskAssign.setStatus(ColStatusEnum.FINISH.getValue());
            taskAssign.setEndTime(new Date());
            // The row is marked FINISH only while it is still unclaimed; the error record is
            // written after that update succeeds.
            if (colTaskAssignDao.updateAssignedColTask(taskAssign, unclaimedExample(taskAssign)) > 0) {
                CommonHandler.updateErrInfo(assignKey, errInfo, colTaskAssignDao);
            }
        }
    }

    public void setColTaskAssignDao(IColTaskAssignDao colTaskAssignDao) {
        this.colTaskAssignDao = colTaskAssignDao;
    }

    public void setColTaskModelDao(IColTaskModelDao colTaskModelDao) {
        this.colTaskModelDao = colTaskModelDao;
    }

    public void setColTaskAttributeDao(IColTaskAttributeDao colTaskAttributeDao) {
        this.colTaskAttributeDao = colTaskAttributeDao;
    }

    public void setColAttributeDao(IColAttributeDao colAttributeDao) {
        this.colAttributeDao = colAttributeDao;
    }
}
