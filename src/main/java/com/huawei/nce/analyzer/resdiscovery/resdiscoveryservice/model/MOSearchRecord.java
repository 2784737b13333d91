/*
 * Describes one search run: its id, its status, start and end timestamps, counts of IPs and
 * devices, the SNMP parameters as an id and as an object, its IP ranges, and a search status flag.
 * devsNum and searchedNum are set to 0 here, and searchIpNum also starts at 0 by Java's default.
 * Nothing keeps snmpProtocolParaId in step with snmpProtocolPara's own data; each setter changes
 * only its own field.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.network.inventory.NWInvSNMPProtocolPara;

import java.util.List;

public class MOSearchRecord implements Cloneable {
	private long id;
	private int devsNum = 0;
	/**
	 * If this is filled from MOEnumRecordStatus.valueOf(int) with a code outside 0 to 3, it is
	 * null.
	 */
	private MOEnumRecordStatus recordStatus;
	private long tstamp;
	private long tstampEnd;
	private int searchIpNum;
	private int searchedNum = 0;
	private String snmpProtocolParaId;
	private List<MOSearchIpPair> searchIpPair;
	private NWInvSNMPProtocolPara snmpProtocolPara;
	private MOEnumSearchStatus searchStatus;

	/**
	 * Makes a shallow copy: the clone shares the same searchIpPair list and snmpProtocolPara
	 * object. To get independent ranges, copy the list and clone each MOSearchIpPair.
	 */
	@Override
	public MOSearchRecord clone() throws CloneNotSupportedException {
		return (MOSearchRecord) super.clone();
	}

	public long getId() {
		return id;
	}

	public int getDevsNum() {
		return devsNum;
	}

	public MOEnumRecordStatus getRecordStatus() {
		return recordStatus;
	}

	public long getTstamp() {
		return tstamp;
	}

	public long getTstampEnd() {
		return tstampEnd;
	}

	public int getSearchIpNum() {
		return searchIpNum;
	}

	public int getSearchedNum() {
		return searchedNum;
	}

	public String getSnmpProtocolParaId() {
		return snmpProtocolParaId;
	}

	public List<MOSearchIpPair> getSearchIpPair() {
		return searchIpPair;
	}

	public NWInvSNMPProtocolPara getSnmpProtocolPara() {
		return snmpProtocolPara;
	}

	public MOEnumSearchStatus getSearchStatus() {
		return searchStatus;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setDevsNum(int devsNum) {
		this.devsNum = devsNum;
	}

	public void setRecordStatus(MOEnumRecordStatus recordStatus) {
		this.recordStatus = recordStatus;
	}

	public void setTstamp(long tstamp) {
		this.tstamp = tstamp;
	}

	public void setTstampEnd(long tstampEnd) {
		this.tstampEnd = tstampEnd;
	}

	public void setSearchIpNum(int searchIpNum) {
		this.searchIpNum = searchIpNum;
	}

	public void setSearchedNum(int searchedNum) {
		this.searchedNum = searchedNum;
	}

	public void setSnmpProtocolParaId(String snmpProtocolParaId) {
		this.snmpProtocolParaId = snmpProtocolParaId;
	}

	/**
	 * The list is stored by reference, so adding to the caller's list later also changes this
	 * record.
	 */
	public void setSearchIpPair(List<MOSearchIpPair> searchIpPair) {
		this.searchIpPair = searchIpPair;
	}

	public void setSnmpProtocolPara(NWInvSNMPProtocolPara snmpProtocolPara) {
		this.snmpProtocolPara = snmpProtocolPara;
	}

	public void setSearchStatus(MOEnumSearchStatus searchStatus) {
		this.searchStatus = searchStatus;
	}
}
