/*
 * Persists the IP ranges of a search record, each stored as a start and an end address with masks
 * and tied to the record by its id. saveIpList and deleteByRecordIds write, and getByRecordID
 * reads. Both directions pass through the private converters, which split each SQMIPAddress into
 * an ip column and a mask column on write and rebuild it on read.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.nce.analyzer.app.bean.SearchIpPair;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchIpPairExample;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISearchIpPairDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.SearchIpPairMapper;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchIpPair;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMIPAddress;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: SearchIpPairDao<br>
 */
public class SearchIpPairDao extends IBaseDao<SearchIpPairMapper> implements ISearchIpPairDao {

	/**
	 * Inserts the pairs one at a time in list order, with one mapper call per pair. An empty list
	 * inserts nothing.
	 */
	@Override
	public void saveIpList(List<MOSearchIpPair> ipsList) {
		SearchIpPairMapper mapper = getMapper(SearchIpPairMapper.class);
		for (MOSearchIpPair pair : ipsList) {
			mapper.insert(convertToBean(pair));
		}
	}

	/**
	 * Returns all pairs of one search record, converted to the model.
	 */
	@Override
	public List<MOSearchIpPair> getByRecordID(long recordid) {
		SearchIpPairMapper mapper = getMapper(SearchIpPairMapper.class);
		BeanSearchIpPairExample example = new BeanSearchIpPairExample();
		example.createCriteria().andRecordIdEqualTo(recordid);
		List<SearchIpPair> dbList = mapper.selectByExample(example);
		List<MOSearchIpPair> modelList = new ArrayList<MOSearchIpPair>(dbList.size());
		for (SearchIpPair pair : dbList) {
			modelList.add(convertToModel(pair));
		}
		return modelList;
	}

	// 从db实体转到业务实体
	private MOSearchIpPair convertToModel(SearchIpPair dbPair) {
		MOSearchIpPair modelPair = new MOSearchIpPair();
		modelPair.setId(dbPair.getId());
		// Each address is rebuilt from its own ip and mask columns.
		modelPair.setEndIpAddress(new SQMIPAddress(dbPair.getEndIpAddress(), dbPair.getEndIpAddressMask()));
		modelPair.setStartIpAddress(new SQMIPAddress(dbPair.getStartIpAddress(), dbPair.getStartIpAddressMask()));
		return modelPair;
	}

	/**
	 * Both addresses must be non-null, because getIp and getMask are called on them directly. The
	 * record id ties the row to its search record.
	 */
	private SearchIpPair convertToBean(MOSearchIpPair modelPair) {
		SearchIpPair beanPair = new SearchIpPair();
		beanPair.setId(modelPair.getId());
		beanPair.setEndIpAddress(modelPair.getEndIpAddress().getIp());
		beanPair.setEndIpAddressMask(modelPair.getEndIpAddress().getMask());
		beanPair.setStartIpAddress(modelPair.getStartIpAddress().getIp());
		beanPair.setStartIpAddressMask(modelPair.getStartIpAddress().getMask());
		beanPair.setRecordID(modelPair.getRecordID());
		return beanPair;
	}

	/**
	 * Removes the ranges of several records at once by matching record id.
	 */
	@Override
	public void deleteByRecordIds(List<Long> idList) {
		SearchIpPairMapper mapper = getMapper(SearchIpPairMapper.class);
		BeanSearchIpPairExample example = new BeanSearchIpPairExample();
		example.createCriteria().andRecordIdIn(idList);
		mapper.deleteByExample(example);
	}
}
