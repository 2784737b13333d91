/*
 * Hands out operation-log instances cached by name inside one process-wide factory.
 * getOperationLog always resolves the "default" entry, so every caller of it shares a single
 * DefaultOperationLogImpl.
 */
package com.huawei.nce.nbiapisdk.operationlog.factory;

import com.huawei.nce.nbiapisdk.operationlog.OperationLog;
import com.huawei.nce.nbiapisdk.operationlog.impl.DefaultOperationLogImpl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 记录操作日志，并调用审计日志服务
 * 
 */
public final class OperationLogFactory {
	private static final OperationLogFactory FACTORY = new OperationLogFactory();
	
	/**
	 * Maps each name to its one shared instance; the putIfAbsent below keeps that true under
	 * concurrent first lookups.
	 */
	private final ConcurrentMap<String, OperationLog> instances = new ConcurrentHashMap<String, OperationLog>();
	
	private OperationLogFactory() {
	}
	
	public static OperationLog getOperationLog() {
		return FACTORY.getInstance("default");

	}
	
	public OperationLog getInstance(String name) {
		OperationLog instance = instances.get(name);
		if (null == instance) {
			OperationLog operationLog = new DefaultOperationLogImpl();
			// If two threads miss at once, both build an instance, but only the first put is kept,
			// and both return that stored one after the re-read.
			instances.putIfAbsent(name, operationLog);
			instance = instances.get(name);
		}
		return instance;
	}

}
