package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * JSON keys bind to the fields the same way as in TaskConf, and unknown keys are dropped. Null
 * values pass every size, pattern and range check here, so this class does not make any field
 * required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskInfo {
    /**
     * Exactly 32 hexadecimal characters, either case. The size check and the pattern both enforce
     * this.
     */
    @Size(min = 32, max = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    @JsonProperty("task_id")
    private String taskId = null;

    /**
     * The value must be 19 to 30 characters long, so an empty value fails the size check.
     */
    @Size(min = 19, max = 30)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid
    @JsonProperty("agent_id")
    private String agentId = null;

    /**
     * 1 to 64 characters: a name ending in json or zip, or a zip name and a json name joined by
     * '+', e.g. "task_1.zip+task_1.json".
     */
    @Size(min = 1, max = 64)
    @Pattern(regexp = "(^[a-zA-Z0-9_-]+(.(json|zip))$)|" + "(^[a-zA-Z0-9_-]+(.zip)\\+[a-zA-Z0-9_-]+(.json)$)")
    @Valid
    @JsonProperty("conf_file_name")
    private String confFileName = null;

    public enum TaskStatusEnum {
        @JsonProperty("STARTING") STARTING,
        @JsonProperty("RUNNING") RUNNING,
        @JsonProperty("STOPPED") STOPPED,
        @JsonProperty("FAULT") FAULT,
        @JsonProperty("RESTARTING") RESTARTING,
        @JsonProperty("PULL_FINISHED") PULL_FINISHED;
    }

    @JsonProperty("task_status")
    private TaskStatusEnum taskStatus = null;

    /**
     * May be empty; at most 1024 characters. The uuid below allows at most 64.
     */
    @Size(min = 0, max = 1024)
    @Valid
    @JsonProperty("certificate_ca_id")
    private String certificateCaId = null;

    @Size(min = 0, max = 64)
    @Valid
    @JsonProperty("uuid")
    private String uuid = null;

    /**
     * Stays -1 when the key is absent from the JSON; an explicit null replaces it with null. No
     * range check applies to this value.
     */
    @Valid
    @JsonProperty("task_listening_port")
    private Integer taskListeningPort = -1;

    /**
     * Up to 1024 * 2048 = 2,097,152 characters; empty is allowed.
     */
    @Size(min = 0, max = 1024 * 2048)
    @Valid
    @JsonProperty("agentTaskParam")
    private String agentTaskParam = null;

    @Valid
    @JsonProperty("task_items")
    private List<TaskItem> taskItems = new ArrayList<TaskItem>();

    /**
     * Inclusive range 0 to 10,000,000,000,000; null is accepted. The same range applies to
     * update_time.
     */
    @Min(0L)
    @Max(10000000000000L)
    @Valid
    @JsonProperty("create_time")
    private Long createTime = null;

    @Min(0L)
    @Max(10000000000000L)
    @Valid
    @JsonProperty("update_time")
    private Long updateTime = null;

    /**
     * get task id.
     *
     * @return task id.
     */
    @JsonProperty("task_id")
    public String getTaskId() {
        return taskId;
    }

    /**
     * set task id.
     *
     * @param taskId task id.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * get agent id.
     *
     * @return agent id.
     */
    @JsonProperty("agent_id")
    public String getAgentId() {
        return agentId;
    }

    /**
     * set agent id.
     *
     * @param agentId agent id.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * get task conf file name.
     *
     * @return task conf file name.
     */
    @JsonProperty("conf_file_name")
    public String getConfFileName() {
        return confFileName;
    }

    /**
     * set task conf file name.
     *
     * @param confFileName task conf file name.
     */
    public void setConfFileName(String confFileName) {
        this.confFileName = confFileName;
    }

    /**
     * get task status.
     *
     * @return task status.
     */
    @JsonProperty("task_status")
    public TaskStatusEnum getTaskStatus() {
        return taskStatus;
    }

    /**
     * set task status.
     *
     * @param taskStatus task status.
     */
    public void setTaskStatus(TaskStatusEnum taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * get certificate ca id.
     *
     * @return certificate ca id.
     */
    @JsonProperty("certificate_ca_id")
    public String getCertificateCaId() {
        return certificateCaId;
    }

    /**
     * set certificate ca id.
     *
     * @param certificateCaId certificate ca id.
     */
    public void setCertificateCaId(String certificateCaId) {
        this.certificateCaId = certificateCaId;
    }

    /**
     * get uuid.
     *
     * @return uuid.
     */
    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    /**
     * set uuid.
     *
     * @param uuid uuid.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * get task listening port.
     *
     * @return task listening port.
     */
    @JsonProperty("task_listening_port")
    public Integer getTaskListeningPort() {
        return taskListeningPort;
    }

    /**
     * set task listening port.
     *
     * @param taskListeningPort task listening port
     */
    public void setTaskListeningPort(Integer taskListeningPort) {
        this.taskListeningPort = taskListeningPort;
    }

    /**
     * get task param.
     *
     * @return task param.
     */
    @JsonProperty("agentTaskParam")
    public String getAgentTaskParam() {
        return agentTaskParam;
    }

    /**
     * set task param.
     *
     * @param agentTaskParam task param.
     */
    public void setAgentTaskParam(String agentTaskParam) {
        this.agentTaskParam = agentTaskParam;
    }

    /**
     * get task items.
     *
     * @return task items.
     */
    @JsonProperty("task_items")
    public List<TaskItem> getTaskItems() {
        // Returns the stored list itself, so changes made by callers show up in this object.
        return taskItems;
    }

    /**
     * set task items.
     *
     * @param taskItems task items.
     */
    public void setTaskItems(List<TaskItem> taskItems) {
        // Keeps the reference passed in; the list is not copied.
        this.taskItems = taskItems;
    }

    /**
     * get create time.
     *
     * @return create time.
     */
    @JsonProperty("create_time")
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * set create time.
     *
     * @param createTime create time.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * get update time.
     *
     * @return update time.
     */
    @JsonProperty("update_time")
    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * set update time.
     *
     * @param updateTime update time.
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
