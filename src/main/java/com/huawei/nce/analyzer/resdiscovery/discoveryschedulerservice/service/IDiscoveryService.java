/*
 * Discovery-task operations that DiscoveryResource exposes over REST: capability listing, task
 * creation, start, status polling, result retrieval, deletion and cron-driven clearing. Every
 * method may throw ServiceException, which the resource passes on unchanged.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapability;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface IDiscoveryService extends IService {
	public List<DiscoveryCapability> getCapabilities() throws ServiceException;

	/**
	 * DiscoveryResource treats a null id, or one containing "..", as a failed creation and returns
	 * no URI.
	 */
	public String createTask(DiscoveryParam param) throws ServiceException;

	public void startTask(String taskId) throws ServiceException;

	public DiscoveryStatus getTaskStatus(String taskId, String position, boolean echoOn) throws ServiceException;

	public DiscoveryResult getTaskResult(String taskId) throws ServiceException;

	/**
	 * DiscoveryResource sets status 200 only when this returns false.
	 */
	public boolean deleteTask(String taskId) throws ServiceException;

	public void handlerCronClear() throws ServiceException;
}
