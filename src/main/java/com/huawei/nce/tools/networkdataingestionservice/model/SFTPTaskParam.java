/*
 * Links a task id and an SFTP entry id with a push state and failure text, bound from JSON by
 * Jackson with unknown keys ignored. No field is marked not-null, so each rule applies only to
 * values that are present.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * SFTPTaskParam.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SFTPTaskParam {
    /**
     * Exactly 32 hexadecimal characters in either case. A 31-character value or a dashed
     * UUID-style value fails.
     */
    @JsonProperty("taskId")
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    private String taskId = null;

    @JsonProperty("sftpId")
    @Size(max = 32, min = 32)
    @Pattern(regexp = "^[0-9a-fA-F]{32}$")
    @Valid
    private String sftpId = null;

    /**
     * Only the four listed words match. Their lengths of 6 or 7 also satisfy the size rule, so
     * FAILED and RUNNING pass while lowercase "failed" does not.
     */
    @JsonProperty("pushResult")
    @Size(max = 7, min = 6)
    @Pattern(regexp = "^(DEFAULT|SUCCESS|FAILED|RUNNING)$")
    @Valid
    private String pushResult = null;

    /**
     * Up to 100 ASCII letters, digits and dots with no spaces. So "Connection refused" fails,
     * while an empty string passes.
     */
    @JsonProperty("pushFailedMsg")
    @Size(max = 100, min = 0)
    @Pattern(regexp = "^[a-zA-Z0-9.]*$")
    @Valid
    private String pushFailedMsg = null;

    @JsonProperty("taskId")
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @JsonProperty("sftpId")
    public String getSftpId() {
        return sftpId;
    }

    public void setSftpId(String sftpId) {
        this.sftpId = sftpId;
    }

    @JsonProperty("pushResult")
    public String getPushResult() {
        return pushResult;
    }

    public void setPushResult(String pushResult) {
        this.pushResult = pushResult;
    }

    @JsonProperty("pushFailedMsg")
    public String getPushFailedMsg() {
        return pushFailedMsg;
    }

    public void setPushFailedMsg(String pushFailedMsg) {
        this.pushFailedMsg = pushFailedMsg;
    }
}
