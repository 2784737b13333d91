/*
 * Mutable record of one diagnose task for an issue: its id, issue name and type, a type string, an
 * int status code, creation and end times, a failure message, collected data and a re-diagnose
 * flag. Each new instance gets a random UUID id and the PROCESSING status code, and plain setters
 * can overwrite both. toString prints every field through its getter.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.entity;

import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 诊断任务表entity类
 */
public class DiagnoseTaskEntity {
    /**
     * id
     */
    private String id = UUID.randomUUID().toString();

    /**
     * 问题id
     */
    private long issueId;

    /**
     * 问题名称
     */
    private String issueName;

    /**
     * 问题类型
     */
    private String issueType;

    /**
     * 实例的类型
     */
    private String type;

    /**
     * 诊断任务的状态码
     */
    private int status;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 任务结束时间
     */
    private long endTime;

    /**
     * 失败原因
     */
    private String failedMessage;

    /**
     * 采集数据，当采集诊断设备数据时，会将采集的数据
     * 保存到此字段。
     */
    private Map<String, Map<String, List<String>>> collectResult;

    /**
     * 是否为重新诊断
     */
    private boolean reDiagnose;

    /**
     * 诊断任务类的构造方法
     */
    public DiagnoseTaskEntity() {
        // Delegates with issue id 0 and creation time 0, so a no-argument instance also starts in
        // PROCESSING status with a fresh UUID.
        this(0, "", 0);
    }

    /**
     * 诊断任务类的构造方法
     * @param issueId    问题id
     * @param issueName   问题名称
     * @param createTime 创建时间
     */
    public DiagnoseTaskEntity(long issueId, String issueName, long createTime) {
        // The id field initializer runs before this body, so the UUID is set whichever constructor
        // is used. endTime stays 0, reDiagnose stays false, and issueType, type, failedMessage and
        // collectResult stay null until set.
        this.issueId = issueId;
        // The status is stored as the enum's int code rather than the enum, and setStatus later
        // accepts any int without checking it against DiagnoseStatusEnum.
        this.status = DiagnoseStatusEnum.PROCESSING.getStatus();
        this.createTime = createTime;
        this.issueName = issueName;
    }

    public String getId() {
        return id;
    }

    public long getIssueId() {
        return issueId;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public Map<String, Map<String, List<String>>> getCollectResult() {
        return collectResult;
    }

    public boolean isReDiagnose() {
        return reDiagnose;
    }

    /**
     * Replaces the generated UUID; passing null leaves the entity without an id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    /**
     * Keeps the caller's map by reference, and getCollectResult returns that same reference, so
     * each side sees changes made by the other.
     */
    public void setCollectResult(Map<String, Map<String, List<String>>> collectResult) {
        this.collectResult = collectResult;
    }

    public void setReDiagnose(boolean reDiagnose) {
        this.reDiagnose = reDiagnose;
    }

    /**
     * 重写toString方法
     *
     *@return {@code String} 返回实体类内容
     */
    @Override
    public String toString() {
        // Concatenation renders collectResult through Map.toString, which prints every nested map
        // and list, so the output grows with the collected data. A null field prints as the text
        // null.
        return "DiagnoseTaskEntity(id=" + this.getId() + ", issueId=" + this.getIssueId() + ", issueName=" + this
            .getIssueName() + ", issueType=" + this.getIssueType() + ", type=" + this.getType() + ", status=" + this
            .getStatus() + ", createTime=" + this.getCreateTime() + ", endTime=" + this.getEndTime() + ", failedMessage="
            + this.getFailedMessage() + ", collectResult=" + this.getCollectResult() + ", reDiagnose=" + this
            .isReDiagnose() + ")";
    }
}
