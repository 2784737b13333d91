package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean;

/**
 * 驻留json格式 表对应的bean类，用于对外api接口的交互
 *
 */
public class TaskInfo {
    /**
     * task id.
     */
    private String taskId;

    /**
     * task name.
     */
    private String taskName;

    /**
     * space ID.
     */
    private String spaceId;

    /**
     * 任务状态.
     */
    private String status;

    /**
     * 执行开始时间.
     */
    private long beginTime;

    /**
     * 执行完成时间.
     */
    private long endTime;

    /**
     * 任务上次触发时间.
     */
    private long triggerTime;

    /**
     * 更新时间.
     */
    private long updateTime;

    /**
     * 任务描述.
     */
    private String description = "";

    /**
     * offline status.
     */
    private String offlineStatus;

    /**
     * 具体任务内容， json格式.
     */
    private String taskDetail;

    /**
     * 任务类别.
     */
    private String taskType;

    /**
     * 版本号.
     */
    private Long version;

    /**
     * get taskId.
     *
     * @return taskId.
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * get taskName.
     *
     * @return taskName.
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * get spaceId.
     *
     * @return spaceId.
     */
    public String getSpaceId() {
        return spaceId;
    }

    /**
     * get status.
     *
     * @return status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * get beginTime.
     *
     * @return beginTime.
     */
    public long getBeginTime() {
        // Time fields are primitive longs, so an unset time reads as 0.
        return beginTime;
    }

    /**
     * get endTime.
     *
     * @return endTime.
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * get triggerTime.
     *
     * @return triggerTime.
     */
    public long getTriggerTime() {
        return triggerTime;
    }

    /**
     * get updateTime.
     *
     * @return updateTime.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * get description.
     *
     * @return description.
     */
    public String getDescription() {
        // Starts as an empty string while the other String fields start null; it is null only if
        // setDescription was given null.
        return description;
    }

    /**
     * get offlineStatus.
     *
     * @return offlineStatus.
     */
    public String getOfflineStatus() {
        return offlineStatus;
    }

    /**
     * getTaskDetail.
     *
     * @return getTaskDetail.
     */
    public String getTaskDetail() {
        return taskDetail;
    }

    /**
     * getTaskType.
     *
     * @return getTaskType.
     */
    public String getTaskType() {
        return taskType;
    }

    /**
     * getVersion.
     *
     * @return getVersion.
     */
    public Long getVersion() {
        // May be null: unlike the time fields, version is a boxed Long with no default.
        return version;
    }

    /**
     * Set taskId
     *
     * @param taskId taskId
     * @return TaskInfo
     */
    public TaskInfo setTaskId(String taskId) {
        // Every setter returns this so calls can chain; subclasses override nothing here, so a
        // chain's type becomes TaskInfo after the first inherited setter.
        this.taskId = taskId;
        return this;
    }

    /**
     * Set taskName
     *
     * @param taskName taskName
     * @return TaskInfo
     */
    public TaskInfo setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    /**
     * Set spaceId
     *
     * @param spaceId spaceId
     * @return TaskInfo
     */
    public TaskInfo setSpaceId(String spaceId) {
        this.spaceId = spaceId;
        return this;
    }

    /**
     * Set status
     *
     * @param status status
     * @return TaskInfo
     */
    public TaskInfo setStatus(String status) {
        // Any string is accepted; no check against a set of states is made here.
        this.status = status;
        return this;
    }

    /**
     * Set beginTime
     *
     * @param beginTime beginTime
     * @return TaskInfo
     */
    public TaskInfo setBeginTime(long beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    /**
     * Set endTime
     *
     * @param endTime endTime
     * @return TaskInfo
     */
    public TaskInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Set triggerTime
     *
     * @param triggerTime triggerTime
     * @return TaskInfo
     */
    public TaskInfo setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
        return this;
    }

    /**
     * Set updateTime
     *
     * @param updateTime updateTime
     * @return TaskInfo
     */
    public TaskInfo setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * Set description
     *
     * @param description description
     * @return TaskInfo
     */
    public TaskInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Set offlineStatus
     *
     * @param offlineStatus offlineStatus
     * @return TaskInfo
     */
    public TaskInfo setOfflineStatus(String offlineStatus) {
        this.offlineStatus = offlineStatus;
        return this;
    }

    /**
     * Set taskDetail
     *
     * @param taskDetail taskDetail
     * @return TaskInfo
     */
    public TaskInfo setTaskDetail(String taskDetail) {
        // The JSON text is kept as a raw string and is not parsed or validated here.
        this.taskDetail = taskDetail;
        return this;
    }

    /**
     * Set taskType
     *
     * @param taskType taskType
     * @return TaskInfo
     */
    public TaskInfo setTaskType(String taskType) {
        this.taskType = taskType;
        return this;
    }

    /**
     * Set version
     *
     * @param version version
     * @return TaskInfo
     */
    public TaskInfo setVersion(Long version) {
        this.version = version;
        return this;
    }
}
