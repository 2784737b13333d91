/*
 * Describes one PON port of a device, giving its identity, module type strings and the OLT-side
 * transmit and receive optical power, as a mutable bean. Unlike OnuPonPortInfo it does not
 * implement Serializable.
 */
package com.huawei.nce.anscript.model.pon;

public class PonModuleInfo {
	/**
	 * 主键
	 */
	private Integer id;
	/**
	 * Identity fields are stored as given; nothing checks that the port belongs to the named
	 * device.
	 */
	private String neID;
	private String deviceIP;
	private String deviceName;
	private String portId;
	/**PON口子类型*/
	private String moduleSubType;
	/**PON口类型*/
	private String moduleType;

	/**olt tx optical power (dBm)*/
	private Double xponOltPortTxPower;
	/**olt rx optical power (dBm)*/
	private Double xponOltPortRxPower;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNeID(String neID) {
		this.neID = neID;
	}

	public void setDeviceIP(String deviceIP) {
		this.deviceIP = deviceIP;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public void setModuleSubType(String moduleSubType) {
		this.moduleSubType = moduleSubType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	/**
	 * Power is a boxed Double in dBm, so null can mean "not read". A primitive 0.0 would be
	 * indistinguishable from a real 0 dBm (1 mW) reading.
	 */
	public void setXponOltPortTxPower(Double xponOltPortTxPower) {
		this.xponOltPortTxPower = xponOltPortTxPower;
	}

	public void setXponOltPortRxPower(Double xponOltPortRxPower) {
		this.xponOltPortRxPower = xponOltPortRxPower;
	}

	public Integer getId() {
		return id;
	}

	public String getNeID() {
		return neID;
	}

	public String getDeviceIP() {
		return deviceIP;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getPortId() {
		return portId;
	}

	public String getModuleSubType() {
		return moduleSubType;
	}

	public String getModuleType() {
		return moduleType;
	}

	/**
	 * May return null; unboxing the result into a double then throws NullPointerException.
	 */
	public Double getXponOltPortTxPower() {
		return xponOltPortTxPower;
	}

	public Double getXponOltPortRxPower() {
		return xponOltPortRxPower;
	}
}
