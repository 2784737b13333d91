package com.beldatra.external.eam.snmp.snmpdevsearch.client.plugin;

/**
 * 表示创建设备时候要指定的默认的SNMP版本以及COMMUNITY或者USM
 * 
 * 
 */
public interface IDefaultSnmp {
	
	/**
	 * snmp version
	 */
	public int getVersion();
	
	/**
	 * community or USM user name
	 */
	public String getName();

}
