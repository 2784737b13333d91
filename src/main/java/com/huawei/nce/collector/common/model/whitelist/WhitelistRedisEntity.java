/*
 * Carries a whitelist change for one task, agent group and task type: the whitelist as a set of
 * parameters or as a byte array, a version number and the update method. Nothing here fills one
 * form of the whitelist from the other or compares versions.
 */
package com.huawei.nce.collector.common.model.whitelist;

import com.huawei.nce.collector.common.model.WhitelistParam;

import java.util.Set;

public class WhitelistRedisEntity {
    private String taskId;
    
    private Set<WhitelistParam> whitelist;
    
    /**
     * The array is stored and returned as the same reference, so changing its bytes after a set or
     * get changes this entity too.
     */
    private byte[] gzWhitelist;
    
    /**
     * Primitive long, so an unset version reads as 0.
     */
    private long whitelistVersion;
    
    private UpdateMethod method;

    private String agentGroupId;

    private String taskType;

    public String getTaskId() {
        return taskId;
    }

    public Set<WhitelistParam> getWhitelist() {
        return whitelist;
    }

    public byte[] getGzWhitelist() {
        return gzWhitelist;
    }

    public long getWhitelistVersion() {
        return whitelistVersion;
    }

    public UpdateMethod getMethod() {
        return method;
    }

    public String getAgentGroupId() {
        return agentGroupId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setWhitelist(Set<WhitelistParam> whitelist) {
        this.whitelist = whitelist;
    }

    public void setGzWhitelist(byte[] gzWhitelist) {
        this.gzWhitelist = gzWhitelist;
    }

    public void setWhitelistVersion(long whitelistVersion) {
        this.whitelistVersion = whitelistVersion;
    }

    public void setMethod(UpdateMethod method) {
        this.method = method;
    }

    public void setAgentGroupId(String agentGroupId) {
        this.agentGroupId = agentGroupId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
