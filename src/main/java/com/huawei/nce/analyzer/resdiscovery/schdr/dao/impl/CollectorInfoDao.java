/*
 * Stores the info rows that link collectors and answers queries over them through a
 * CollectorinfoMapper fetched on each call. The queries can select by collector id, return every
 * row, list the collector ids, or fetch whole-network task objects by a key. No state is shared
 * between methods.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.ICollectorInfoDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.CollectorinfoMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorinfoExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.CollectorinfoKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetKey;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.WholeNetObj;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class CollectorInfoDao extends IBaseDao<CollectorinfoMapper> implements ICollectorInfoDao {

	@Override
	public int registerCollector(CollectorinfoKey record) {
		CollectorinfoMapper mapper=getMapper(CollectorinfoMapper.class);
		return mapper.insert(record);
	}

	@Override
	public List<CollectorinfoKey> getCollectorInfoByColId(String colid) {
		CollectorinfoExample example = new CollectorinfoExample();
		example.createCriteria().andColidEqualTo(colid);
		CollectorinfoMapper mapper = getMapper(CollectorinfoMapper.class);
		return mapper.selectByExample(example);

	}

	@Override
	public List<CollectorinfoKey> getAllCollectorInfo() {
		// The example gets no criteria, so the select has no WHERE condition and returns every
		// row.
		CollectorinfoExample example = new CollectorinfoExample();
		CollectorinfoMapper mapper = getMapper(CollectorinfoMapper.class);
		return mapper.selectByExample(example);
	}

	@Override
	public List<String> getAllCollectorIds() {
		CollectorinfoMapper mapper =getMapper(CollectorinfoMapper.class);
		return mapper.selectAllColIdList();
	}

	@Override
	public List<WholeNetObj> getWholeNetList(WholeNetKey key) {
		CollectorinfoMapper mapper = getMapper(CollectorinfoMapper.class);
		return mapper.selectWholeNetTaskByKey(key);
	}

}
