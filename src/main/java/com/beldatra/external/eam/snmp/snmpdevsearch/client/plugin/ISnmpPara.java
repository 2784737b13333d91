/*
 * Read-only set of SNMP access settings with getters only; numeric values are boxed, so an
 * implementation may return null for any of them.
 */
package com.beldatra.external.eam.snmp.snmpdevsearch.client.plugin;

/**
 * 表示SNMP参数
 * 
 * 
 */
public interface ISnmpPara {

	public Integer getVersion(); // SNMP版本

	public Integer getPort();

	public Integer getStatusPollInterval();

	public Integer getConfPollInterval();

	/**
	 * Timeout is the only numeric value returned as Long rather than Integer.
	 */
	public Long getTimeout();

	public Integer getRetries();

	/**
	 * Returned as an Integer rather than a boolean.
	 */
	public Integer getUseGetBulk();

	public Integer getMinRepeat();

	public Integer getMaxRepeat();

	public String getSzDevstrUserName();

	public String getSzContextName();

	public String getContextID();

	public Integer getAuthProto();

	public String getAuthPwd();

	public Integer getPrivProto();

	public String getPrivPwd();

	public String getLocation();

	public String getEngineID();

}
