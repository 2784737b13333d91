/*
 * Carries a start time and an end time as primitive longs. Outside the package, instances come
 * from builder(), because the constructor is package-private; any value not set on the builder
 * stays 0. Nothing checks that the start comes before the end, and the setters can change either
 * value after build.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query;

public class TimeRange {
    private long startTime;
    private long endTime;

    TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static TimeRangeBuilder builder() {
        return new TimeRangeBuilder();
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String toString() {
        return "TimeRange(startTime=" + getStartTime() + ", endTime=" + getEndTime() + ")";
    }

    /**
     * Collects the two values one call at a time. Each build creates a new TimeRange from the
     * current values, so one builder can produce several separate ranges.
     */
    public static class TimeRangeBuilder {
        private long startTime;
        private long endTime;

        TimeRangeBuilder() {
        }

        public TimeRangeBuilder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public TimeRangeBuilder endTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public TimeRange build() {
            return new TimeRange(this.startTime, this.endTime);
        }

        public String toString() {
            return "TimeRange.TimeRangeBuilder(startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
        }
    }
}
