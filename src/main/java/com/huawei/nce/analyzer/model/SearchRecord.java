/*
 * One search or scan record: its status, start and end timestamps, counts of IPs searched and
 * devices found, the IP pairs searched, and the SNMP parameters used, given as an id and also as
 * an embedded object. It is bound from JSON field by field and appears in lists inside Page.
 * Setters assign without cross-checks, so, for example, tstampEnd is not forced to follow tstamp,
 * and searchedNum is not capped at searchIpNum. When validated, it cascades into the searchIpPair
 * elements and the snmpProtocolPara object.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SearchRecord {

    @JsonProperty("devsNum")
    @Valid
    private int devsNum = 0;

    /**
     * The upper bound is Long.MAX_VALUE, so only negative timestamps fail validation. The same
     * holds for tstampEnd.
     */
    @JsonProperty("tstamp")
    @Min(0)
    @Max(9223372036854775807L)
    @Valid
    private long tstamp = 0;

    /**
     * Bound by constant name, so an unlisted status string fails deserialization. This field
     * defaults to null rather than NA.
     */
    public enum RecordStatusEnum{
        NA,
        INPROGRESS,
        COMPLETED,
        INTERRUPT,
    };

    @JsonProperty("recordStatus")
    private RecordStatusEnum recordStatus = null;

    @JsonProperty("tstampEnd")
    @Min(0)
    @Max(9223372036854775807L)
    @Valid
    private long tstampEnd = 0;

    /**
     * These bounds span the whole int range, so no value can fail them. Negative counts are
     * therefore accepted for searchIpNum and searchedNum.
     */
    @JsonProperty("searchIpNum")
    @Min(-2147483648)
    @Max(2147483647)
    @Valid
    private int searchIpNum = 0;

    @JsonProperty("searchedNum")
    @Min(-2147483648)
    @Max(2147483647)
    @Valid
    private int searchedNum = 0;

    /**
     * The caps differ by field: 20960 characters for this id, 40960 for ipPairStrs and 4096 for
     * searchStatus. Null passes each of them.
     */
    @JsonProperty("snmpProtocolParaId")
    @Size(min = 0,max = 20960)
    @Valid
    private String snmpProtocolParaId = null;

    @JsonProperty("searchIpPair")
    @Valid
    private List<SearchIpPair> searchIpPair = new ArrayList<SearchIpPair>();

    @JsonProperty("ipPairStrs")
    @Size(min = 0,max = 40960)
    @Valid
    private String ipPairStrs = null;

    /**
     * Validation descends into this object only when it is non-null, and it coexists with
     * snmpProtocolParaId without being kept in sync.
     */
    @JsonProperty("snmpProtocolPara")
    @Valid
    private SnmpProtocolPara snmpProtocolPara = null;

    @JsonProperty("searchStatus")
    @Valid
    @Size(min = 0,max = 4096)
    private String searchStatus = null;

    /**
     * Defaults to 0, so a record read from JSON without an "id" key cannot be told apart from one
     * whose id is really 0.
     */
    @JsonProperty("id")
    @Valid
    private long id = 0;

    @JsonProperty("id")
    public long getId(){
        return id;
    }

    public void setId(long id){
        this.id = id;
    }


    @JsonProperty("devsNum")
    public int getDevsNum(){
        return devsNum;
    }

    public void setDevsNum(int devsNum){
        this.devsNum = devsNum;
    }

    @JsonProperty("recordStatus")
    public RecordStatusEnum getRecordStatus(){
        return recordStatus;
    }

    public void setRecordStatus(RecordStatusEnum recordStatus){
        this.recordStatus = recordStatus;
    }

    @JsonProperty("tstamp")
    public long getTstamp(){
        return tstamp;
    }

    public void setTstamp(long tstamp){
        this.tstamp = tstamp;
    }

    @JsonProperty("tstampEnd")
    public long getTstampEnd(){
        return tstampEnd;
    }

    public void setTstampEnd(long tstampEnd){
        this.tstampEnd = tstampEnd;
    }

    @JsonProperty("searchIpNum")
    public int getSearchIpNum(){
        return searchIpNum;
    }

    public void setSearchIpNum(int searchIpNum){
        this.searchIpNum = searchIpNum;
    }

    @JsonProperty("searchedNum")
    public int getSearchedNum(){
        return searchedNum;
    }

    public void setSearchedNum(int searchedNum){
        this.searchedNum = searchedNum;
    }

    @JsonProperty("snmpProtocolParaId")
    public String getSnmpProtocolParaId(){
        return snmpProtocolParaId;
    }

    public void setSnmpProtocolParaId(String snmpProtocolParaId){
        this.snmpProtocolParaId = snmpProtocolParaId;
    }

    @JsonProperty("searchIpPair")
    public List<SearchIpPair> getSearchIpPair(){
        return searchIpPair;
    }

    public void setSearchIpPair(List<SearchIpPair> searchIpPair){
        this.searchIpPair = searchIpPair;
    }

    @JsonProperty("ipPairStrs")
    public String getIpPairStrs(){
        return ipPairStrs;
    }

    public void setIpPairStrs(String ipPairStrs){
        this.ipPairStrs = ipPairStrs;
    }

    @JsonProperty("snmpProtocolPara")
    public SnmpProtocolPara getSnmpProtocolPara(){
        return snmpProtocolPara;
    }

    public void setSnmpProtocolPara(SnmpProtocolPara snmpProtocolPara){
        this.snmpProtocolPara = snmpProtocolPara;
    }

    @JsonProperty("searchStatus")
    public String getSearchStatus(){
        return searchStatus;
    }

    public void setSearchStatus(String searchStatus){
        this.searchStatus = searchStatus;
    }

}
