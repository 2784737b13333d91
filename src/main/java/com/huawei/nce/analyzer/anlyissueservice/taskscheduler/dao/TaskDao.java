/*
 * Gives access to parent tasks through TaskMapper. Each method fetches the mapper from
 * CommonAbstractDao, forwards its arguments unchanged and returns the mapper's result.
 * updateParentTaskStatus is the one method that adds a check of its own: it writes nothing when
 * the task id or status is missing.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.mapper.TaskMapper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public class TaskDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(TaskDao.class);

    public void addTask(ParentTaskInfo task) {
        getMapper(TaskMapper.class).addTask(task);
    }

    public void deleteTask(String taskId) {
        getMapper(TaskMapper.class).deleteTask(taskId);
    }

    public void updateTask(ParentTaskInfo task) {
        getMapper(TaskMapper.class).updateTask(task);
    }

    public void updateOfflineStatus(String taskId, String offlineStatus) {
        getMapper(TaskMapper.class).updateOfflineStatus(taskId, offlineStatus);
    }

    /**
     * Paging values go to the mapper unchanged; no range check is made here.
     */
    public List<ParentTaskInfo> queryTasks(String taskName, int limit, int offset) {
        return getMapper(TaskMapper.class).queryTasks(taskName, limit, offset);
    }

    public ParentTaskInfo queryTaskByName(String taskName) {
        return getMapper(TaskMapper.class).queryTaskByName(taskName);
    }

    public List<ParentTaskInfo> queryAllRunningTask() {
        return getMapper(TaskMapper.class).queryAllRunningTask();
    }

    public int countTasks(String taskName) {
        return getMapper(TaskMapper.class).countTasks(taskName);
    }

    /**
     * Returns the mapper's integer as is, with no conversion to a boolean.
     */
    public int isExistTask(String taskName) {
        return getMapper(TaskMapper.class).existTask(taskName);
    }

    public ParentTaskInfo queryTaskById(String taskId) {
        return getMapper(TaskMapper.class).queryTaskById(taskId);
    }

    public ParentTaskInfo queryTaskByIdAndStatus(@Param("taskId") String taskId, @Param("status") String status) {
        return getMapper(TaskMapper.class).queryTaskByIdAndStatus(taskId, status);
    }

    public boolean updateParentTaskStatus(ParentTaskInfo taskInfo) {
        // When CommonUtils.noEmpty rejects the id or status, the method returns false and writes
        // nothing. Otherwise it returns true, whatever number of rows the update changed.
        if (!CommonUtils.noEmpty(taskInfo.getTaskId(), taskInfo.getStatus())) {
            LOGGER.warn("missing taskid or status in subtaskinfo");
            return false;
        }
        getMapper(TaskMapper.class).updateParentTaskStatus(taskInfo);
        return true;
    }

    /**
     * Unlike updateParentTaskStatus, this method makes no check on its arguments before updating.
     */
    public void updateStatusById(String taskId, String status) {
        getMapper(TaskMapper.class).updateTaskStatus(taskId, status);
    }
}
