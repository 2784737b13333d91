/*
 * Describes one scan task: three int counters, start and end timestamps, two status enums, the IP
 * ranges both as a list and as a string, and the SNMP parameters both as an id and as an object.
 * It is a mutable bean with no validation: the counters and timestamps start at 0, and the enums,
 * list, strings and parameter object start null until set.
 */
package com.huawei.nce.analyzer.app.nescan.model;

import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;

import java.util.List;

public class SearchRecord  implements Cloneable{

    private long id;
    /**
     * The explicit 0 here and on searchedNum equals Java's default, so searchIpNum, left without
     * one, also starts at 0.
     */
    private int devsNum = 0;
    private int searchIpNum;
    /**
     * Setting ipPairStrs leaves the searchIpPair list unchanged and the reverse, so the two forms
     * agree only if callers set both.
     */
    private String ipPairStrs;
    private int searchedNum = 0;
    private EnumSearchStatus searchStatus;
    private EnumRecordStatus recordStatus;
    private long tstamp;
    private long tstampEnd;
    /**
     * Likewise stored apart from snmpProtocolPara; setting the object does not update this id.
     */
    private String snmpProtocolParaId;
    private List<SearchIpPair> searchIpPair;
    // 对应snmp的协议参数
    private SnmpProtocolPara snmpProtocolPara;

    /**
     * Shallow copy from Object.clone: the clone shares the searchIpPair list and the
     * SnmpProtocolPara object, so adding a pair to the clone's list also adds it to the
     * original's. Give the clone a new list if the two must differ.
     */
    @Override
    public SearchRecord clone() throws CloneNotSupportedException {
        try {
            return (SearchRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            // falls back to an empty instance
        }

        // An instance made here has zero counters and timestamps and null status, list and
        // parameter fields.
        return new SearchRecord();
    }

    public long getId() {
        return id;
    }

    public int getDevsNum() {
        return devsNum;
    }

    public EnumRecordStatus getRecordStatus() {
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

    public List<SearchIpPair> getSearchIpPair() {
        return searchIpPair;
    }

    public String getIpPairStrs() {
        return ipPairStrs;
    }

    public SnmpProtocolPara getSnmpProtocolPara() {
        return snmpProtocolPara;
    }

    public EnumSearchStatus getSearchStatus() {
        return searchStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDevsNum(int devsNum) {
        this.devsNum = devsNum;
    }

    public void setRecordStatus(EnumRecordStatus recordStatus) {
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

    public void setSearchIpPair(List<SearchIpPair> searchIpPair) {
        this.searchIpPair = searchIpPair;
    }

    public void setIpPairStrs(String ipPairStrs) {
        this.ipPairStrs = ipPairStrs;
    }

    public void setSnmpProtocolPara(SnmpProtocolPara snmpProtocolPara) {
        this.snmpProtocolPara = snmpProtocolPara;
    }

    public void setSearchStatus(EnumSearchStatus searchStatus) {
        this.searchStatus = searchStatus;
    }
}
