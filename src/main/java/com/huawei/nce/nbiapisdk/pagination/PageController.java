/*
 * Contract for marker-based paged queries: take a marker, a page size and filters, and return one
 * page of results.
 */
package com.huawei.nce.nbiapisdk.pagination;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;
import java.util.Map;

public interface PageController<V> {

	List<V> query(HttpContext ctx, String marker, Integer limit,
			Map<String, String> filtersMap) throws ServiceException;

}
