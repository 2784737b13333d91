/*
 * Declares storage for MOSearchIpPair ranges: batch add, fetch by one record ID, and delete by a
 * list of record IDs.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchIpPair;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface ISearchIPPairService extends IService {

	void add(List<MOSearchIpPair> srs);
	List<MOSearchIpPair> get(long srID);
	void delete(List<Long> srIDs);
}
