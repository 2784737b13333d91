/*
 * Registers task status rows, lists the rows whose status is -1, and reads or overwrites a row by
 * task id. Each method uses a TaskStatusMapper fetched on that call.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskStatusDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.TaskStatusMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskStatus;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskStatusExample;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColTaskStatusDao extends IBaseDao<TaskStatusMapper> implements IColTaskStatusDao {

	@Override
	public void registerTaskStatus(TaskStatus record) {
		TaskStatusMapper mapper=getMapper(TaskStatusMapper.class);
		mapper.insert(record);
	}

	@Override
	public List<TaskStatus> getIdleTasks() {
		TaskStatusExample example=new TaskStatusExample();
		// Only rows whose status is exactly -1 are returned; the literal is cast to byte for the
		// criteria.
		example.createCriteria().andStatusEqualTo((byte)-1);
		TaskStatusMapper mapper=getMapper(TaskStatusMapper.class);
		return mapper.selectByExample(example);
	}

	@Override
	public void updateTaskStatus(TaskStatus record) {
		TaskStatusMapper mapper=getMapper(TaskStatusMapper.class);
		mapper.updateByPrimaryKey(record);
	}

	@Override
	public TaskStatus getTaskStatusByTaskId(String taskId) {
		TaskStatusMapper mapper=getMapper(TaskStatusMapper.class);
		return mapper.selectByPrimaryKey(taskId);
	}

}
