/*
 * Holds one start-to-end IP range of a search, tied to its record by recordID.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMIPAddress;

public class MOSearchIpPair implements Cloneable {
	private long id;
	/**
	 * A boxed Long, so it can be null while unset, unlike the primitive id.
	 */
	private Long recordID;
	private SQMIPAddress endIpAddress;
	private SQMIPAddress startIpAddress;

	/**
	 * Object.clone makes a shallow copy, so the clone shares the same two SQMIPAddress objects,
	 * and changing one through either copy affects both.
	 */
	@Override
	public MOSearchIpPair clone() throws CloneNotSupportedException {
		return (MOSearchIpPair) super.clone();
	}

	public long getId() {
		return id;
	}

	public Long getRecordID() {
		return recordID;
	}

	public SQMIPAddress getEndIpAddress() {
		return endIpAddress;
	}

	public SQMIPAddress getStartIpAddress() {
		return startIpAddress;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setRecordID(Long recordID) {
		this.recordID = recordID;
	}

	public void setEndIpAddress(SQMIPAddress endIpAddress) {
		this.endIpAddress = endIpAddress;
	}

	public void setStartIpAddress(SQMIPAddress startIpAddress) {
		this.startIpAddress = startIpAddress;
	}
}
