/*
 * Holds one resource-prediction entry mapped to JSON by Jackson annotations. Each of the 22 fields
 * is bound to a fixed property name by @JsonProperty on both the field and its setter, so Java
 * names can differ from payload keys. Getters and setters only read and write the fields, with no
 * validation or conversion, and the history and prediction series stay as raw strings. Value
 * equality, hashing and the text form all cover the same 22 fields, so two instances holding
 * identical values compare equal and hash alike.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.riskpredict.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Payload keys with no matching property are skipped during deserialization instead of failing the
 * read, so extra keys from the source do not break parsing. A key misspelled in an annotation
 * below is ignored in the same silent way, and its field keeps its default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourcePredictionData {

    @JsonProperty("timeId")
    private long timeId;

    @JsonProperty("resId")
    private String resId;

    /**
     * Primitive fields like this one stay 0 when their key is absent, so a zero cannot be told
     * apart from a missing value; the same holds for every int, long and double field here, while
     * String fields stay null.
     */
    @JsonProperty("period")
    private int period;

    @JsonProperty("attributeId")
    private String attributeId;

    @JsonProperty("chassisId")
    private int chassisId;

    /**
     * The payload key is "class", a Java reserved word, so it is bound to neClass instead; the
     * setter carries the same key, and toString labels the value neClass rather than class.
     */
    @JsonProperty("class")
    private String neClass;

    @JsonProperty("collectInterval")
    private int collectInterval;

    /**
     * Kept as the raw payload text; nothing here splits or parses it, and it takes part in equals
     * and hashCode by plain string comparison.
     */
    @JsonProperty("historyValue")
    private String historyValue;

    @JsonProperty("moduleId")
    private long moduleId;

    @JsonProperty("objectId")
    private String objectId;

    @JsonProperty("overThresholdDays")
    private int overThresholdDays;

    @JsonProperty("predictNum")
    private int predictNum;

    @JsonProperty("predictPeriod")
    private int predictPeriod;

    /**
     * Stored unparsed like predictValue and historyValue, so two series that differ only in
     * formatting, such as spacing, make otherwise identical objects unequal.
     */
    @JsonProperty("predictStdValue")
    private String predictStdValue;

    @JsonProperty("predictValue")
    private String predictValue;

    @JsonProperty("sequenceId")
    private long sequenceId;

    @JsonProperty("slotId")
    private int slotId;

    @JsonProperty("state")
    private String state;

    @JsonProperty("subClass")
    private String subClass;

    /**
     * Compared in equals with Double.compare and hashed from doubleToLongBits, so NaN equals NaN
     * while 0.0 and -0.0 differ; both methods treat these cases alike, which keeps the hashes of
     * equal objects equal.
     */
    @JsonProperty("threshold")
    private double threshold;

    @JsonProperty("uploadTime")
    private long uploadTime;

    @JsonProperty("valueType")
    private String valueType;

    public long getTimeId() {
        return timeId;
    }

    public String getResId() {
        return resId;
    }

    public int getPeriod() {
        return period;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public int getChassisId() {
        return chassisId;
    }

    public String getNeClass() {
        return neClass;
    }

    public int getCollectInterval() {
        return collectInterval;
    }

    public String getHistoryValue() {
        return historyValue;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getOverThresholdDays() {
        return overThresholdDays;
    }

    public int getPredictNum() {
        return predictNum;
    }

    public int getPredictPeriod() {
        return predictPeriod;
    }

    public String getPredictStdValue() {
        return predictStdValue;
    }

    public String getPredictValue() {
        return predictValue;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    public int getSlotId() {
        return slotId;
    }

    public String getState() {
        return state;
    }

    public String getSubClass() {
        return subClass;
    }

    public double getThreshold() {
        return threshold;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getValueType() {
        return valueType;
    }

    @JsonProperty("timeId")
    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }

    @JsonProperty("resId")
    public void setResId(String resId) {
        this.resId = resId;
    }

    @JsonProperty("period")
    public void setPeriod(int period) {
        this.period = period;
    }

    @JsonProperty("attributeId")
    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    @JsonProperty("chassisId")
    public void setChassisId(int chassisId) {
        this.chassisId = chassisId;
    }

    @JsonProperty("class")
    public void setNeClass(String neClass) {
        this.neClass = neClass;
    }

    @JsonProperty("collectInterval")
    public void setCollectInterval(int collectInterval) {
        this.collectInterval = collectInterval;
    }

    @JsonProperty("historyValue")
    public void setHistoryValue(String historyValue) {
        this.historyValue = historyValue;
    }

    @JsonProperty("moduleId")
    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    @JsonProperty("objectId")
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("overThresholdDays")
    public void setOverThresholdDays(int overThresholdDays) {
        this.overThresholdDays = overThresholdDays;
    }

    @JsonProperty("predictNum")
    public void setPredictNum(int predictNum) {
        this.predictNum = predictNum;
    }

    @JsonProperty("predictPeriod")
    public void setPredictPeriod(int predictPeriod) {
        this.predictPeriod = predictPeriod;
    }

    @JsonProperty("predictStdValue")
    public void setPredictStdValue(String predictStdValue) {
        this.predictStdValue = predictStdValue;
    }

    @JsonProperty("predictValue")
    public void setPredictValue(String predictValue) {
        this.predictValue = predictValue;
    }

    @JsonProperty("sequenceId")
    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }

    @JsonProperty("slotId")
    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    @JsonProperty("state")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("subClass")
    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }

    @JsonProperty("threshold")
    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    @JsonProperty("uploadTime")
    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    @JsonProperty("valueType")
    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * Compares all 22 fields in declaration order and returns false at the first difference. Every
     * field is mutable and takes part, so changing one after the object is stored as a HashMap key
     * or HashSet element makes it unfindable there.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof ResourcePredictionData)) return false;
        final ResourcePredictionData other = (ResourcePredictionData) o;
        // Asks the other object whether it accepts this one; a subclass that narrows canEqual then
        // rejects a base instance from both sides, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getTimeId() != other.getTimeId()) return false;
        final Object this$resId = this.getResId();
        final Object other$resId = other.getResId();
        // Null-safe comparison: two nulls are equal, and null against a value is not; the same
        // pattern repeats for every String field below.
        if (this$resId == null ? other$resId != null : !this$resId.equals(other$resId)) return false;
        if (this.getPeriod() != other.getPeriod()) return false;
        final Object this$attributeId = this.getAttributeId();
        final Object other$attributeId = other.getAttributeId();
        if (this$attributeId == null ? other$attributeId != null : !this$attributeId.equals(other$attributeId))
            return false;
        if (this.getChassisId() != other.getChassisId()) return false;
        final Object this$neClass = this.getNeClass();
        final Object other$neClass = other.getNeClass();
        if (this$neClass == null ? other$neClass != null : !this$neClass.equals(other$neClass)) return false;
        if (this.getCollectInterval() != other.getCollectInterval()) return false;
        final Object this$historyValue = this.getHistoryValue();
        final Object other$historyValue = other.getHistoryValue();
        if (this$historyValue == null ? other$historyValue != null : !this$historyValue.equals(other$historyValue))
            return false;
        if (this.getModuleId() != other.getModuleId()) return false;
        final Object this$objectId = this.getObjectId();
        final Object other$objectId = other.getObjectId();
        if (this$objectId == null ? other$objectId != null : !this$objectId.equals(other$objectId)) return false;
        if (this.getOverThresholdDays() != other.getOverThresholdDays()) return false;
        if (this.getPredictNum() != other.getPredictNum()) return false;
        if (this.getPredictPeriod() != other.getPredictPeriod()) return false;
        final Object this$predictStdValue = this.getPredictStdValue();
        final Object other$predictStdValue = other.getPredictStdValue();
        if (this$predictStdValue == null ? other$predictStdValue != null : !this$predictStdValue.equals(other$predictStdValue))
            return false;
        final Object this$predictValue = this.getPredictValue();
        final Object other$predictValue = other.getPredictValue();
        if (this$predictValue == null ? other$predictValue != null : !this$predictValue.equals(other$predictValue))
            return false;
        if (this.getSequenceId() != other.getSequenceId()) return false;
        if (this.getSlotId() != other.getSlotId()) return false;
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        final Object this$subClass = this.getSubClass();
        final Object other$subClass = other.getSubClass();
        if (this$subClass == null ? other$subClass != null : !this$subClass.equals(other$subClass)) return false;
        if (Double.compare(this.getThreshold(), other.getThreshold()) != 0) return false;
        if (this.getUploadTime() != other.getUploadTime()) return false;
        final Object this$valueType = this.getValueType();
        final Object other$valueType = other.getValueType();
        if (this$valueType == null ? other$valueType != null : !this$valueType.equals(other$valueType)) return false;
        return true;
    }

    /**
     * Used by equals for the symmetry check; a subclass that adds fields would override it to
     * accept only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ResourcePredictionData;
    }

    @Override
    public int hashCode() {
        // 59 is the running multiplier and 43 is the contribution of a null String, which matches
        // equals treating two nulls as equal.
        final int PRIME = 59;
        int result = 1;
        final long $timeId = this.getTimeId();
        // Folds the upper 32 bits into the lower before the int cast. For example, timeId
        // 4294967297 (high word 1, low word 1) gives 1 XOR 4294967297 = 4294967296, and the cast
        // keeps the low 32 bits, 0.
        result = result * PRIME + (int) ($timeId >>> 32 ^ $timeId);
        final Object $resId = this.getResId();
        result = result * PRIME + ($resId == null ? 43 : $resId.hashCode());
        result = result * PRIME + this.getPeriod();
        final Object $attributeId = this.getAttributeId();
        result = result * PRIME + ($attributeId == null ? 43 : $attributeId.hashCode());
        result = result * PRIME + this.getChassisId();
        final Object $neClass = this.getNeClass();
        result = result * PRIME + ($neClass == null ? 43 : $neClass.hashCode());
        result = result * PRIME + this.getCollectInterval();
        final Object $historyValue = this.getHistoryValue();
        result = result * PRIME + ($historyValue == null ? 43 : $historyValue.hashCode());
        final long $moduleId = this.getModuleId();
        result = result * PRIME + (int) ($moduleId >>> 32 ^ $moduleId);
        final Object $objectId = this.getObjectId();
        result = result * PRIME + ($objectId == null ? 43 : $objectId.hashCode());
        result = result * PRIME + this.getOverThresholdDays();
        result = result * PRIME + this.getPredictNum();
        result = result * PRIME + this.getPredictPeriod();
        final Object $predictStdValue = this.getPredictStdValue();
        result = result * PRIME + ($predictStdValue == null ? 43 : $predictStdValue.hashCode());
        final Object $predictValue = this.getPredictValue();
        result = result * PRIME + ($predictValue == null ? 43 : $predictValue.hashCode());
        final long $sequenceId = this.getSequenceId();
        result = result * PRIME + (int) ($sequenceId >>> 32 ^ $sequenceId);
        result = result * PRIME + this.getSlotId();
        final Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        final Object $subClass = this.getSubClass();
        result = result * PRIME + ($subClass == null ? 43 : $subClass.hashCode());
        // Hashing the bit pattern instead of casting the value keeps thresholds such as 1.5 and
        // 1.9 apart, where a cast to long would turn both into 1.
        final long $threshold = Double.doubleToLongBits(this.getThreshold());
        result = result * PRIME + (int) ($threshold >>> 32 ^ $threshold);
        final long $uploadTime = this.getUploadTime();
        result = result * PRIME + (int) ($uploadTime >>> 32 ^ $uploadTime);
        final Object $valueType = this.getValueType();
        result = result * PRIME + ($valueType == null ? 43 : $valueType.hashCode());
        // The int multiplications overflow and wrap silently, so negative results are normal;
        // changing the order of the steps changes every hash value.
        return result;
    }

    /**
     * Prints every field, with nulls shown as "null"; the history and prediction strings appear in
     * full, so the output grows with those series.
     */
    public String toString() {
        return "ResourcePredictionData(timeId=" + this.getTimeId() + ", resId=" + this.getResId() + ", period=" + this.getPeriod() + ", attributeId=" + this.getAttributeId() + ", chassisId=" + this.getChassisId() + ", neClass=" + this.getNeClass() + ", collectInterval=" + this.getCollectInterval() + ", historyValue=" + this.getHistoryValue() + ", moduleId=" + this.getModuleId() + ", objectId=" + this.getObjectId() + ", overThresholdDays=" + this.getOverThresholdDays() + ", predictNum=" + this.getPredictNum() + ", predictPeriod=" + this.getPredictPeriod() + ", predictStdValue=" + this.getPredictStdValue() + ", predictValue=" + this.getPredictValue() + ", sequenceId=" + this.getSequenceId() + ", slotId=" + this.getSlotId() + ", state=" + this.getState() + ", subClass=" + this.getSubClass() + ", threshold=" + this.getThreshold() + ", uploadTime=" + this.getUploadTime() + ", valueType=" + this.getValueType() + ")";
    }
}
