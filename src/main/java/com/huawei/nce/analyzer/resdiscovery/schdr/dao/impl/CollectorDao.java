/*
 * Registers, looks up, lists, removes and updates collectors through a CollectorMapper fetched on
 * each call. Registration, the full listing and modification use the extended CollectorExtend
 * record. Single lookup and type filtering return the base Collector.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.ICollectorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.CollectorMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.Collector;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorExtend;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class CollectorDao extends IBaseDao<CollectorMapper> implements ICollectorDao {

	@Override
	public void registerCollector(CollectorExtend col) {
		CollectorMapper mapper=getMapper(CollectorMapper.class);
		mapper.insertByColExtend(col);

	}

	@Override
	public Collector getCollector(String colid) {
		CollectorMapper mapper=getMapper(CollectorMapper.class);
		return mapper.selectByPrimaryKey(colid);
	}

	@Override
	public List<Collector> getCollectors(ColType colType) {
		CollectorExample example = new CollectorExample();
		example.createCriteria().andTypeEqualTo((byte) colType.getValue());
		CollectorMapper mapper=getMapper(CollectorMapper.class);
		return mapper.selectByExample(example);
	}

	@Override
	public List<CollectorExtend> getALlCollectors() {
		CollectorMapper mapper=getMapper(CollectorMapper.class);
		return mapper.selectAllData();
	}


	@Override
	public int deleteCollector(String colid) {
		CollectorMapper mapper=getMapper(CollectorMapper.class);
		return mapper.deleteByPrimaryKey(colid);
	}

	@Override
	public int modifyCollector(CollectorExtend record) {
		CollectorMapper mapper=getMapper(CollectorMapper.class);
		return mapper.updateTimeByPrimaryKey(record);
	}

}
