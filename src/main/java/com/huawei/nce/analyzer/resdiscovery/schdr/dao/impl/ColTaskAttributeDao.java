/*
 * Stores and reads task attribute rows tied to a task id and a model name, using a MyBatis mapper
 * fetched on each call. Rows are only added, queried or deleted per task; there is no update path.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColTaskAttributeDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.ColTaskAttributeMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAttributeExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColTaskAttributeKey;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColTaskAttributeDao extends IBaseDao<ColTaskAttributeMapper>implements IColTaskAttributeDao {

	@Override
	public void addColTaskAttribute(ColTaskAttributeKey colTaskAttribute) {
		ColTaskAttributeMapper mapper=getMapper(ColTaskAttributeMapper.class);
		mapper.insert(colTaskAttribute);
		
	}

	@Override
	public List<ColTaskAttributeKey> getColTaskAttribute(String colTaskId, String modelName) {
		ColTaskAttributeExample  example=new ColTaskAttributeExample();
		example.createCriteria().andTaskidEqualTo(colTaskId).andModelnameEqualTo(modelName);
		ColTaskAttributeMapper mapper=getMapper(ColTaskAttributeMapper.class);
		return mapper.selectByExample(example);
	}

	@Override
	public void deleteColTaskById(String colTaskId) {
		ColTaskAttributeExample  example=new ColTaskAttributeExample();
		example.createCriteria().andTaskidEqualTo(colTaskId);
		ColTaskAttributeMapper mapper=getMapper(ColTaskAttributeMapper.class);
		 mapper.deleteByExample(example);
	}

}
