/*
 * Holds an event's start and end times plus a base station IP or name, with value-based equality
 * over all three fields. Instances are filled by one of three constructors or by the setters.
 * equals, hashCode and toString all read fields through the getters, so a subclass overriding a
 * getter changes all three at once. No check relates the start time to the end time, and both
 * times may be null.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

public class SubTaskEventData {
    /**
     * Boxed Long, so the no-arg constructor leaves this and the end time null.
     */
    private Long eventStartTime;
    private Long eventEndTime;
    /**
     * Defaults to an empty string, so the no-arg and two-arg constructors leave it non-null. Only
     * the setter or the three-arg constructor can make it null.
     */
    private String baseStationIpOrName = "";

    public SubTaskEventData() {
    }

    /**
     * Leaves baseStationIpOrName at its empty-string default.
     */
    public SubTaskEventData(Long eventStartTime, Long eventEndTime) {
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
    }

    /**
     * Assigns all three fields exactly as passed, with no validation.
     */
    public SubTaskEventData(Long eventStartTime, Long eventEndTime, String baseStationIpOrName) {
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.baseStationIpOrName = baseStationIpOrName;
    }

    public Long getEventStartTime() {
        return this.eventStartTime;
    }

    public Long getEventEndTime() {
        return this.eventEndTime;
    }

    public String getBaseStationIpOrName() {
        return this.baseStationIpOrName;
    }

    public void setEventStartTime(Long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setEventEndTime(Long eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public void setBaseStationIpOrName(String baseStationIpOrName) {
        this.baseStationIpOrName = baseStationIpOrName;
    }

    /**
     * All three fields must match. A null field equals only a null field.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubTaskEventData)) {
            return false;
        } else {
            SubTaskEventData other = (SubTaskEventData) o;
            // The canEqual check keeps equals symmetric when a subclass overrides canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$eventStartTime = this.getEventStartTime();
                Object other$eventStartTime = other.getEventStartTime();
                // Long.equals compares values, so two distinct boxes holding 5L are equal here
                // even though == would not be.
                if (this$eventStartTime == null ? other$eventStartTime != null
                        : !this$eventStartTime.equals(other$eventStartTime)) {
                    return false;
                }
                Object this$eventEndTime = this.getEventEndTime();
                Object other$eventEndTime = other.getEventEndTime();
                if (this$eventEndTime == null ? other$eventEndTime != null
                        : !this$eventEndTime.equals(other$eventEndTime)) {
                    return false;
                }
                Object this$baseStationIpOrName = this.getBaseStationIpOrName();
                Object other$baseStationIpOrName = other.getBaseStationIpOrName();
                // An empty name and a null name are unequal, so an instance from the two-arg
                // constructor never equals one whose name was set to null, even with the same
                // times.
                if (this$baseStationIpOrName == null ? other$baseStationIpOrName != null
                        : !this$baseStationIpOrName.equals(other$baseStationIpOrName)) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Accepts this type and any subclass instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SubTaskEventData;
    }

    /**
     * Uses the same three fields as equals, in a fixed order. A null field contributes 43, so an
     * instance with all three fields null hashes to ((59 + 43) * 59 + 43) * 59 + 43 = 357642.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $eventStartTime = this.getEventStartTime();
        result = result * PRIME + ($eventStartTime == null ? 43 : $eventStartTime.hashCode());
        Object $eventEndTime = this.getEventEndTime();
        result = result * PRIME + ($eventEndTime == null ? 43 : $eventEndTime.hashCode());
        Object $baseStationIpOrName = this.getBaseStationIpOrName();
        // The empty-string default hashes to 0 under String.hashCode, so it contributes 0 where a
        // null name contributes 43.
        result = result * PRIME + ($baseStationIpOrName == null ? 43 : $baseStationIpOrName.hashCode());
        return result;
    }

    public String toString() {
        // Null fields print as "null", while the empty default prints nothing after
        // "baseStationIpOrName=".
        return "SubTaskEventData(eventStartTime=" + this.getEventStartTime() + ", eventEndTime=" + this.getEventEndTime() + ", baseStationIpOrName=" + this.getBaseStationIpOrName() + ")";
    }
}
