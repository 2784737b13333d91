/*
 * Jackson-bound task message carrying a task id, instance id, message type, raw content bytes,
 * agent group id and plugin id. Fields and setters use the same JSON names, so the wire name stays
 * the same whichever path Jackson takes to bind a property. The content array is copied on the way
 * in and on the way out. Callers therefore never share the array this message holds.
 */
package com.huawei.nce.collector.model.taskmonitor;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TaskMessage {
    @JsonProperty("taskId")
    private String taskId;

    @JsonProperty("instanceId")
    private String instanceId;

    @JsonProperty("messageType")
    private TaskMessageType messageType;

    @JsonProperty("content")
    private byte[] content;

    @JsonProperty("agentGroupId")
    private String agentGroupId;

    @JsonProperty("pluginId")
    private String pluginId;

    /**
     * Returns a copy, so changing the returned bytes leaves this message untouched; null stays
     * null.
     */
    public byte[] getContent() {
        return content == null ? null : content.clone();
    }

    /**
     * Stores a copy, so later changes to the caller's array do not reach this message; null is
     * kept as null.
     */
    public void setContent(byte[] content) {
        this.content = content == null ? null : content.clone();
    }

    public String getTaskId() {
        return taskId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public TaskMessageType getMessageType() {
        return messageType;
    }

    public String getAgentGroupId() {
        return agentGroupId;
    }

    public String getPluginId() {
        return pluginId;
    }

    @JsonProperty("taskId")
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @JsonProperty("instanceId")
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    @JsonProperty("messageType")
    public void setMessageType(TaskMessageType messageType) {
        this.messageType = messageType;
    }

    @JsonProperty("agentGroupId")
    public void setAgentGroupId(String agentGroupId) {
        this.agentGroupId = agentGroupId;
    }

    @JsonProperty("pluginId")
    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }
}
