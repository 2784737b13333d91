/*
 * Holds one pair of start and end addresses, each with its own mask, along with an id and a record
 * id, through plain getters and setters and a shallow clone. A static helper turns multi-line text
 * into an array of whitespace-separated tokens for each line.
 */
package com.huawei.nce.analyzer.app.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchIpPair implements Cloneable{

	public static List<String[]> getIpStrs(String ipPairs) {
		List<String[]> ipStrs = new ArrayList<>(ipPairs.split("\r\n").length);
		for (String line : ipPairs.split("\r\n")) {
			ipStrs.add(line.trim().split("\\s+"));	
		}
		return ipStrs;
	}
	
	@Override
	public SearchIpPair clone() throws CloneNotSupportedException {
		try {
			// The copy is shallow, but every field is an immutable Long, Integer or String, so the
			// copy does not share mutable state.
			return (SearchIpPair) super.clone();
		} catch (CloneNotSupportedException e) {
			return new SearchIpPair();
		}
	}
	
	private Long id;
	// IP地址池
	private String endIpAddress;
	private Integer endIpAddressMask;
	private String startIpAddress;
	private Integer startIpAddressMask;
	private Long recordID;

	public Long getId() {
		return id;
	}

	public String getEndIpAddress() {
		return endIpAddress;
	}

	public Integer getEndIpAddressMask() {
		return endIpAddressMask;
	}

	public String getStartIpAddress() {
		return startIpAddress;
	}

	public Integer getStartIpAddressMask() {
		return startIpAddressMask;
	}

	public Long getRecordID() {
		return recordID;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setEndIpAddress(String endIpAddress) {
		this.endIpAddress = endIpAddress;
	}

	public void setEndIpAddressMask(Integer endIpAddressMask) {
		this.endIpAddressMask = endIpAddressMask;
	}

	public void setStartIpAddress(String startIpAddress) {
		this.startIpAddress = startIpAddress;
	}

	public void setStartIpAddressMask(Integer startIpAddressMask) {
		this.startIpAddressMask = startIpAddressMask;
	}

	public void setRecordID(Long recordID) {
		this.recordID = recordID;
	}
	
}
