package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * Describes one device discovery run with its address ranges and progress counters. Unknown keys
 * are ignored, and fields are bound directly, so the setters are bypassed on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MOSearchRecord {

    @Valid
    @JsonProperty("id")
    private long id = 0;

    @Valid
    @JsonProperty("devsNum")
    private int devsNum = 0;

    /**
     * NA is distinct from null. recordStatus below defaults to null, not NA.
     */
    public enum RecordStatusEnum {
        NA,
        INPROGRESS,
        COMPLETED,
        INTERRUPT
    }

    @JsonProperty("recordStatus")
    private RecordStatusEnum recordStatus = null;

    /**
     * Both timestamps stay 0 when their key is absent, because primitives cannot hold null.
     */
    @Valid
    @JsonProperty("tstamp")
    private long tstamp = 0;

    @Valid
    @JsonProperty("tstampEnd")
    private long tstampEnd = 0;

    /**
     * searchIpNum and searchedNum are set independently, and nothing here keeps searchedNum at or
     * below searchIpNum. Example: a 256-address range with 64 addresses done reads searchIpNum 256
     * and searchedNum 64.
     */
    @Valid
    @JsonProperty("searchIpNum")
    private int searchIpNum = 0;

    @Valid
    @JsonProperty("searchedNum")
    private int searchedNum = 0;

    @Valid
    @JsonProperty("snmpProtocolParaId")
    private String snmpProtocolParaId = null;

    @Valid
    @JsonProperty("searchIpPair")
    private List<MOSearchIpPair> searchIpPair = new ArrayList<MOSearchIpPair>();

    /**
     * This field holds another MOSearchRecord, so the JSON can nest to any depth. A record must
     * not reference itself or an ancestor here, because serialization follows this reference
     * recursively.
     */
    @Valid
    @JsonProperty("snmpProtocolPara")
    private MOSearchRecord snmpProtocolPara = null;

    /**
     * This free-form string is separate from recordStatus, and neither value is derived from the
     * other here.
     */
    @Valid
    @JsonProperty("searchStatus")
    private String searchStatus = null;

    /**
     * Get id
     * 
     * @return id
     **/
    @JsonProperty("id")
    public long getId() {
        return id;
    }

    /**
     * Id
     *
     * @param id
     *            Device discovery record ID
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Get devsNum
     * 
     * @return devsNum
     **/
    @JsonProperty("devsNum")
    public int getDevsNum() {
        return devsNum;
    }

    /**
     * DevsNum
     *
     * @param devsNum
     *            Number of devices discovered
     */
    public void setDevsNum(int devsNum) {
        this.devsNum = devsNum;
    }

    /**
     * Get recordStatus
     * 
     * @return recordStatus
     **/
    @JsonProperty("recordStatus")
    public RecordStatusEnum getRecordStatus() {
        return recordStatus;
    }

    /**
     * RecordStatus
     *
     * @param recordStatus
     *            Device discovery record status
     */
    public void setRecordStatus(RecordStatusEnum recordStatus) {
        this.recordStatus = recordStatus;
    }

    /**
     * Get tstamp
     * 
     * @return tstamp
     **/
    @JsonProperty("tstamp")
    public long getTstamp() {
        return tstamp;
    }

    /**
     * Tstamp
     *
     * @param tstamp
     *            Start time of device discovery
     */
    public void setTstamp(long tstamp) {
        this.tstamp = tstamp;
    }

    /**
     * Get tstampEnd
     * 
     * @return tstampEnd
     **/
    @JsonProperty("tstampEnd")
    public long getTstampEnd() {
        return tstampEnd;
    }

    /**
     * TstampEnd
     *
     * @param tstampEnd
     *            End time of device recognition
     */
    public void setTstampEnd(long tstampEnd) {
        this.tstampEnd = tstampEnd;
    }

    /**
     * Get searchIpNum
     * 
     * @return searchIpNum
     **/
    @JsonProperty("searchIpNum")
    public int getSearchIpNum() {
        return searchIpNum;
    }

    /**
     * SearchIpNum
     *
     * @param searchIpNum
     *            Number of IP addresses that need to discover devices
     */
    public void setSearchIpNum(int searchIpNum) {
        this.searchIpNum = searchIpNum;
    }

    /**
     * Get searchedNum
     * 
     * @return searchedNum
     **/
    @JsonProperty("searchedNum")
    public int getSearchedNum() {
        return searchedNum;
    }

    /**
     * SearchedNum
     *
     * @param searchedNum
     *            Number of IP addresses that have been automatically detected
     */
    public void setSearchedNum(int searchedNum) {
        this.searchedNum = searchedNum;
    }

    /**
     * Get snmpProtocolParaId
     * 
     * @return snmpProtocolParaId
     **/
    @JsonProperty("snmpProtocolParaId")
    public String getSnmpProtocolParaId() {
        return snmpProtocolParaId;
    }

    /**
     * SnmpProtocolParaId
     *
     * @param snmpProtocolParaId
     *            SNMP protocol parameters\n When the SNMP protocol parameter is modified or deleted, if the parameter
     *            is used for GUI device query, it will be referenced or manually recognized.\n If necessary, use
     *            parameter values that are newer than the date specified during device discovery.
     */
    public void setSnmpProtocolParaId(String snmpProtocolParaId) {
        this.snmpProtocolParaId = snmpProtocolParaId;
    }

    /**
     * Get searchIpPair
     * 
     * @return searchIpPair
     **/
    @JsonProperty("searchIpPair")
    public List<MOSearchIpPair> getSearchIpPair() {
        // This returns the live list, so edits made through it change this record.
        return searchIpPair;
    }

    /**
     * SearchIpPair
     *
     * @param searchIpPair
     *            Device discovery record IP address field
     */
    public void setSearchIpPair(List<MOSearchIpPair> searchIpPair) {
        this.searchIpPair = searchIpPair;
    }

    /**
     * Get snmpProtocolPara
     * 
     * @return snmpProtocolPara
     **/
    @JsonProperty("snmpProtocolPara")
    public MOSearchRecord getSnmpProtocolPara() {
        return snmpProtocolPara;
    }

    /**
     * SnmpProtocolPara
     *
     * @param snmpProtocolPara
     *            SNMP protocol parameters\n When the SNMP protocol parameter is modified or deleted, if the parameter
     *            is used for GUI device query, it will be referenced or manually recognized.\n If necessary, use
     *            parameter values that are newer than the date specified during device discovery.
     */
    public void setSnmpProtocolPara(MOSearchRecord snmpProtocolPara) {
        this.snmpProtocolPara = snmpProtocolPara;
    }

    /**
     * Get searchStatus
     * 
     * @return searchStatus
     **/
    @JsonProperty("searchStatus")
    public String getSearchStatus() {
        return searchStatus;
    }

    /**
     * SearchStatus
     *
     * @param searchStatus
     *            Device recognition status
     */
    public void setSearchStatus(String searchStatus) {
        this.searchStatus = searchStatus;
    }

}
