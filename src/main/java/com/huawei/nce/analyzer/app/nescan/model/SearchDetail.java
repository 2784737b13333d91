/*
 * Records the outcome of scanning one address: ids, the scanned IPAddress, the device's OS, type,
 * version and manufactory, a timestamp, an EnumSearchResult and a free-text log. It is a plain
 * mutable bean: each getter returns the stored field and each setter overwrites it without checks.
 * Object fields start null, while id, searchTstamp and searchRecordID start at 0.
 */
package com.huawei.nce.analyzer.app.nescan.model;

import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;

public class SearchDetail {

    // 主键
    private long id;
    private String name;
    // ne编号
    private String neId;
    // 扫描结果日志，结果描述
    private EnumSearchResult searchResult;
    // 发现时间
    private long searchTstamp;
    // 所属records_id
    private long searchRecordID = 0;
    private String devOs;
    private String devType;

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

    public IPAddress getSearchIpAddress() {
	return searchIpAddress;
    }

    public long getSearchTstamp() {
	return searchTstamp;
    }

    public String getSearchInfo() {
	return searchInfo;
    }

    public EnumSearchResult getSearchResult() {
	return searchResult;
    }

    public EnumSearchOperation getSearchOperation() {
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

    public void setSearchIpAddress(IPAddress searchIpAddress) {
	this.searchIpAddress = searchIpAddress;
    }

    public void setSearchTstamp(long searchTstamp) {
	this.searchTstamp = searchTstamp;
    }

    public void setSearchInfo(String searchInfo) {
	this.searchInfo = searchInfo;
    }

    public void setSearchResult(EnumSearchResult searchResult) {
	this.searchResult = searchResult;
    }

    public void setSearchOperation(EnumSearchOperation searchOperation) {
	this.searchOperation = searchOperation;
    }

    public void setSearchRecordID(long searchRecordID) {
	this.searchRecordID = searchRecordID;
    }

    public void setNeId(String neId) {
	this.neId = neId;
    }

    /**
     * These fields sit below the accessors that use them; Java resolves field references
     * regardless of declaration order, so moving them changes nothing.
     */
    private String devVersion;
    private String manufactory;
    // ne名称
    private String neName;
    // 扫描时IP地址
    private IPAddress searchIpAddress;

    private EnumSearchOperation searchOperation;
    // 扫描日志描述
    private String searchInfo;
}
