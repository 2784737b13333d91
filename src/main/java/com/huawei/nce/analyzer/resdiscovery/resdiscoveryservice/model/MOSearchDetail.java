/*
 * Describes one device found by a search. It holds the device's OS, type, version, manufacturer,
 * NE name and NE id, along with the searched IP address, a timestamp, info text, the result, the
 * operation, and the ID of the search record it belongs to. It is a plain bean with no checks:
 * each setter stores its argument directly, and the getters hand back the same objects.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMIPAddress;

public class MOSearchDetail {
	private long id;
	private String name;
	private String devOs;
	private String devType;
	private String devVersion;
	private String manufactory;
	private String neName;
	/**
	 * The setter stores the given SQMIPAddress by reference, so later changes to that object show
	 * up here.
	 */
	private SQMIPAddress searchIpAddress;
	private long searchTstamp;
	private String searchInfo;
	/**
	 * If this is filled from MOEnumSearchResult.valueOf(int) with a code it does not know, the
	 * field is null.
	 */
	private MOEnumSearchResult searchResult;
	private MOEnumSearchOperation searchOperation;
	/**
	 * Set to 0L here, the same value a long field gets by default; the type matches the long id of
	 * MOSearchRecord.
	 */
	private long searchRecordID = 0L;
	private String neId;

	public long getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getDevOs() {
		return devOs;
	}
	public String getDevType() {
		return devType;
	}
	public String getDevVersion() {
		return devVersion;
	}
	public String getManufactory() {
		return manufactory;
	}
	public String getNeName() {
		return neName;
	}
	public SQMIPAddress getSearchIpAddress() {
		return searchIpAddress;
	}
	public long getSearchTstamp() {
		return searchTstamp;
	}
	public String getSearchInfo() {
		return searchInfo;
	}
	public MOEnumSearchResult getSearchResult() {
		return searchResult;
	}
	public MOEnumSearchOperation getSearchOperation() {
		return searchOperation;
	}
	public long getSearchRecordID() {
		return searchRecordID;
	}

	public String getNeId() {
		return neId;
	}

	public void setId(long id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDevOs(String devOs) {
		this.devOs = devOs;
	}
	public void setDevType(String devType) {
		this.devType = devType;
	}
	public void setDevVersion(String devVersion) {
		this.devVersion = devVersion;
	}
	public void setManufactory(String manufactory) {
		this.manufactory = manufactory;
	}
	public void setNeName(String neName) {
		this.neName = neName;
	}
	public void setSearchIpAddress(SQMIPAddress searchIpAddress) {
		this.searchIpAddress = searchIpAddress;
	}
	public void setSearchTstamp(long searchTstamp) {
		this.searchTstamp = searchTstamp;
	}
	public void setSearchInfo(String searchInfo) {
		this.searchInfo = searchInfo;
	}
	public void setSearchResult(MOEnumSearchResult searchResult) {
		this.searchResult = searchResult;
	}
	public void setSearchOperation(MOEnumSearchOperation searchOperation) {
		this.searchOperation = searchOperation;
	}
	public void setSearchRecordID(long searchRecordID) {
		this.searchRecordID = searchRecordID;
	}

	public void setNeId(String neId) {
		this.neId = neId;
	}

}
