/*
 * Persists search records, the top-level rows of a search. Each holds two status codes, device and
 * IP counts, the linked SNMP parameter id and two timestamps. Reads go through convertToModel and
 * writes through convertToBean, which store both status enums by ordinal. Besides lookup by id or
 * by id list, the class offers a full list, a total count and a page of records ordered by tstamp
 * descending.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchRecordExample;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISearchRecordDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.SearchRecordMapper;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOEnumRecordStatus;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOEnumSearchStatus;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMPage;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: SearchRecordDao<br>
 */
public class SearchRecordDao extends IBaseDao<SearchRecordMapper> implements ISearchRecordDao {

	/**
	 * Returns null when no row has this key, otherwise the converted record.
	 */
	@Override
	public MOSearchRecord getByID(long id) {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		BeanSearchRecord record = mapper.selectByPrimaryKey(id);
		return record == null ? null : convertToModel(record);
	}

	/**
	 * Converts and inserts. Both status fields must be set, because their ordinals are read
	 * without a null check.
	 */
	@Override
	public void insert(MOSearchRecord record) {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		mapper.insert(convertToBean(record));
	}

	/**
	 * Deletes all records whose id is in the list in one call. Rows kept by the detail and IP pair
	 * DAOs are not removed by this call.
	 */
	@Override
	public void deleteByids(List<Long> idList) {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		BeanSearchRecordExample example = new BeanSearchRecordExample();
		example.createCriteria().andIdIn(idList);
		mapper.deleteByExample(example);
	}

	// 从db实体转到业务实体
	private MOSearchRecord convertToModel(BeanSearchRecord dbRecord) {
		// Record status is decoded unconditionally. Search status is decoded only when present,
		// leaving the model field unset otherwise.
		MOSearchRecord modelRecord = new MOSearchRecord();
		modelRecord.setDevsNum(dbRecord.getDevsnum());
		modelRecord.setId(dbRecord.getId());
		modelRecord.setRecordStatus(MOEnumRecordStatus.valueOf(dbRecord.getRecordstatus()));

		if (dbRecord.getSearchstatus() != null) {
			modelRecord.setSearchStatus(MOEnumSearchStatus.valueOf(dbRecord.getSearchstatus()));
		}

		modelRecord.setSearchedNum(dbRecord.getSearchednum());
		modelRecord.setSearchIpNum(dbRecord.getSearchipnum());
		modelRecord.setSnmpProtocolParaId(dbRecord.getSnmpProtocolParaId());
		modelRecord.setTstamp(dbRecord.getTstamp());
		modelRecord.setTstampEnd(dbRecord.getTstampend());
		return modelRecord;
	}

	private BeanSearchRecord convertToBean(MOSearchRecord modelRecord) {
		BeanSearchRecord beanRecord = new BeanSearchRecord();
		beanRecord.setDevsnum(modelRecord.getDevsNum());
		beanRecord.setId(modelRecord.getId());
		// Both statuses are stored by ordinal, so the declaration order of MOEnumRecordStatus and
		// MOEnumSearchStatus is part of the stored format.
		beanRecord.setRecordstatus(modelRecord.getRecordStatus().ordinal());
		beanRecord.setSearchstatus(modelRecord.getSearchStatus().ordinal());
		beanRecord.setSearchednum(modelRecord.getSearchedNum());
		beanRecord.setSearchipnum(modelRecord.getSearchIpNum());
		beanRecord.setSnmpProtocolParaId(modelRecord.getSnmpProtocolParaId());
		beanRecord.setTstamp(modelRecord.getTstamp());
		beanRecord.setTstampend(modelRecord.getTstampEnd());
		return beanRecord;
	}

	/**
	 * An example with no criteria counts every row.
	 */
	@Override
	public long getAllCount() {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		BeanSearchRecordExample example = new BeanSearchRecordExample();
		return mapper.countByExample(example);
	}

	/**
	 * Start is the number of rows before the requested page, with curPageIndex counted from 1. For
	 * example, page 3 with 20 rows per page gives start 40. End receives the page size, 20, not
	 * start plus size. The order clause asks for tstamp descending, so page 1 holds the newest
	 * records.
	 */
	@Override
	public List<MOSearchRecord> findByPage(SQMPage page) {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		BeanSearchRecordExample example = new BeanSearchRecordExample();
		example.setOrderByClause("tstamp desc");
		example.setStart((page.getCurPageIndex() - 1) * page.getRecNumPerPage());
		example.setEnd(page.getRecNumPerPage());
		List<BeanSearchRecord> dbList = mapper.selectByExample(example);
		List<MOSearchRecord> modelList = new ArrayList<MOSearchRecord>(dbList.size());
		for (BeanSearchRecord dbRecord : dbList) {
			modelList.add(convertToModel(dbRecord));
		}
		return modelList;
	}

	/**
	 * Writes the converted model over the row with the same primary key.
	 */
	@Override
	public void update(MOSearchRecord searchRd) {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		mapper.updateByPrimaryKey(convertToBean(searchRd));
	}

	/**
	 * Loads the records whose ids are in the list. No order is set, so the result does not follow
	 * idList, and ids with no row are simply absent.
	 */
	@Override
	public List<MOSearchRecord> getByIDs(List<Long> idList) {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		BeanSearchRecordExample example = new BeanSearchRecordExample();
		example.createCriteria().andIdIn(idList);
		List<BeanSearchRecord> dbList = mapper.selectByExample(example);
		List<MOSearchRecord> modelList = new ArrayList<MOSearchRecord>(dbList.size());
		for (BeanSearchRecord dbRecord : dbList) {
			modelList.add(convertToModel(dbRecord));
		}
		return modelList;
	}

	/**
	 * Loads every record with no filter or ordering and converts each one.
	 */
	@Override
	public List<MOSearchRecord> queryAllRecord() {
		SearchRecordMapper mapper = getMapper(SearchRecordMapper.class);
		BeanSearchRecordExample example = new BeanSearchRecordExample();
		List<BeanSearchRecord> dbList = mapper.selectByExample(example);
		List<MOSearchRecord> modelList = new ArrayList<MOSearchRecord>(dbList.size());
		for (BeanSearchRecord dbRecord : dbList) {
			modelList.add(convertToModel(dbRecord));
		}
		return modelList;
	}
}
