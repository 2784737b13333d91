/*
 * Read-only view of the data needed to add an SNMP device, exposed only through getters;
 * ICreateSnmpDevice.creatDevice takes it as its request argument.
 */
package com.beldatra.external.eam.snmp.snmpdevsearch.client.plugin;

import java.util.Vector;

public interface IAddSnmpDevReq {
	

	/**
	 * Boxed return type, so an implementation may return null.
	 */
	public Integer getIUserID();

	/**
	 * 设备IP
	 */
	public String getStrDevIP();

	/**
	 * 设备IP的掩码
	 */
	public String getStrDevIPMask();
	/**
	 * 设备名称
	 */
	public String getStrDevName();

	/**
	 * 物理对象路径
	 */
	public String getStrPhyPath();

	
	/**
	 * 默认SNMP信息
	 * 
	 * @return 包含SNMP的版本号和Name
	 */
	public IDefaultSnmp getOSnmp();

	/**
	 * 设备描述
	 */
	public String getStrComment();

	/**
	 * 设备的位置X
	 */
	public Double getIPosX();

	/**
	 * 设备的位置Y
	 */
	public Double getIPosY();

	/**
	 * 设备的类型列表
	 */
	public Vector<Integer> getODevTypeSet();

}
