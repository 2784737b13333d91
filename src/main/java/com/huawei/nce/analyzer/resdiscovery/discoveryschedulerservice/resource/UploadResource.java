/*
 * REST resource rooted at svc/uploadschd/v2 that passes each upload-task operation to the
 * IUploadService held in the inherited service field. Task creation returns a URI under that root,
 * and start, status, result, delete, category lookup and cron clearing forward to the service with
 * their path or query values unchanged. Only createTask, startTask and deleteTask touch the
 * response status.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.IUploadService;
import com.puer.framework.base.service.IResource;

import java.util.List;

public class UploadResource extends IResource<IUploadService> {
	private static final String ROOTURL = "svc/uploadschd/v2";

	@Override
	public String getResUri() {
		return ROOTURL;
	}

	/**
	 * Returns "/rest/svc/uploadschd/v2/tasks/" plus the id only when the id is non-null and
	 * contains no ".."; otherwise it returns null and leaves the status unset.
	 */
	public String createTask(UploadParam param, HttpContext context) throws ServiceException {
		String taskId = service.createTask(param);
		if (null != taskId && !taskId.contains("..")) {
			context.setResponseStatus(HttpCode.SUCCEED.getValue());
			return "/rest/" + ROOTURL + "/tasks/" + taskId;
		}
		return null;
	}

	/**
	 * The success result is built only after service.startTask returns normally; a
	 * ServiceException skips it and propagates.
	 */
	public OperationResult startTask(@PathParam("taskId") String taskId, HttpContext context) throws ServiceException {
		service.startTask(taskId);
		context.setResponseStatus(HttpCode.SUCCEED.getValue());
		OperationResult operationResult = new OperationResult();
		operationResult.setSuccess(true);
		operationResult.setMsg("success");
		return operationResult;
	}

	public UploadStatus getTaskStatus(@PathParam("taskId") String taskId, @QueryParam("position") String position,
			@QueryParam("echoOn") boolean echoOn) throws ServiceException {
		return service.getTaskStatus(taskId, position, echoOn);
	}

	public UploadResult getTaskResult(@PathParam("taskId") String taskId) throws ServiceException {
		return service.getTaskResult(taskId);
	}

	/**
	 * The status is set to 200 only when service.deleteTask returns false.
	 */
	public void deleteTask(@PathParam("taskId") String taskId, HttpContext context) throws ServiceException {
		if (!service.deleteTask(taskId)) {
			context.setResponseStatus(HttpCode.SUCCEED.getValue());
		}
	}

	/**
	 * The category query value goes to the service as given, even when it is null.
	 */
	public List<String> getTaskByCategory(@QueryParam("category") String category) throws ServiceException {
		return service.getTaskByCategory(category);
	}

	public void handlerCronClear() {
		service.handlerCronClear();
	}
}
