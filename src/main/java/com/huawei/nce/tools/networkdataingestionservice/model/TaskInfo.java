/*
 * Describes one collection task as exchanged in JSON: its identity, owner, template, progress
 * figures, lifecycle status, timing, and nested schedule and SFTP settings. Every field starts
 * null, and Jackson binds each key straight to its field while the annotated getters are used for
 * output; unknown keys are ignored. The size, pattern and range constraints take effect only when
 * a Bean Validation validator runs on the object. A null value passes every constraint here, since
 * none of them is @NotNull.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskInfo {
    @Size(min = 32, max = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    @JsonProperty("taskId")
    private String taskId = null;

    /**
     * An empty string is accepted because the minimum is 0. The limit counts Java chars, so a name
     * of 50 Chinese characters still fits.
     */
    @Size(min = 0, max = 50)
    @Valid
    @JsonProperty("name")
    private String name = null;

    @Size(min = 0, max = 100)
    @Valid
    @JsonProperty("userName")
    private String userName = null;

    @Size(min = 0, max = 255)
    @Valid
    @JsonProperty("templateId")
    private String templateId = null;

    @Size(min = 0, max = 50)
    @Valid
    @JsonProperty("templateName")
    private String templateName = null;

    /**
     * Progress is a whole number checked against 0 to 100 inclusive: 100 passes, 101 fails
     * validation, and a null progress skips the check.
     */
    @Min(0)
    @Max(100)
    @Valid
    @JsonProperty("onceProcess")
    private Long onceProcess = null;

    @Min(0)
    @Max(100)
    @Valid
    @JsonProperty("periodProcess")
    private Long periodProcess = null;

    @Min(0)
    @Max(100)
    @Valid
    @JsonProperty("collectProcess")
    private Long collectProcess = null;

    /**
     * Each constant's JSON text equals its name, so RUNNING is written and read as "RUNNING".
     * Renaming a constant without keeping that string changes the wire format.
     */
    public enum StatusEnum {

        @JsonProperty("WAITING") WAITING,
        @JsonProperty("READY") READY,
        @JsonProperty("STARTING") STARTING,
        @JsonProperty("RUNNING") RUNNING,
        @JsonProperty("STOPPING") STOPPING,
        @JsonProperty("STOPPED") STOPPED,
        @JsonProperty("FINISHED") FINISHED,
        @JsonProperty("FAILED") FAILED,
        @JsonProperty("PACKAGING") PACKAGING, }

    ;

    /**
     * Holds one of the StatusEnum values above, or null when none was set.
     */
    @JsonProperty("status")
    private StatusEnum status = null;

    /**
     * Times are kept as plain strings with no format constraint, so whatever text the sender
     * supplies is stored unchanged.
     */
    @Valid
    @JsonProperty("createTime")
    private String createTime;

    @Valid
    @JsonProperty("startTime")
    private String startTime;

    /**
     * No range is enforced here, unlike the progress fields.
     */
    @Valid
    @JsonProperty("runningTime")
    private Long runningTime = null;

    @Valid
    @JsonProperty("canDownload")
    private Boolean canDownload = null;

    @Valid
    @JsonProperty("immediately")
    private Boolean immediately = null;

    @Valid
    @JsonProperty("taskScheduleStrategy")
    private TaskScheduleInfo taskScheduleStrategy = null;

    @Valid
    @JsonProperty("sftpTaskInfo")
    private SFTPTaskParam sftpTaskInfo = null;

    /**
     * 任务ID
     **/
    @JsonProperty("taskId")
    public String getTaskId() {
        return taskId;
    }

    /**
     * Setters store the value without any checking; constraints apply only when the object is
     * validated later.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    /**
     * 任务名
     **/
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * 用户名
     **/
    @JsonProperty("userName")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * 模板ID
     **/
    @JsonProperty("templateId")
    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }


    /**
     * 模板名
     **/
    @JsonProperty("templateName")
    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }


    /**
     * 一次性采集进度
     **/
    @JsonProperty("onceProcess")
    public Long getOnceProcess() {
        return onceProcess;
    }

    public void setOnceProcess(Long onceProcess) {
        this.onceProcess = onceProcess;
    }


    /**
     * 定期采集进度
     **/
    @JsonProperty("periodProcess")
    public Long getPeriodProcess() {
        return periodProcess;
    }

    public void setPeriodProcess(Long periodProcess) {
        this.periodProcess = periodProcess;
    }


    /**
     * 总采集进度
     **/
    @JsonProperty("collectProcess")
    public Long getCollectProcess() {
        return collectProcess;
    }

    public void setCollectProcess(Long collectProcess) {
        this.collectProcess = collectProcess;
    }


    /**
     * 状态
     **/
    @JsonProperty("status")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }


    /**
     * 任务创建时间
     **/
    @JsonProperty("createTime")
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * 任务开始时间
     **/
    @JsonProperty("startTime")
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    /**
     * 任务运行时间
     **/
    @JsonProperty("runningTime")
    public Long getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(Long runningTime) {
        this.runningTime = runningTime;
    }


    /**
     * 是否可以下载
     **/
    @JsonProperty("canDownload")
    public Boolean getCanDownload() {
        return canDownload;
    }

    public void setCanDownload(Boolean canDownload) {
        this.canDownload = canDownload;
    }


    /**
     * 是否立即采集
     **/
    @JsonProperty("immediately")
    public Boolean getImmediately() {
        return immediately;
    }

    public void setImmediately(Boolean immediately) {
        this.immediately = immediately;
    }


    /**
     * 任务调度信息
     **/
    @JsonProperty("taskScheduleStrategy")
    public TaskScheduleInfo getTaskScheduleStrategy() {
        return taskScheduleStrategy;
    }

    public void setTaskScheduleStrategy(TaskScheduleInfo taskScheduleStrategy) {
        this.taskScheduleStrategy = taskScheduleStrategy;
    }


    /**
     * sftp任务信息
     **/
    @JsonProperty("sftpTaskInfo")
    public SFTPTaskParam getSftpTaskInfo() {
        return sftpTaskInfo;
    }

    public void setSftpTaskInfo(SFTPTaskParam sftpTaskInfo) {
        this.sftpTaskInfo = sftpTaskInfo;
    }

}
