/*
 * Records one push of a task's output to an SFTP server: the task id and name, the id of the SFTP
 * configuration used, the push result and failure message, and timestamps. Setters return this for
 * chaining. sftpId is a String, whereas SFTPConfigInfo keeps both a long id and a String uuid.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

public class SFTPConfigTaskInfo {
    private long id;

    private String taskId;

    private String taskName;

    private String sftpId;

    /**
     * The push result is a plain String rather than an SFTPStatus, so no value check applies.
     */
    private String pushResult;

    /**
     * Stays null until it is set, so a successful push can leave it null.
     */
    private String pushFailedMsg;

    private long createTime;

    private long lastUpdateTime;

    public SFTPConfigTaskInfo setId(long id) {
        this.id = id;
        return this;
    }

    public SFTPConfigTaskInfo setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public SFTPConfigTaskInfo setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public SFTPConfigTaskInfo setSftpId(String sftpId) {
        this.sftpId = sftpId;
        return this;
    }

    public SFTPConfigTaskInfo setPushResult(String pushResult) {
        this.pushResult = pushResult;
        return this;
    }

    public SFTPConfigTaskInfo setPushFailedMsg(String pushFailedMsg) {
        this.pushFailedMsg = pushFailedMsg;
        return this;
    }

    public SFTPConfigTaskInfo setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public SFTPConfigTaskInfo setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        return this;
    }

    public long getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getSftpId() {
        return sftpId;
    }

    public String getPushResult() {
        return pushResult;
    }

    public String getPushFailedMsg() {
        return pushFailedMsg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
