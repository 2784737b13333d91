/*
 * Mutable record for one tagged window of a network element, with start and end in seconds and the
 * element id written to JSON as ne-id. equals and hashCode compare all four fields by value, and
 * canEqual lets a subclass refuse equality with this class.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.kpitag.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SetTaggingDataInput {

    // 开始时间（秒）
    private long startTime;

    // 结束时间（秒）
    private long endTime;

    private int taggingType;

    @JsonProperty("ne-id")
    private String neId;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTaggingType() {
        return taggingType;
    }

    public String getNeId() {
        return neId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTaggingType(int taggingType) {
        this.taggingType = taggingType;
    }

    @JsonProperty("ne-id")
    public void setNeId(String neId) {
        this.neId = neId;
    }

    /**
     * Both sides must accept each other through canEqual, so equality stays symmetric if a
     * subclass overrides it.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SetTaggingDataInput)) {
            return false;
        }
        final SetTaggingDataInput other = (SetTaggingDataInput) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getStartTime() != other.getStartTime()) {
            return false;
        }
        if (this.getEndTime() != other.getEndTime()) {
            return false;
        }
        if (this.getTaggingType() != other.getTaggingType()) {
            return false;
        }
        final Object this$neId = this.getNeId();
        final Object other$neId = other.getNeId();
        if (this$neId == null ? other$neId != null : !this$neId.equals(other$neId)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SetTaggingDataInput;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $startTime = this.getStartTime();
        // Each long is folded to an int by XOR-ing its high and low 32 bits. A null neId adds the
        // constant 43, so two records with no element id and equal other fields hash the same.
        result = result * PRIME + (int) ($startTime >>> 32 ^ $startTime);
        final long $endTime = this.getEndTime();
        result = result * PRIME + (int) ($endTime >>> 32 ^ $endTime);
        result = result * PRIME + this.getTaggingType();
        final Object $neId = this.getNeId();
        result = result * PRIME + ($neId == null ? 43 : $neId.hashCode());
        return result;
    }
}
