/*
 * Records which models a collection task covers, as rows tied to a task id, through a MyBatis
 * mapper fetched on each call. The DAO can only add, list per task and delete per task.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskModelDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.ColTaskModelMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModel;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskModelExample;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColTaskModelDao extends IBaseDao<ColTaskModelMapper> implements IColTaskModelDao {

	@Override
	public void addColTaskModel(ColTaskModel colTaskModel) {
		ColTaskModelMapper mapper=getMapper(ColTaskModelMapper.class);
		mapper.insert(colTaskModel);
	}

	@Override
	public List<ColTaskModel> getColTaskModel(String colTaskId) {
		ColTaskModelExample  example=new ColTaskModelExample();
		example.createCriteria().andTaskidEqualTo(colTaskId);
		ColTaskModelMapper mapper=getMapper(ColTaskModelMapper.class);
		return mapper.selectByExample(example);
		
	}

	@Override
	public void deleteColTaskById(String colTaskId) {
		ColTaskModelExample  example=new ColTaskModelExample();
		example.createCriteria().andTaskidEqualTo(colTaskId);
		ColTaskModelMapper mapper=getMapper(ColTaskModelMapper.class);
		 mapper.deleteByExample(example);
		
	}

}
