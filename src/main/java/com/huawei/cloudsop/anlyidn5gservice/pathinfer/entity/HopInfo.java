/*
 * Jackson-mapped record of one hop in an LSP path. It reads hyphenated JSON keys such as hop-index
 * and ltp-ip into camel-case fields. LspInfo holds a list of these, and toString lists every field
 * by reflection.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.HopIncType;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.SegementIdType;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HopInfo {
    /**
     * Boxed Integer, so a missing hop-index stays null, and unboxing it into an int unchecked
     * throws NullPointerException.
     */
    @JsonProperty("hop-index")
    private Integer hopIndex;

    @JsonProperty("ltp-ip")
    private String ltpIp;

    @JsonProperty("ltp-resid")
    private String ltpResId;

    @JsonProperty("lsr-id")
    private String lsrId;

    @JsonProperty("ne-resid")
    private String neResId;

    /**
     * Also boxed: an absent segment-id is null rather than 0, which keeps no segment apart from
     * segment 0.
     */
    @JsonProperty("segment-id")
    private Integer segmentId;

    /**
     * How the JSON text maps to constants depends on the SegementIdType enum.
     */
    @JsonProperty("segment-id-type")
    private SegementIdType segmentIdType;

    @JsonProperty("hop-inc-type")
    private HopIncType hopIncType;

    private boolean flagHopInfo;


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public Integer getHopIndex() {
        return hopIndex;
    }

    public String getLtpIp() {
        return ltpIp;
    }

    public String getLtpResId() {
        return ltpResId;
    }

    public String getLsrId() {
        return lsrId;
    }

    public String getNeResId() {
        return neResId;
    }

    public Integer getSegmentId() {
        return segmentId;
    }

    public SegementIdType getSegmentIdType() {
        return segmentIdType;
    }

    public HopIncType getHopIncType() {
        return hopIncType;
    }

    public boolean isFlagHopInfo() {
        return flagHopInfo;
    }

    /**
     * Each setter repeats its field's key, so reading JSON uses the same hyphenated name as
     * writing.
     */
    @JsonProperty("hop-index")
    public void setHopIndex(Integer hopIndex) {
        this.hopIndex = hopIndex;
    }

    @JsonProperty("ltp-ip")
    public void setLtpIp(String ltpIp) {
        this.ltpIp = ltpIp;
    }

    @JsonProperty("ltp-resid")
    public void setLtpResId(String ltpResId) {
        this.ltpResId = ltpResId;
    }

    @JsonProperty("lsr-id")
    public void setLsrId(String lsrId) {
        this.lsrId = lsrId;
    }

    @JsonProperty("ne-resid")
    public void setNeResId(String neResId) {
        this.neResId = neResId;
    }

    @JsonProperty("segment-id")
    public void setSegmentId(Integer segmentId) {
        this.segmentId = segmentId;
    }

    @JsonProperty("segment-id-type")
    public void setSegmentIdType(SegementIdType segmentIdType) {
        this.segmentIdType = segmentIdType;
    }

    @JsonProperty("hop-inc-type")
    public void setHopIncType(HopIncType hopIncType) {
        this.hopIncType = hopIncType;
    }

    public void setFlagHopInfo(boolean flagHopInfo) {
        this.flagHopInfo = flagHopInfo;
    }
}
