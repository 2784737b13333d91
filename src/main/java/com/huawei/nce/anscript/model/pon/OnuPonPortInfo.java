/*
 * Holds the attributes collected for one ONU under a PON port in a serializable bean. Every field
 * is set and read through plain accessors, with no validation, conversion or defaults, so any
 * field left unset reads back as null.
 */
package com.huawei.nce.anscript.model.pon;

import java.io.Serializable;

/**
 *
 * 获取pon口下onu的信息实体类
 *
 */
public class OnuPonPortInfo implements Serializable {

	/**
	 * Fixed stream identifier: changing it makes instances serialized under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2271723284191108803L;
	//主键id
	private Integer id;
	//任务id
	private String taskID;
	// NeID
	private String neID;
	// onu 索引
	private String onuIndex;
	// onu ip地址
	private String onuIp;
	// 所在端口
	private String portId;
	// 管理模式
	private OnuManagementMode managementMode;
	/**
	 * Free-text fields kept exactly as the caller supplies them; nothing here parses or normalizes
	 * them.
	 */
	private String onuType;
	private String macAddr;
	private String snInfo;
	// 最后上线时间
	private String lastUpTime;
	//业务模板名称
	private String serviceProfName;
	//vendorID
	private String vendorID;
	//描述
	private String onuDesc;
	//流量表索引
	private String trafficTableIndex;
	//设备距离局端距离
	private String onuDistance;
	//loid
	private String loid;
	//PON口子类型
	private String onuModuleSubType;
	//PON口类型
	private String onuModuleType;
	private String onuVersion;

    /**
     * The task and record ids are plain references with no generation here; id is an Integer, so
     * an unsaved record reads null rather than 0.
     */
    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNeID() {
		return neID;
	}

	public void setNeID(String neID) {
		this.neID = neID;
	}

	public String getOnuIndex() {
		return onuIndex;
	}

	public void setOnuIndex(String onuIndex) {
		this.onuIndex = onuIndex;
	}

	public String getOnuIp() {
		return onuIp;
	}

	public void setOnuIp(String onuIp) {
		this.onuIp = onuIp;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	/**
	 * May be null, both when never set and when the caller stores an unmatched
	 * OnuManagementMode.getMode result, so callers must check before switching on it.
	 */
	public OnuManagementMode getManagementMode() {
		return managementMode;
	}

	public void setManagementMode(OnuManagementMode managementMode) {
		this.managementMode = managementMode;
	}

	public String getOnuType() {
		return onuType;
	}

	public void setOnuType(String onuType) {
		this.onuType = onuType;
	}

    public String getOnuVersion() {
        return onuVersion;
    }

    public void setOnuVersion(String onuVersion) {
        this.onuVersion = onuVersion;
    }

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public String getSnInfo() {
		return snInfo;
	}

	public void setSnInfo(String snInfo) {
		this.snInfo = snInfo;
	}

	/**
	 * The last online time stays a String and is never parsed, so its format is whatever the
	 * source provided.
	 */
	public String getLastUpTime() {
		return lastUpTime;
	}

	public void setLastUpTime(String lastUpTime) {
		this.lastUpTime = lastUpTime;
	}

	public String getServiceProfName() {
		return serviceProfName;
	}

	public void setServiceProfName(String serviceProfName) {
		this.serviceProfName = serviceProfName;
	}

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String verdorID) {
		this.vendorID = verdorID;
	}

	public String getOnuDesc() {
		return onuDesc;
	}

	public void setOnuDesc(String onuDesc) {
		this.onuDesc = onuDesc;
	}

	public String getTrafficTableIndex() {
		return trafficTableIndex;
	}

	public void setTrafficTableIndex(String trafficTableIndex) {
		this.trafficTableIndex = trafficTableIndex;
	}

	/**
	 * Distance is kept as text with no unit conversion or numeric check.
	 */
	public String getOnuDistance() {
		return onuDistance;
	}

	public void setOnuDistance(String onuDistance) {
		this.onuDistance = onuDistance;
	}

	public String getLoid() {
		return loid;
	}

	public void setLoid(String loid) {
		this.loid = loid;
	}

	/**
	 * No code-to-label mapping happens here. Whether this holds a numeric code such as "101" or a
	 * label such as "CLASS B+" depends entirely on the caller, and the same applies to the module
	 * type below.
	 */
	public String getOnuModuleSubType() {
		return onuModuleSubType;
	}

	public void setOnuModuleSubType(String onuModuleSubType) {
		this.onuModuleSubType = onuModuleSubType;
	}

	public String getOnuModuleType() {
		return onuModuleType;
	}

	public void setOnuModuleType(String onuModuleType) {
		this.onuModuleType = onuModuleType;
	}
}
