/*
 * Holds one alarm group, identified by ID and display name, from the northbound alarm service.
 * Jackson fills it and ignores unknown JSON keys. Equality and hashing look only at alarmGroupId,
 * so collections treat results with the same ID as one group, whatever their names.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 调用北向告警选择告警时， 查询所有告警组以及告警组下所有告警的返回结果类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmGroupResult {
    /**
     * 告警组ID
     */
    @JsonIgnoreProperties("alarmGroupId")
    private String alarmGroupId;

    /**
     * 告警组名称
     */
    @JsonIgnoreProperties("alarmGroupName")
    private String alarmGroupName;

    public String getAlarmGroupId() {
        return alarmGroupId;
    }

    public String getAlarmGroupName() {
        return alarmGroupName;
    }

    public void setAlarmGroupId(String alarmGroupId) {
        this.alarmGroupId = alarmGroupId;
    }

    public void setAlarmGroupName(String alarmGroupName) {
        this.alarmGroupName = alarmGroupName;
    }

    @Override
    public String toString() {
        return "AlarmGroupResult(alarmGroupId=" + this.getAlarmGroupId() + ", alarmGroupName=" + this.getAlarmGroupName() + ")";
    }

    /**
     * 仅以告警组ID判断是否相等
     */
    @Override
    public boolean equals(Object o) {
        // A group name difference never makes two results unequal; for example, ("A", "x") equals
        // ("A", "y"), so a HashSet keeps only the first of them.
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlarmGroupResult)) {
            return false;
        }
        AlarmGroupResult other = (AlarmGroupResult) o;
        // The symmetric canEqual check lets a subclass that overrides canEqual refuse equality
        // with this class.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisAlarmGroupId = getAlarmGroupId();
        Object otherAlarmGroupId = other.getAlarmGroupId();
        // Two null IDs count as equal, and a null ID never equals a non-null one.
        if (thisAlarmGroupId == null ? otherAlarmGroupId != null : !thisAlarmGroupId.equals(otherAlarmGroupId)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof AlarmGroupResult;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object groupId = getAlarmGroupId();
        // The hash uses only alarmGroupId, to match equals; a null ID yields 1*59+43 = 102.
        result = result * 59 + (groupId == null ? 43 : groupId.hashCode());
        return result;
    }
}
