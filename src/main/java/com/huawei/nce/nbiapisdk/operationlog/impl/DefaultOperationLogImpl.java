/*
 * Default operation log. An OperationLogAdapter turns the request context, operation object,
 * status, detail key and parameters into an AuditLog, which is then posted through the inherited
 * sendAuditLog.
 */
package com.huawei.nce.nbiapisdk.operationlog.impl;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.nbiapisdk.operationlog.beans.AuditLog;
import com.huawei.nce.nbiapisdk.operationlog.beans.OperationStatus;
import com.huawei.nce.nbiapisdk.operationlog.convert.OperationLogAdapter;

public class DefaultOperationLogImpl extends AbstactOperationLog{
	
	private OperationLogAdapter adapter;
	
	public DefaultOperationLogImpl(){
		adapter = new OperationLogAdapter();
	}
	
	public void record(HttpContext context, String operationObject, OperationStatus operationStatus, String detailInfoIndex, String... params) {

		// The adapter builds the record, and the call then goes through record(AuditLog), so both
		// entry points end in the same send.
		AuditLog logMessage = adapter.adapterAuditLog(context, operationObject, operationStatus, detailInfoIndex, params);
		record(logMessage);
	}

	public void record(AuditLog logMessage) {

		sendAuditLog(logMessage);
	}
	
	/**
	 * Lets a caller supply its own adapter instead of the one the no-argument constructor creates.
	 */
	public DefaultOperationLogImpl(OperationLogAdapter adapter){
		this.adapter = adapter;
	}
}
