/*
 * Links a neUuid to the task, given by uuid and name, and to the user it is recorded under. All
 * four fields are strings with unchecked setters, so any may be null.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

public class ConflictNeInfoPO {
    private String userId;
    private String taskUuid;
    private String taskName;
    private String neUuid;

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setTaskUuid(final String taskUuid) {
        this.taskUuid = taskUuid;
    }

    public void setTaskName(final String taskName) {
        this.taskName = taskName;
    }

    public void setNeUuid(final String neUuid) {
        this.neUuid = neUuid;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getTaskUuid() {
        return this.taskUuid;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public String getNeUuid() {
        return this.neUuid;
    }

    /**
     * Reads through the getters and prints null for unset fields, for example
     * ConflictNeInfoPO(userId=null, taskUuid=t1, taskName=null, neUuid=null).
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "ConflictNeInfoPO(userId=" + this.getUserId() + ", taskUuid=" + this.getTaskUuid() + ", taskName=" + this.getTaskName() + ", neUuid=" + this.getNeUuid() + ")";
    }
}
