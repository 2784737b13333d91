package com.beldatra.external.eam.snmp.snmpdevsearch.client.plugin;

import java.util.Hashtable;

/**
 * 创建SNMP设备的接口<br>
 * 
 */
public interface ICreateSnmpDevice {

	/**
	 * 创建设备
	 * 
	 * @param devreq 创建设备的请求
	 * @param devextended 扩展属性 (Name,Value)
	 * @return 以Object数组的方式返回
	 */
	
    public Object[] creatDevice(IAddSnmpDevReq devreq, Hashtable<String, Hashtable<String, String>> devextended);
	
	
	
	//返回扩展名称
  	public String  getExtensionName();

}
