/*
 * Schedule record for a collection task. It holds start and end times, a period and its unit, a
 * state, an execution count, the next execution time and the number of collection rounds. The
 * three-argument constructor fills in a fresh schedule only when both start and end are present.
 * It then sets a new uuid from UuidUtil, a DAYS period unit, the UNDISPOSED state and zero
 * executions, and gets the round count from TaskModelAdapter. The no-argument constructor leaves
 * every field null, to be filled through the setters.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.nce.tools.networkdataingestionservice.adapter.TaskModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTaskScheduleState;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;

import java.time.temporal.ChronoUnit;
import java.util.Optional;

/**
 * 任务调度计划 信息表
 */
public class TaskSchedulePO {
    private String uuid;
    private Long startTime;
    private Long collectPeriod;
    private String collectPeriodUnit;
    private Long endDate;
    private EnumTaskScheduleState scheduleStatus;
    private Long excuteTimes;
    private Long nextExcuteTime;
    private Long collectRounds;

    /**
     * TaskSchedulePO
     *
     * @param collectPeriod 采集周期
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public TaskSchedulePO(Long collectPeriod, Optional<Long> startTime, Optional<Long> endTime) {
        // If either Optional is empty, nothing is assigned and every field stays null, including
        // uuid and scheduleStatus. Both Optionals must themselves be non-null, or isPresent
        // throws. nextExcuteTime stays null in every case.
        if (startTime.isPresent() && endTime.isPresent()) {
            this.uuid = UuidUtil.get32BitUuid();
            this.startTime = startTime.get();
            this.excuteTimes = 0L;
            this.collectPeriod = collectPeriod;
            // The unit is fixed to the enum name string "DAYS", so collectPeriod is read as a
            // count of days.
            this.collectPeriodUnit = ChronoUnit.DAYS.name();
            this.endDate = endTime.get();
            this.scheduleStatus = EnumTaskScheduleState.UNDISPOSED;
            // This line must run after startTime and endDate are assigned, because it reads those
            // fields. collectPeriod is passed in as given and may be null.
            this.collectRounds = TaskModelAdapter.calcCollectRounds(this.startTime, this.endDate, collectPeriod);
        }
    }

    public TaskSchedulePO() {
    }

    public String getUuid() {
        return uuid;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getCollectPeriod() {
        return collectPeriod;
    }

    public String getCollectPeriodUnit() {
        return collectPeriodUnit;
    }

    public Long getEndDate() {
        return endDate;
    }

    public EnumTaskScheduleState getScheduleStatus() {
        return scheduleStatus;
    }

    public Long getExcuteTimes() {
        return excuteTimes;
    }

    public Long getNextExcuteTime() {
        return nextExcuteTime;
    }

    public Long getCollectRounds() {
        return collectRounds;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setCollectPeriod(Long collectPeriod) {
        this.collectPeriod = collectPeriod;
    }

    public void setCollectPeriodUnit(String collectPeriodUnit) {
        this.collectPeriodUnit = collectPeriodUnit;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setScheduleStatus(EnumTaskScheduleState scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public void setExcuteTimes(Long excuteTimes) {
        this.excuteTimes = excuteTimes;
    }

    public void setNextExcuteTime(Long nextExcuteTime) {
        this.nextExcuteTime = nextExcuteTime;
    }

    public void setCollectRounds(Long collectRounds) {
        this.collectRounds = collectRounds;
    }
}
