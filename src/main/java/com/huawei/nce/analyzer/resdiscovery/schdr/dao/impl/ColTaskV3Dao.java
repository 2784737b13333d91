/*
 * Stores task rows and reads them back either by task id or through a UUID pattern built by
 * addPercent, using a TaskV3Mapper fetched on each call.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskV3Dao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.TaskV3Mapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.TaskV3;
import com.puer.framework.base.persistence.IBaseDao;

public class ColTaskV3Dao extends IBaseDao<TaskV3Mapper> implements IColTaskV3Dao {

	private static final String PERCENT = "%";


	@Override
	public void createColTask(TaskV3 colTask) {
		TaskV3Mapper mapper = getMapper(TaskV3Mapper.class);
		mapper.insert(colTask);
	}

	@Override
	public TaskV3 getTaskInfoByTaskId(String taskId) {
		TaskV3Mapper mapper = getMapper(TaskV3Mapper.class);
		return mapper.selectByPrimaryKey(taskId);
	}

	@Override
	public TaskV3 getTaskInfoByUUID(String uuid) {
		TaskV3Mapper mapper = getMapper(TaskV3Mapper.class);
		return mapper.selectByUUID(addPercent(uuid));
	}

	/**
	 * Surrounds the value with percent signs, so abc becomes %abc%. By string concatenation, a
	 * null argument becomes %null%.
	 */
	private String addPercent(String property) {
		return PERCENT + property + PERCENT;
	}

}
