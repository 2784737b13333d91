/*
 * Upload-task operations that UploadResource exposes over REST; unlike the discovery interface,
 * handlerCronClear here declares no checked exception.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface IUploadService extends IService {
	/**
	 * UploadResource builds a task URI only from a non-null id that contains no "..".
	 */
	public String createTask(UploadParam param) throws ServiceException;

	public void startTask(String taskId) throws ServiceException;

	public UploadStatus getTaskStatus(String taskId, String position, boolean echoOn) throws ServiceException;

	public UploadResult getTaskResult(String taskId) throws ServiceException;

	/**
	 * UploadResource sets status 200 only when this returns false.
	 */
	public boolean deleteTask(String taskId) throws ServiceException;

	/**
	 * UploadResource passes the category query value straight through and returns the list
	 * unchanged.
	 */
	public List<String> getTaskByCategory(String categroy) throws ServiceException;

	public void handlerCronClear();
}
