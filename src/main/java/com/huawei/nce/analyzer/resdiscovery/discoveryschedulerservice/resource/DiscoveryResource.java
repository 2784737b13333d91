/*
 * REST resource rooted at svc/discovery/v2 that passes each discovery-task operation to the
 * IDiscoveryService held in the inherited service field. The operations that receive an
 * HttpContext set a 200 status themselves, and createTask also builds the new task's URI. Path and
 * query values reach the service unchanged, and ServiceException from it propagates to the caller.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryCapabilities;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.DiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.IDiscoveryService;
import com.puer.framework.base.service.IResource;

public class DiscoveryResource extends IResource<IDiscoveryService> {
	private static final String ROOTURL = "svc/discovery/v2";

	@Override
	public String getResUri() {
		return ROOTURL;
	}


	/**
	 * Wraps the service's capability list in a DiscoveryCapabilities object for the response.
	 */
	public DiscoveryCapabilities getCapabilities() throws ServiceException {
		DiscoveryCapabilities caps = new DiscoveryCapabilities();
		caps.setCapabilities(service.getCapabilities());
		return caps;

	}

	/**
	 * Returns "/rest/svc/discovery/v2/tasks/" plus the id only when the id is non-null and
	 * contains no "..", so id "abc" gives "/rest/svc/discovery/v2/tasks/abc"; otherwise it returns
	 * null and sets no status.
	 */
	public String createTask(DiscoveryParam param, HttpContext context) throws ServiceException {
		String taskId = service.createTask(param);
		if (null != taskId && !taskId.contains("..")) {
			context.setResponseStatus(HttpCode.SUCCEED.getValue());
			return "/rest/" + ROOTURL + "/tasks/" + taskId;
		}
		return null;
	}

	public void startTask(@PathParam("taskId") String taskId, HttpContext context) throws ServiceException {
		service.startTask(taskId);
		context.setResponseStatus(HttpCode.SUCCEED.getValue());
	}

	/**
	 * echoOn is a primitive boolean and position is passed on as given, even when null.
	 */
	public DiscoveryStatus getTaskStatus(@PathParam("taskId") String taskId, @QueryParam("position") String position,
			@QueryParam("echoOn") boolean echoOn) throws ServiceException {
		return service.getTaskStatus(taskId, position, echoOn);
	}

	public DiscoveryResult getTaskResult(@PathParam("taskId") String taskId) throws ServiceException {
		return service.getTaskResult(taskId);
	}

	public void handlerCronClear() throws ServiceException {
		service.handlerCronClear();
	}

	/**
	 * The status is set to 200 only when service.deleteTask returns false; when it returns true
	 * this method leaves the status as it was.
	 */
	public void deleteTask(@PathParam("taskId") String taskId, HttpContext context) throws ServiceException {
		if (!service.deleteTask(taskId)) {
			context.setResponseStatus(HttpCode.SUCCEED.getValue());
		}
	}

}
