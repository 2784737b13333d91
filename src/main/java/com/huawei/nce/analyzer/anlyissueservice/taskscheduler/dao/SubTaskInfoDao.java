/*
 * Gives the scheduler access to sub-task records by fetching the sub-task mapper through getMapper
 * from CommonAbstractDao on each call and passing the arguments to it. The class keeps no state
 * between calls. Boolean methods report only their own guard checks: empty input counts as success
 * in some methods and as failure in others. Any boolean method that reaches the mapper returns
 * true and ignores the mapper's row count, so database errors show up only as exceptions.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.TaskStatus;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.mapper.SubTaskMapper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.TaskInfoQueryVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 子任务信息操作接口
 */
@Repository
public class SubTaskInfoDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(SubTaskInfoDao.class);

    /**
     * Always returns true. Failures surface only as exceptions from the mapper.
     */
    public boolean updateStatusAndLogByTaskId(String subTaskId, String log, String status) {
        getMapper(SubTaskMapper.class).updateStatusAndLogByTaskId(subTaskId, log, status);
        return true;
    }

    /**
     * A null or empty list counts as success, with no database call.
     */
    public boolean insertSubTaskBatch(List<SubTaskInfo> taskInfoList) {
        if (CollectionUtils.isEmpty(taskInfoList)) {
            return true;
        }
        getMapper(SubTaskMapper.class).insertSubTaskBatch(taskInfoList);
        return true;
    }

    /**
     * A null query gives an empty list and runs no query.
     */
    public List<SubTaskInfo> findSubTaskInfo(TaskInfoQueryVo queryVo) {
        if (queryVo == null) {
            return new ArrayList<>(0);
        }
        return getMapper(SubTaskMapper.class).findSubTask(queryVo);
    }

    /**
     * There is no null or empty check on the parent id, which goes to findSubTaskByParentId
     * exactly as given.
     */
    public List<SubTaskInfo> findSubTaskInfoByParentId(String parentTaskId) {
        return getMapper(SubTaskMapper.class).findSubTaskByParentId(parentTaskId);
    }

    /**
     * Unlike the other batch methods, empty input returns false here.
     */
    public boolean updateSubTaskStatusBy2Id(List<SubTaskInfo> subTaskInfos) {
        if (CollectionUtils.isEmpty(subTaskInfos)) {
            return false;
        }
        getMapper(SubTaskMapper.class).updateSubTaskStatusBy2Id(subTaskInfos);
        return true;
    }

    /**
     * taskInfo must not be null, because its getters are called before any check and a null
     * argument throws NullPointerException.
     */
    public boolean updateSubTaskStatus(SubTaskInfo taskInfo) {
        // Returns false with no update when the sub-task id or status is empty.
        if (!CommonUtils.noEmpty(taskInfo.getSubTaskId(), taskInfo.getStatus())) {
            LOGGER.warn("missing taskid or status in subtaskinfo");
            return false;
        }
        // Wraps the single sub-task in a one-element list so it goes through the same batch
        // statement as updateSubTaskStatusBy2Id. That keeps single and batch updates on one mapper
        // call.
        getMapper(SubTaskMapper.class).updateSubTaskStatusBy2Id(Collections.singletonList(taskInfo));
        return true;
    }

    /**
     * An empty id list counts as success, with nothing updated.
     */
    public boolean updateSubTaskStatusBatch(List<String> taskIds, String status) {
        if (CollectionUtils.isEmpty(taskIds)) {
            LOGGER.warn("taskids is empty..");
            return true;
        }
        getMapper(SubTaskMapper.class).updateSubTaskStatusBatch(taskIds, status);
        return true;
    }

    /**
     * As in updateSubTaskStatusBatch, an empty or null list logs a warning and counts as success,
     * with no mapper call.
     */
    public boolean updateSubTaskInfoBatch(List<SubTaskInfo> taskList) {
        if (CollectionUtils.isEmpty(taskList)) {
            LOGGER.warn("==>task list is empty unnecessary to update task info ...return");
            return true;
        }
        getMapper(SubTaskMapper.class).updateSubTaskInfoBatch(taskList);
        return true;
    }

    /**
     * The parent id, target status and fromStatus list go unchanged to
     * updateSubTaskStatusByParentId. The caller gets no result back and cannot tell how many rows
     * changed.
     */
    public void updateSubStatusById(String taskId, String status, List<String> fromStatus) {
        getMapper(SubTaskMapper.class).updateSubTaskStatusByParentId(taskId, status, fromStatus);
    }

    public void deleteSubTask(String taskId) {
        getMapper(SubTaskMapper.class).deleteSubTask(taskId);
    }

    /**
     * All three arguments, including retainSubTaskNum, reach the mapper with no range or null
     * checks.
     */
    public void deleteSuccessSubTasks(String taskId, String nodeIp, int retainSubTaskNum) {
        getMapper(SubTaskMapper.class).deleteSuccessSubTasks(taskId, nodeIp, retainSubTaskNum);
    }

    public void deleteExpireSubTask(long beginTime, long limit) {
        getMapper(SubTaskMapper.class).deleteExpireSubTask(beginTime, limit);
    }

    public int queryCountByTime(long beginTime) {
        // Returns the mapper's count as is. This method adds no defaulting or conversion.
        return getMapper(SubTaskMapper.class).queryCountByTime(beginTime);
    }

    public List<TaskStatus> querySubTaskStatus(List<String> subTaskIds) {
        return getMapper(SubTaskMapper.class).querySubTaskStatus(subTaskIds);
    }
}
