/*
 * Stores the Spring ApplicationContext in a static volatile field when Spring calls the setter, so
 * static code such as DsrcMappingMgr can fetch beans. The static lookups throw
 * NullPointerException if called before the context is set.
 */
package com.huawei.nce.analyzer.inv.dao;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class InvAppContextAware implements ApplicationContextAware {
	
	private static volatile ApplicationContext appContext;
	
	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		setContext(context);
	}
	
	private static void setContext(ApplicationContext context) {
			appContext = context;
	}
	
	public static MysqlMapperProxy getMysqlProxy(){
		return (MysqlMapperProxy) appContext.getBean("mySqlMapperProxy");
	}
	
	public static <T> T getBean(Class<T> cls) {
		return appContext.getBean(cls);
	}
	
}
