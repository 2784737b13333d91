/*
 * Holds one abnormal-identification record bound from JSON, and gives it value equality, hashing
 * and a text form over its fifteen fields. Jackson builds an instance with the no-arg constructor
 * and fills it through the annotated setters. Keys match the field names, except for neClass,
 * which is bound to "class". equals, hashCode and toString read every field through the getters,
 * and equals first asks the other object's canEqual before comparing any field. Every field is
 * mutable, so equals and hashCode see whatever the most recent setter calls left.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One row of abnormal-identification data read from JSON. Unknown keys in the input are skipped
 * instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbnormalIdentifyData {
    /**
     * A key missing from the input leaves this primitive at 0, so an absent timeId cannot be told
     * apart from a real 0. The same holds for every int and long field below.
     */
    @JsonProperty
    private long timeId;

    /**
     * Stays null when the key is absent, like every String field here. Nothing in this class
     * rejects a null or replaces it with a default.
     */
    @JsonProperty
    private String resId;

    @JsonProperty
    private int period;

    @JsonProperty
    private int abnormalDegree;

    @JsonProperty
    private String attributeId;

    @JsonProperty
    private int chassisId;

    /**
     * Maps the JSON key "class" onto neClass, because "class" cannot be a Java field name.
     */
    @JsonProperty(value = "class")
    private String neClass;

    @JsonProperty
    private int collectInterval;

    @JsonProperty
    private long moduleId;

    @JsonProperty
    private String objectId;

    @JsonProperty
    private long sequenceId;

    @JsonProperty
    private int slotId;

    @JsonProperty
    private String state;

    @JsonProperty
    private String subClass;

    @JsonProperty
    private long uploadTime;

    /**
     * Jackson needs this no-arg constructor to create the instance before it fills the properties.
     */
    public AbnormalIdentifyData() {
    }


    /**
     * equals, hashCode and toString call these getters instead of reading the fields, so a
     * subclass that overrides a getter also changes what those three methods compute.
     */
    public long getTimeId() {
        return this.timeId;
    }

    public String getResId() {
        return this.resId;
    }

    public int getPeriod() {
        return this.period;
    }

    public int getAbnormalDegree() {
        return this.abnormalDegree;
    }

    public String getAttributeId() {
        return this.attributeId;
    }

    public int getChassisId() {
        return this.chassisId;
    }

    public String getNeClass() {
        return this.neClass;
    }

    public int getCollectInterval() {
        return this.collectInterval;
    }

    public long getModuleId() {
        return this.moduleId;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public long getSequenceId() {
        return this.sequenceId;
    }

    public int getSlotId() {
        return this.slotId;
    }

    public String getState() {
        return this.state;
    }

    public String getSubClass() {
        return this.subClass;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    /**
     * The setter and the field carry the same implicit name, so Jackson merges them into one
     * property and assigns the value through this setter during deserialization.
     */
    @JsonProperty
    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }

    @JsonProperty
    public void setResId(String resId) {
        this.resId = resId;
    }

    @JsonProperty
    public void setPeriod(int period) {
        this.period = period;
    }

    @JsonProperty
    public void setAbnormalDegree(int abnormalDegree) {
        // There is no range check here: any int, negative values included, is stored exactly as
        // given.
        this.abnormalDegree = abnormalDegree;
    }

    @JsonProperty
    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    @JsonProperty
    public void setChassisId(int chassisId) {
        this.chassisId = chassisId;
    }

    /**
     * Must keep the same "class" name as the field, so Jackson treats them as one property and not
     * two.
     */
    @JsonProperty(value = "class")
    public void setNeClass(String neClass) {
        this.neClass = neClass;
    }

    @JsonProperty
    public void setCollectInterval(int collectInterval) {
        this.collectInterval = collectInterval;
    }

    @JsonProperty
    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    @JsonProperty
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty
    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }

    @JsonProperty
    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    @JsonProperty
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty
    public void setSubClass(String subClass) {
        this.subClass = subClass;
    }

    @JsonProperty
    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Value equality over all fifteen fields, where two null strings count as equal. Any field
     * added here must also go into hashCode, or equal objects may hash differently.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AbnormalIdentifyData)) {
            // Also reached when o is null, because instanceof is false for null, so equals(null)
            // returns false instead of throwing.
            return false;
        } else {
            AbnormalIdentifyData other = (AbnormalIdentifyData) o;
            // canEqual lets a subclass that overrides it refuse equality with this class, which
            // keeps equals symmetric in both directions.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getTimeId() != other.getTimeId()) {
                return false;
            } else {
                // Labelled block: break leaves it when both values are null or equal. Otherwise
                // control falls through to return false.
                resIdCheck:
                {
                    Object this$resId = this.getResId();
                    Object other$resId = other.getResId();
                    if (this$resId == null) {
                        if (other$resId == null) {
                            break resIdCheck;
                        }
                    } else if (this$resId.equals(other$resId)) {
                        break resIdCheck;
                    }

                    return false;
                }

                // Checks run in field declaration order and return at the first mismatch, so once
                // one field differs, the getters for later fields are not called.
                if (this.getPeriod() != other.getPeriod()) {
                    return false;
                } else if (this.getAbnormalDegree() != other.getAbnormalDegree()) {
                    return false;
                } else {
                    attributeIdCheck:
                    {
                        Object this$attributeId = this.getAttributeId();
                        Object other$attributeId = other.getAttributeId();
                        if (this$attributeId == null) {
                            if (other$attributeId == null) {
                                break attributeIdCheck;
                            }
                        } else if (this$attributeId.equals(other$attributeId)) {
                            break attributeIdCheck;
                        }

                        return false;
                    }

                    if (this.getChassisId() != other.getChassisId()) {
                        return false;
                    } else {
                        neClassCheck:
                        {
                            Object this$neClass = this.getNeClass();
                            Object other$neClass = other.getNeClass();
                            if (this$neClass == null) {
                                if (other$neClass == null) {
                                    break neClassCheck;
                                }
                            } else if (this$neClass.equals(other$neClass)) {
                                break neClassCheck;
                            }

                            return false;
                        }

                        if (this.getCollectInterval() != other.getCollectInterval()) {
                            return false;
                        } else if (this.getModuleId() != other.getModuleId()) {
                            return false;
                        } else {
                            objectIdCheck:
                            {
                                Object this$objectId = this.getObjectId();
                                Object other$objectId = other.getObjectId();
                                if (this$objectId == null) {
                                    if (other$objectId == null) {
                                        break objectIdCheck;
                                    }
                                } else if (this$objectId.equals(other$objectId)) {
                                    break objectIdCheck;
                                }

                                return false;
                            }

                            if (this.getSequenceId() != other.getSequenceId()) {
                                return false;
                            } else if (this.getSlotId() != other.getSlotId()) {
                                return false;
                            } else {
                                stateCheck:
                                {
                                    Object this$state = this.getState();
                                    Object other$state = other.getState();
                                    if (this$state == null) {
                                        if (other$state == null) {
                                            break stateCheck;
                                        }
                                    } else if (this$state.equals(other$state)) {
                                        break stateCheck;
                                    }

                                    return false;
                                }

                                // Same null rule as the labelled blocks above, written with direct
                                // returns.
                                Object this$subClass = this.getSubClass();
                                Object other$subClass = other.getSubClass();
                                if (this$subClass == null) {
                                    if (other$subClass != null) {
                                        return false;
                                    }
                                } else if (!this$subClass.equals(other$subClass)) {
                                    return false;
                                }

                                if (this.getUploadTime() != other.getUploadTime()) {
                                    return false;
                                } else {
                                    // Reached only when all fifteen fields matched. For example,
                                    // two objects that differ only in uploadTime return false at
                                    // the check just above.
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A subclass that adds fields should override this, so its instances never compare equal to a
     * plain AbnormalIdentifyData.
     */
    protected boolean canEqual(final Object other) {
        // Unless a subclass overrides it, this accepts any subclass instance too, so a plain
        // instance and a subclass instance with equal fields compare equal.
        return other instanceof AbnormalIdentifyData;
    }

    /**
     * Folds every field with multiplier 59, and a null string adds 43. Because every field is
     * mutable and feeds the hash, an object changed after being stored in a HashSet, or used as a
     * HashMap key, can no longer be found there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running total by 59 and then adds the next field's
        // contribution, so the same values placed in different fields usually give different
        // hashes.
        int PRIME = 59;
        // Starting from 1 instead of 0 means the leading zero-valued fields still change the
        // result. For example, a timeId of 0 gives 1*59+0 = 59 after the first step.
        int result = 1;
        long $timeId = this.getTimeId();
        // A long is folded by XOR of its high and low halves, then cut to int. For example,
        // 0x1_00000002 gives 0x1_00000003, so 3 is added.
        result = result * PRIME + (int) ($timeId >>> 32 ^ $timeId);
        Object $resId = this.getResId();
        // Continuing that example, a null resId gives 59*59+43 = 3524. Note that a String whose
        // own hashCode happens to be 43 contributes the same as null.
        result = result * PRIME + ($resId == null ? 43 : $resId.hashCode());
        // Int fields are added as they are. A period of 5 adds exactly 5 after the multiplication.
        result = result * PRIME + this.getPeriod();
        result = result * PRIME + this.getAbnormalDegree();
        Object $attributeId = this.getAttributeId();
        result = result * PRIME + ($attributeId == null ? 43 : $attributeId.hashCode());
        result = result * PRIME + this.getChassisId();
        Object $neClass = this.getNeClass();
        result = result * PRIME + ($neClass == null ? 43 : $neClass.hashCode());
        result = result * PRIME + this.getCollectInterval();
        long $moduleId = this.getModuleId();
        // Uses the same long fold as timeId. A moduleId of -1 has equal halves, so their XOR is 0
        // and the field adds nothing, just like a moduleId of 0.
        result = result * PRIME + (int) ($moduleId >>> 32 ^ $moduleId);
        Object $objectId = this.getObjectId();
        result = result * PRIME + ($objectId == null ? 43 : $objectId.hashCode());
        long $sequenceId = this.getSequenceId();
        result = result * PRIME + (int) ($sequenceId >>> 32 ^ $sequenceId);
        result = result * PRIME + this.getSlotId();
        Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        Object $subClass = this.getSubClass();
        result = result * PRIME + ($subClass == null ? 43 : $subClass.hashCode());
        long $uploadTime = this.getUploadTime();
        result = result * PRIME + (int) ($uploadTime >>> 32 ^ $uploadTime);
        // The int arithmetic wraps silently on overflow, so the result is often negative. That is
        // expected and does not affect use in hash-based collections.
        return result;
    }

    /**
     * Prints all fifteen fields in declaration order. Null strings print as "null".
     */
    @Override
    public String toString() {
        long timeIdValue = this.getTimeId();
        // A default instance built by the no-arg constructor prints as
        // "AbnormalIdentifyData(timeId=0, resId=null, period=0, ..." with every int and long field
        // at 0 and every String field shown as null.
        return "AbnormalIdentifyData(timeId=" + timeIdValue + ", resId=" + this.getResId() + ", period=" + this.getPeriod() + ", abnormalDegree=" + this.getAbnormalDegree() + ", attributeId=" + this.getAttributeId() + ", chassisId=" + this.getChassisId() + ", neClass=" + this.getNeClass() + ", collectInterval=" + this.getCollectInterval() + ", moduleId=" + this.getModuleId() + ", objectId=" + this.getObjectId() + ", sequenceId=" + this.getSequenceId() + ", slotId=" + this.getSlotId() + ", state=" + this.getState() + ", subClass=" + this.getSubClass() + ", uploadTime=" + this.getUploadTime() + ")";
    }


}
