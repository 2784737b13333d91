/*
 * Keeps one status row per subtask through SubTaskStatusMapper: create it, overwrite it, and read
 * the rows of a task, either all of them or only the finished ones.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.common.Constants;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskStatusDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.SubTaskStatusMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskStatus;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskStatusExample;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColSubTaskStatusDao extends IBaseDao<SubTaskStatusMapper> implements IColSubTaskStatusDao
{

    public void createSubTaskStatus(SubTaskStatus record) {
        SubTaskStatusMapper mapper = getMapper(SubTaskStatusMapper.class);
        mapper.insert(record);
    }

    /**
     * A full update by primary key writes every column from record, nulls included, unlike the
     * selective updates in ColProgressDao. It returns the row count, which is 0 when no row has
     * that key.
     */
    public int upDateSubTaskStatus(SubTaskStatus record){
        SubTaskStatusMapper mapper = getMapper(SubTaskStatusMapper.class);
        return mapper.updateByPrimaryKey(record);
    }

    /**
     * Filters on Constants.SUBTASK_STATUS_FINISHED, which is 0. Rows in INIT_STATUS (-1) or
     * SUBTASK_STATUS_PROCESS (1) are left out.
     */
    public List<SubTaskStatus> getFinishedSubTasksByTaskId(String taskId) {
        SubTaskStatusExample example = new SubTaskStatusExample();
        example.createCriteria().andTaskidEqualTo(taskId).andStatusEqualTo(Constants.SUBTASK_STATUS_FINISHED);
        SubTaskStatusMapper mapper = getMapper(SubTaskStatusMapper.class);
        return mapper.selectByExample(example);
    }

    public List<SubTaskStatus> getSubTasksByTaskId(String taskId) {
        SubTaskStatusExample example = new SubTaskStatusExample();
        example.createCriteria().andTaskidEqualTo(taskId);
        SubTaskStatusMapper mapper = getMapper(SubTaskStatusMapper.class);
        return mapper.selectByExample(example);
    }
}
