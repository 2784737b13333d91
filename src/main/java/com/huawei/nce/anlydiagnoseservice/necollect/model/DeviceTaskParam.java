/*
 * Mutable holder of one device's collection task: identity (task id, device id, issue id, optional
 * name), timing (start, end and occurTimeRawOffset), the CollectDataType, a file count and
 * optional KPI and command lists. Three flags mark periodic, portrait and re-diagnose tasks. Every
 * field is read and written only through plain getters and setters with no validation, so callers
 * decide which fields a given data type needs.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import java.util.List;

/**
 * Device collect task param model
 *
 *
 */
public class DeviceTaskParam {
    /**
     * Starts null; nothing in this class generates an id.
     */
    private String taskId;
    /**
     * 是否周期任务
     */
    private boolean periodTask;
    /**
     * 工单生成的时间
     */
    private Long occurTimeRawOffset;
    /**
     * 任务开始时间
     */
    private Long startTime;
    /**
     * 任务结束时间
     */
    private Long endTime;
    /**
     * 任务类型，配置还是日志
     */
    private CollectDataType dataType;
    /**
     * Either list may be null; the getter hands back the held reference, so a caller that mutates
     * the returned list changes this object's list.
     */
    private List<KpiInfoDto> kpiInfos;
    private List<CommandDto> cmds;
    /**
     * 三方采集是否为画像采集
     */
    private boolean portraitTask;

    /**
     * 是否是诊断采集
     */
    private boolean reDiagnose;

    /**
     * A primitive, so an unset issue id reads as 0, whereas the boxed time fields read as null
     * when unset.
     */
    private long issueId;

    private String deviceId;

    /**
     * 自定义三方采集任务名称
     */
    private String taskName;

    /**
     * 采集文件的数量
     */
    private int fileNums;

    public int getFileNums() {
        return fileNums;
    }

    public void setFileNums(int fileNums) {
        this.fileNums = fileNums;
    }

    /**
     * This flag can be turned into a CollectTaskType through CollectTaskType.fromBool.
     */
    public boolean isPeriodTask() {
        return periodTask;
    }

    public void setPeriodTask(boolean periodTask) {
        this.periodTask = periodTask;
    }

    public boolean isPortraitTask() {
        return portraitTask;
    }

    public void setPortraitTask(boolean portraitTask) {
        this.portraitTask = portraitTask;
    }

    public boolean isReDiagnose() {
        return reDiagnose;
    }

    public void setReDiagnose(boolean reDiagnose) {
        this.reDiagnose = reDiagnose;
    }

    public long getIssueId() {
        return issueId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Long getOccurTimeRawOffset() {
        return occurTimeRawOffset;
    }

    public void setOccurTimeRawOffset(Long occurTimeRawOffset) {
        this.occurTimeRawOffset = occurTimeRawOffset;
    }

    /**
     * Returns the boxed value, so unboxing it into a long throws NullPointerException if it was
     * never set.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public CollectDataType getDataType() {
        return dataType;
    }

    public void setDataType(CollectDataType dataType) {
        this.dataType = dataType;
    }

    public List<KpiInfoDto> getKpiInfos() {
        return kpiInfos;
    }

    public void setKpiInfos(List<KpiInfoDto> kpiInfos) {
        this.kpiInfos = kpiInfos;
    }

    public List<CommandDto> getCmds() {
        return cmds;
    }

    public void setCmds(List<CommandDto> cmds) {
        this.cmds = cmds;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
