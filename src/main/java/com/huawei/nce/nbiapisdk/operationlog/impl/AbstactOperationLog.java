/*
 * Base for operation logs that send each audit record to the platform audit service as a JSON
 * POST. Subclasses build an AuditLog and pass it to sendAuditLog. A ServiceException from the call
 * is logged and not rethrown, so a failed send does not stop the caller's own work.
 */
package com.huawei.nce.nbiapisdk.operationlog.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.clientsdk.RestClientUtil;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.nbiapisdk.operationlog.OperationLog;
import com.huawei.nce.nbiapisdk.operationlog.beans.AuditLog;
import com.huawei.nce.nbiapisdk.util.JsonUtils;

public abstract class AbstactOperationLog implements OperationLog{
	
	private static final OssLog LOGGER = OssLogFactory
			.getLogger(AbstactOperationLog.class);
	/**
	 * Relative path of the audit-log endpoint that every record is posted to.
	 */
	private static final String OPERATION_LOG_PATH = "/rest/plat/audit/v1/logs";
	
	protected static void sendAuditLog(AuditLog logMessage){
		//调用审计日志服务，处理日志信息
		Restful restFull = RestfulFactory.getRestInstance();
		RestfulParametes parameters = new RestfulParametes();
		parameters.putHttpContextHeader("Content-Type", "application/json");
		// The whole AuditLog is serialized as the request body, which matches the JSON content
		// type set above.
		parameters.setRawData(JsonUtils.toJson(logMessage));
		try{
			RestfulResponse response = RestClientUtil.invokeMethod(
					"POST", OPERATION_LOG_PATH,
					parameters, restFull);
			// The response body is read only when info logging is on, and a null response is
			// skipped.
			if (LOGGER.isInfoEnabled()) {
				if(null != response){
					LOGGER.info("sendAuditLog() result is " + response.getResponseContent());
				}
			}
		}catch (ServiceException ex){
			LOGGER.error("sendAuditLog failed", ex);
		}
	}
}
