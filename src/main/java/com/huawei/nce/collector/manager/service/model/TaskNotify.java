/*
 * Carries a status notification for one task instance, identified by agent id, task id and
 * instance id, together with a port value and the task's current state. Jackson binds the
 * snake_case fields directly and ignores unknown properties. Status constants use their own names
 * as JSON spellings, and the validation constraints apply only when a validator runs.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskNotify {

    /**
     * Size and pattern combine: the value must be 19 to 30 characters and either all whitespace or
     * exactly 19 digits. A 19-digit id passes, an empty string fails on size, a 20-digit id fails
     * the pattern, and null passes both.
     */
    @Size(max = 30, min = 19)
    @Pattern(regexp = "^\\s*|\\d{19}$")
    @Valid
    @JsonProperty("agent_id")
    private String agentId = null;

    /**
     * Exactly 32 hexadecimal characters, in either letter case; null passes.
     */
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    @JsonProperty("task_id")
    private String taskId = null;

    /**
     * Accepts 0 through 100000000000; null passes.
     */
    @Min(0L)
    @Max(100000000000L)
    @Valid
    @JsonProperty("instance_id")
    private Long instanceId = null;

    // Port number in the range 0-65535
    @Size(max = 50)
    @Pattern(regexp = "^([0-9]|[1-9]\\d{1,3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])$")
    @Valid
    @JsonProperty("task_port")
    private String taskPort = null;

    /**
     * 任务状态枚举
     */
    public enum TaskStatusEnum {

        @JsonProperty("STARTING")
        STARTING,

        @JsonProperty("RUNNING")
        RUNNING,

        @JsonProperty("STOPPED")
        STOPPED,

        @JsonProperty("FAULT")
        FAULT,

        @JsonProperty("RESTARTING")
        RESTARTING,

        @JsonProperty("PULL_FINISHED")
        PULL_FINISHED
    }

    @NotNull
    @JsonProperty("task_status")
    private TaskStatusEnum taskStatus = TaskStatusEnum.RUNNING;

    @JsonProperty("agent_id")
    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    @JsonProperty("task_id")
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @JsonProperty("instance_id")
    public Long getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    @JsonProperty("task_port")
    public String getTaskPort() {
        return taskPort;
    }

    public void setTaskPort(String taskPort) {
        this.taskPort = taskPort;
    }

    @JsonProperty("task_status")
    public TaskStatusEnum getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(TaskStatusEnum taskStatus) {
        this.taskStatus = taskStatus;
    }
}
