/*
 * Holds one task notification file for an agent group and task type, with a key derived from those
 * fields. The no-argument constructor and setters let Jackson fill it field by field, while the
 * four-argument constructor sets everything at once.
 */
package com.huawei.nce.collector.common.model.task;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson writes getKey out as a key property by default, and ignoring unknown properties lets
 * that derived value be read back even though no setter takes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskNotifyItemRedisEntity {
    private static final String REDIS_KEY_SPLITTER = "_";
    
    private String agentGroupId;
    
    private String taskType;
    
    private String fileName;
    
    private String content;

    /**
     * For example agentGroupId g1, taskType PM and fileName a.xml give g1_PM_a.xml; a null field
     * appears as the text null, and content takes no part in the key.
     */
    public String getKey() {
        return agentGroupId + REDIS_KEY_SPLITTER + taskType + REDIS_KEY_SPLITTER + fileName;
    }

    public void setAgentGroupId(String agentGroupId) {
        this.agentGroupId = agentGroupId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAgentGroupId() {
        return agentGroupId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContent() {
        return content;
    }

    public TaskNotifyItemRedisEntity(String agentGroupId, String taskType, String fileName, String content) {
        this.agentGroupId = agentGroupId;
        this.taskType = taskType;
        this.fileName = fileName;
        this.content = content;
    }

    public TaskNotifyItemRedisEntity() {
    }
}
