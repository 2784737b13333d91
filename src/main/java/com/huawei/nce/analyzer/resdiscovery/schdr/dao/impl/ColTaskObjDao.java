/*
 * Tracks task objects and the sub-task each one is bound to, through a TaskObjMapper fetched on
 * each call. getIdleObjs returns the objects whose sub-task id is null. updateSubTaskId writes the
 * binding, after which getObjsBySubTaskId finds the object.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskObjDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.TaskObjMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskObj;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskObjExample;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColTaskObjDao extends IBaseDao<TaskObjMapper> implements IColTaskObjDao {

	@Override
	public void registerTaskObj(TaskObj record) {
		TaskObjMapper mapper = getMapper(TaskObjMapper.class);
		mapper.insert(record);
	}

	@Override
	public List<TaskObj> getTaskObjByTaskId(List<String> lsJobIds) {
		TaskObjExample example = new TaskObjExample();
		example.createCriteria().andTaskidIn(lsJobIds);
		TaskObjMapper mapper = getMapper(TaskObjMapper.class);

		return mapper.selectByExample(example);
	}

	@Override
	public int updateSubTaskId(TaskObj record) {
		TaskObjMapper mapper = getMapper(TaskObjMapper.class);
		return mapper.updateByPrimaryKey(record);
	}

	@Override
	public List<TaskObj> getIdleObjs() {
		TaskObjExample example = new TaskObjExample();
		example.createCriteria().andSubtaskidIsNull();
		TaskObjMapper mapper = getMapper(TaskObjMapper.class);
		return mapper.selectByExample(example);
	}

	@Override
	public List<TaskObj> getObjsBySubTaskId(List<String> subTaskIds) {
		TaskObjExample example=new TaskObjExample();
		example.createCriteria().andSubtaskidIn(subTaskIds);
		TaskObjMapper mapper=getMapper(TaskObjMapper.class);
		return mapper.selectByExample(example);

	}

}
