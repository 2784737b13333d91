package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMIPAddress;

import javax.validation.Valid;

/**
 * Describes one start-to-end address range of a discovery record. Unknown keys are ignored, and
 * fields are bound directly, bypassing the setters on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MOSearchIpPair {

    @Valid
    @JsonProperty("id")
    private long id = 0;

    @Valid
    @JsonProperty("recordID")
    private long recordID = 0;

    @Valid
    @JsonProperty("endIpAddress")
    private SQMIPAddress endIpAddress = null;

    @Valid
    @JsonProperty("startIpAddress")
    private SQMIPAddress startIpAddress = null;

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
     *            Device discovery record IP address field ID
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Get recordID
     * 
     * @return recordID
     **/
    @JsonProperty("recordID")
    public long getRecordID() {
        return recordID;
    }

    /**
     * RecordID
     *
     * @param recordID
     *            Device discovery record ID
     */
    public void setRecordID(long recordID) {
        this.recordID = recordID;
    }

    /**
     * Get endIpAddress
     * 
     * @return endIpAddress
     **/
    @JsonProperty("endIpAddress")
    public SQMIPAddress getEndIpAddress() {
        return endIpAddress;
    }

    /**
     * EndIpAddress
     *
     * @param endIpAddress
     *            End IP
     */
    public void setEndIpAddress(SQMIPAddress endIpAddress) {
        this.endIpAddress = endIpAddress;
    }

    /**
     * Get startIpAddress
     * 
     * @return startIpAddress
     **/
    @JsonProperty("startIpAddress")
    public SQMIPAddress getStartIpAddress() {
        return startIpAddress;
    }

    /**
     * StartIpAddress
     *
     * @param startIpAddress
     *            Start IP
     */
    public void setStartIpAddress(SQMIPAddress startIpAddress) {
        this.startIpAddress = startIpAddress;
    }

}
