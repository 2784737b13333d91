/*
 * Creates, reads and deletes collection task rows by their primary-key task id through a MyBatis
 * mapper fetched on each call. Bulk removal and the full listing go through dedicated mapper
 * statements. Rows tied to the same task id in the other tables are deleted by the
 * deleteColTaskById of the other DAOs in this package.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.ColTaskMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTask;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColTaskDao extends IBaseDao<ColTaskMapper> implements IColTaskDao {

	

	@Override
	public void createColTask(ColTask colTask) {
		ColTaskMapper mapper=getMapper(ColTaskMapper.class);
		mapper.insert(colTask);
	}

	@Override
	public ColTask getColTaskById(String taskId) {
		ColTaskMapper mapper=getMapper(ColTaskMapper.class);
		return mapper.selectByPrimaryKey(taskId);
	}
	

	@Override
	public void deleteColTaskById(String colTaskId) {
		ColTaskMapper mapper=getMapper(ColTaskMapper.class);
		 mapper.deleteByPrimaryKey(colTaskId);
	}

	@Override
	public void deleteColtaskAll() {
		ColTaskMapper mapper=getMapper(ColTaskMapper.class);
		mapper.deleteColtaskAll();
	}

	@Override
	public List<ColTask> getAllData() {
		ColTaskMapper mapper=getMapper(ColTaskMapper.class);
		return mapper.selectAllData();
	}
	
}
