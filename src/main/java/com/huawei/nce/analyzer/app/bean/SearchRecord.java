/*
 * Holds one probe run: how many devices and addresses it covers, its status code, the SNMP
 * parameter set it uses (by id and as an object), the IP address pairs to probe, and its start and
 * end timestamps. clone gives a shallow copy, so the copy and the original share the same
 * SnmpProtocolPara object and SearchIpPair list.
 */
package com.huawei.nce.analyzer.app.bean;

import java.util.List;

public class SearchRecord implements Cloneable {
	private Long id;

	// 探测的设备个数：用于记录探测了多少个设备，包括成功或者不能探测的
	private Integer devsnum;

	// 记录状态，0：不执行，1：正在探测，2：完成探测，3：定时任务
	private Integer recordstatus;

	// IP地址池中，实际IP地址个数
	private Integer searchipnum;

	private Integer searchednum;

	private String snmpProtocolParaId;
	private SnmpProtocolPara snmpProtocolPara;

	private List<SearchIpPair> searchIpPair;

	// 本次运行的时间戳
	private Long tstamp;

	// 结束的时间戳
	private Long tstampend;

	public String getSnmpProtocolParaId() {
		return snmpProtocolParaId;
	}

	/**
	 * Trims surrounding whitespace and keeps null as null; for example " 12 " is stored as "12".
	 */
	public void setSnmpProtocolParaId(String snmpProtocolParaId) {
		this.snmpProtocolParaId = snmpProtocolParaId == null ? null : snmpProtocolParaId.trim();
	}

	/**
	 * super.clone copies every field reference; since this class implements Cloneable it does not
	 * throw here, and the catch would only hand back an empty record.
	 */
	@Override
	public SearchRecord clone() throws CloneNotSupportedException {
		try {
			return (SearchRecord) super.clone();
		} catch (CloneNotSupportedException e) {
			return new SearchRecord();
		}
	}

	public Long getId() {
		return id;
	}

	public Integer getDevsnum() {
		return devsnum;
	}

	public Integer getRecordstatus() {
		return recordstatus;
	}

	public Integer getSearchipnum() {
		return searchipnum;
	}

	public Integer getSearchednum() {
		return searchednum;
	}

	public SnmpProtocolPara getSnmpProtocolPara() {
		return snmpProtocolPara;
	}


	public List<SearchIpPair> getSearchIpPair() {
		return searchIpPair;
	}

	public Long getTstamp() {
		return tstamp;
	}

	public Long getTstampend() {
		return tstampend;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDevsnum(Integer devsnum) {
		this.devsnum = devsnum;
	}

	public void setRecordstatus(Integer recordstatus) {
		this.recordstatus = recordstatus;
	}

	public void setSearchipnum(Integer searchipnum) {
		this.searchipnum = searchipnum;
	}

	public void setSearchednum(Integer searchednum) {
		this.searchednum = searchednum;
	}


	public void setSnmpProtocolPara(SnmpProtocolPara snmpProtocolPara) {
		this.snmpProtocolPara = snmpProtocolPara;
	}

	public void setSearchIpPair(List<SearchIpPair> searchIpPair) {
		this.searchIpPair = searchIpPair;
	}

	public void setTstamp(Long tstamp) {
		this.tstamp = tstamp;
	}

	public void setTstampend(Long tstampend) {
		this.tstampend = tstampend;
	}
}
