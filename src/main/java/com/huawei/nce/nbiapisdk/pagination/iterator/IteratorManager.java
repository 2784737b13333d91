/*
 * Contract for paging state: register a key list and get its first slice with a marker, fetch
 * further slices by marker, or discard a marker early.
 */
package com.huawei.nce.nbiapisdk.pagination.iterator;

import com.huawei.bsp.as.util.Pair;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;

public interface IteratorManager {

	public Pair<String,List<?>> regist(String interfaceName, List<?> csns, int limit, Object inputObject) throws ServiceException;

	public Pair<String,List<?>> pagingQuery(String interfaceName, String marker, int limit) throws ServiceException;

	public void destroy(String marker);
}
