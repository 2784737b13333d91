/*
 * Data access for discovery tasks. Each method fetches the TaskMapper through IBaseDao and
 * forwards to it. Reads return the mapper's result as is, and the add, update and delete methods
 * return true when the mapper reports at least one affected row.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.intf.ITaskDao;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.mappers.TaskMapper;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.dao.pojo.Task;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class TaskDao extends IBaseDao<TaskMapper> implements ITaskDao {

    private TaskMapper getMapper() {
        return super.getMapper(TaskMapper.class);
    }

    @Override
    public List<Task> getTasks() {
        return getMapper().selectAll();
    }

    @Override
    public List<Task> getTasks(String svcName) {
        return getMapper().selectBySvcName(svcName);
    }

    @Override
    public List<Task> getTasks(String svcName, String category) {
        return getMapper().selectByCategory(svcName, category);
    }

    /**
     * The lookup is by primary key, so taskID alone identifies a task.
     */
    @Override
    public Task getTask(String taskID) {
        return getMapper().selectByPrimaryKey(taskID);
    }

    @Override
    public int countTask(String svcName) {
        return getMapper().selectCountTasks(svcName);
    }

    /**
     * Existence is decided by loading the full task and checking it for null.
     */
    @Override
    public boolean isTastExists(String taskID) {
        return null != getTask(taskID);
    }

    @Override
    public boolean addTask(Task task) {
        // A row count of 0 from the insert is reported as false rather than thrown.
        return 0 < getMapper().insert(task);
    }

    @Override
    public boolean updateTask(Task task) {
        // The selective update leaves columns unchanged where the task's fields are null. It
        // returns false when no row matched taskID.
        return 0 < getMapper().updateByPrimaryKeySelective(task);
    }

    /**
     * Removes the single row whose primary key is taskID, and returns true if one was deleted.
     */
    @Override
    public boolean delTasks(String taskID) {

        return 0 < getMapper().deleteByPrimaryKey(taskID);
    }

}
