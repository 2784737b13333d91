package com.huawei.puer.svc.idgenservice.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.pojo.IDMap;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.huawei.puer.svc.idgenservice.pojo.InputID;
import com.huawei.puer.svc.idgenservice.pojo.QueryParamPojo;
import com.puer.framework.base.service.IService;

import java.util.List;

public abstract interface IIDGenService extends IService {
	public abstract List<IDMap> createIDs(List<String> paramList) throws ServiceException;

	public abstract String createID(String paramString) throws ServiceException;

	public abstract String getExID(String paramString) throws ServiceException;

	public abstract void updateIDs(List<IDMap> paramList) throws ServiceException;

	public abstract String createIDsV3(List<InputID> paramList, List<IDMap> idsMap) throws ServiceException;

	public abstract String getIDMapByExids(List<String> exids);

	public abstract void updateIDsV3(List<IDMapV3> paramList) throws ServiceException;

	public abstract List<IDMapV3> getExID(String paramString1, String paramString2) throws ServiceException;

	public abstract List<IDMapV3> getExIDs(QueryParamPojo paramQueryParamPojo) throws ServiceException;
}
