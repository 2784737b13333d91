/*
 * Declares MOSearchDetail storage: counting details per search record ID, with and without a
 * result, and adding, fetching and batch-deleting details.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchDetail;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface ISearchDetailService extends IService {

	int countBySearchRd(long srID);
	int countBySearchRdWithResult(long srID);

	void add(MOSearchDetail sd);
	List<MOSearchDetail> get(long sdID);
	void delete(List<Long> srIDs);
}
