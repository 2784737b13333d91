/*
 * Carries one address range of a search as JSON. Jackson binds the four fields directly, because
 * field visibility is ANY and getter and setter detection is off. The @JsonProperty on each getter
 * names the same key as its field, so a rename must change both places together. Unknown keys are
 * dropped instead of failing the read, and @Valid asks bean validation to descend into the nested
 * addresses.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

/**
 * A start and end address with an id and recordID. Unknown JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SearchIpPair {
    @JsonProperty("id")
    @Min(-9223372036854775808L)
    @Max(9223372036854775807L)
    @Valid
    private long id = 0;

    /**
     * Same full-long bounds as id; stays 0 if the JSON has no recordID key.
     */
    @JsonProperty("recordID")
    @Min(-9223372036854775808L)
    @Max(9223372036854775807L)
    @Valid
    private long recordID = 0;

    @JsonProperty("startIpAddress")
    @Valid
    private IPAddress startIpAddress = null;

    /**
     * Set on its own, apart from startIpAddress; this class does not relate the two values.
     */
    @JsonProperty("endIpAddress")
    @Valid
    private IPAddress endIpAddress = null;

    @JsonProperty("id")
    public long getId(){
        return id;
    }

    public void setId(long id){
        this.id = id;
    }

    @JsonProperty("recordID")
    public long getRecordID(){
        return recordID;
    }

    public void setRecordID(long recordID){
        this.recordID = recordID;
    }

    @JsonProperty("startIpAddress")
    public IPAddress getStartIpAddress(){
        return startIpAddress;
    }

    public void setStartIpAddress(IPAddress startIpAddress){
        this.startIpAddress = startIpAddress;
    }

    @JsonProperty("endIpAddress")
    public IPAddress getEndIpAddress(){
        return endIpAddress;
    }

    public void setEndIpAddress(IPAddress endIpAddress){
        this.endIpAddress = endIpAddress;
    }

}
