/*
 * Request to upload a collection task's results to a configured SFTP server. It names the server
 * by sftpId and the task by taskId.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 采集结果上传到SFTP服务器的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SFTPUploadParam {
    /**
     * All three fields are free strings with no validation and default to null. name is carried
     * alongside the two ids, and nothing here constrains it.
     */
    private String sftpId = null;
    private String taskId = null;
    private String name = null;

    public String getSftpId() {
        return sftpId;
    }

    public void setSftpId(String sftpId) {
        this.sftpId = sftpId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
