/*
 * Declares the ID-mapping operations that the resource layer calls: creating internal IDs for
 * external IDs, resolving a uuid back to its external ID, and updating mappings. Most have a V3
 * form whose mappings also carry a long ID.
 */
package com.huawei.puer.svc.idgenservice.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.huawei.puer.svc.idgenservice.pojo.InputID;
import com.huawei.puer.svc.idgenservice.pojo.QueryParamPojo;
import com.puer.framework.base.service.IService;

import java.util.List;

public abstract interface IIDGenService extends IService {
	public abstract List<IDMap> createIDs(List<String> exIDs) throws ServiceException;

	public abstract String createID(String exid) throws ServiceException;

	public abstract String getExID(String uuid) throws ServiceException;

	public abstract void updateIDs(List<IDMap> ids) throws ServiceException;

	public abstract String createIDsV3(List<InputID> exIDs, List<IDMap> idsMap) throws ServiceException;

	public abstract String getIDMapByExids(List<String> exids);

	public abstract void updateIDsV3(List<IDMapV3> ids) throws ServiceException;

	/**
	 * Overloads getExID with a long-ID argument and returns a list of V3 mappings instead of a
	 * single string.
	 */
	public abstract List<IDMapV3> getExID(String uuidStr, String longIDStr) throws ServiceException;

	public abstract List<IDMapV3> getExIDs(QueryParamPojo queryParam) throws ServiceException;
}
