/*
 * Stores and queries the per-device outcomes of a search, each detail row linked to a search
 * record by its record id. Reads filter on that id and pass rows through convertToModel. It
 * rebuilds the search address from separate ip and mask columns and decodes the operation and
 * result codes. save goes the other way through convertToBean, which stores the operation as an
 * int ordinal and the result as that ordinal in string form. Two counting methods return a
 * record's total details and the number whose result code is in a fixed set.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.nce.analyzer.app.bean.SearchDetail;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanSearchDetailExample;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ISearchDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.SearchDetailMapper;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOEnumSearchOperation;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOEnumSearchResult;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchDetail;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMIPAddress;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ClassName: SearchDetailDao<br>
 */
public class SearchDetailDao extends IBaseDao<SearchDetailMapper> implements ISearchDetailDao {

	/**
	 * Counts all detail rows of the given search record, whatever their result.
	 */
	@Override
	public int countBySearchRd(long recordid) {
		SearchDetailMapper mapper = getMapper(SearchDetailMapper.class);
		BeanSearchDetailExample example = new BeanSearchDetailExample();
		example.createCriteria().andSearchrdIdEqualTo(recordid);
		return mapper.countByExample(example);
	}

	/**
	 * Inserts one detail. The model must carry a search result and a search address, because
	 * convertToBean dereferences both.
	 */
	@Override
	public void save(MOSearchDetail searchDetail) {
		SearchDetailMapper mapper = getMapper(SearchDetailMapper.class);
		mapper.insert(convertToBean(searchDetail));
	}

	/**
	 * Counts the record's rows whose stored result string is "1", "9" or "7". These are matched as
	 * strings because the column holds the ordinal as text.
	 */
	@Override
	public int countBySearchRdWithResult(long recordid) {
		SearchDetailMapper mapper = getMapper(SearchDetailMapper.class);
		BeanSearchDetailExample example = new BeanSearchDetailExample();
		example.createCriteria().andSearchrdIdEqualTo(recordid).andSearchresultIn(
				Arrays.asList(new String[] { "1", "9", "7" }));
		return mapper.countByExample(example);
	}

	/**
	 * Lists all details of one record, converted to the model in the mapper's order.
	 */
	@Override
	public List<MOSearchDetail> getByRecordid(long recordid) {
		SearchDetailMapper mapper = getMapper(SearchDetailMapper.class);
		BeanSearchDetailExample example = new BeanSearchDetailExample();
		example.createCriteria().andSearchrdIdEqualTo(recordid);
		List<SearchDetail> beanList = mapper.selectByExample(example);
		List<MOSearchDetail> modelList = new ArrayList<MOSearchDetail>(beanList.size());
		for (SearchDetail detail : beanList) {
			modelList.add(convertToModel(detail));
		}
		return modelList;
	}

	/**
	 * Deletes the details of several search records in one call, matching on the owning record id
	 * rather than the detail id.
	 */
	@Override
	public void deleteByRecordIds(List<Long> ids) {
		SearchDetailMapper mapper = getMapper(SearchDetailMapper.class);
		BeanSearchDetailExample example = new BeanSearchDetailExample();
		example.createCriteria().andSearchrdIdIn(ids);
		mapper.deleteByExample(example);
	}

	// 从db实体转到业务实体
	private MOSearchDetail convertToModel(SearchDetail dbDetail) {
		// SQMIPAddress is rebuilt from the two address columns, so an address round-trips as an ip
		// plus mask pair.
		MOSearchDetail modelDetail = new MOSearchDetail();
		modelDetail.setDevOs(dbDetail.getDevOs());
		modelDetail.setDevType(dbDetail.getDevType());
		modelDetail.setDevVersion(dbDetail.getDevVersion());
		modelDetail.setId(dbDetail.getId());
		modelDetail.setManufactory(dbDetail.getManufactory());
		modelDetail.setName(dbDetail.getName());
		modelDetail.setNeId(dbDetail.getNeId());
		modelDetail.setNeName(dbDetail.getNeName());
		modelDetail.setSearchInfo(dbDetail.getSearchInfo());
		modelDetail.setSearchIpAddress(
				new SQMIPAddress(dbDetail.getSearchIpAddress(), dbDetail.getSearchIpAddressMask()));
		if (dbDetail.getSearchOperation() != null) {
			modelDetail.setSearchOperation(MOEnumSearchOperation.valueOf(dbDetail.getSearchOperation()));
		}

		// The result text is parsed before the lookup. For example, a stored "7" becomes 7 for
		// MOEnumSearchResult.valueOf. Non-numeric text makes Integer.parseInt throw
		// NumberFormatException.
		if (dbDetail.getSearchResult() != null) {
			modelDetail.setSearchResult(MOEnumSearchResult.valueOf(Integer.parseInt(dbDetail.getSearchResult())));
		}

		modelDetail.setSearchTstamp(dbDetail.getSearchTStamp());
		return modelDetail;
	}

	/**
	 * Splits the address into ip and mask columns. The link to the owning record is set from
	 * getSearchRecordID.
	 */
	private SearchDetail convertToBean(MOSearchDetail dbDetail) {
		SearchDetail beanDetail = new SearchDetail();
		beanDetail.setDevOs(dbDetail.getDevOs());
		beanDetail.setDevType(dbDetail.getDevType());
		beanDetail.setDevVersion(dbDetail.getDevVersion());
		beanDetail.setId(dbDetail.getId());
		beanDetail.setManufactory(dbDetail.getManufactory());
		beanDetail.setName(dbDetail.getName());
		beanDetail.setNeId(dbDetail.getNeId());
		beanDetail.setNeName(dbDetail.getNeName());
		beanDetail.setSearchInfo(dbDetail.getSearchInfo());
		beanDetail.setSearchIpAddress(dbDetail.getSearchIpAddress().getIp());
		beanDetail.setSearchIpAddressMask(dbDetail.getSearchIpAddress().getMask());
		if (dbDetail.getSearchOperation() != null) {
			beanDetail.setSearchOperation(dbDetail.getSearchOperation().ordinal());
		}

		// Unlike the operation, the result has no null check here, so it must be set before
		// saving. Ordinal 7 is stored as "7".
		beanDetail.setSearchResult(String.valueOf(dbDetail.getSearchResult().ordinal()));

		beanDetail.setSearchTStamp(dbDetail.getSearchTstamp());
		beanDetail.setSearchRdId(dbDetail.getSearchRecordID());
		return beanDetail;
	}

}
