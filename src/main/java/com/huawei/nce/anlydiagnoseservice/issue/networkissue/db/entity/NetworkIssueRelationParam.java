/*
 * Carries one row returned by NetworkEventIssueRelationMapper.queryRelationsByEvents, linking an
 * event csn to an issue csn along with recoverTime, status and a rootEvent flag. Unlike the other
 * entities here, its setters return void, so they cannot be chained.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

/**
 * 网络问题对应的参数封装类
 *
 */
public class NetworkIssueRelationParam {
    private Long issueCsn;

    private Long recoverTime;

    private Long eventCsn;

    private Boolean rootEvent;

    private String status;

    public void setIssueCsn(Long issueCsn) {
        this.issueCsn = issueCsn;
    }

    public Long getIssueCsn() {
        return issueCsn;
    }

    public void setRecoverTime(Long recoverTime) {
        this.recoverTime = recoverTime;
    }

    public Long getRecoverTime() {
        return recoverTime;
    }

    public void setEventCsn(Long eventCsn) {
        this.eventCsn = eventCsn;
    }

    public Long getEventCsn() {
        return eventCsn;
    }

    public void setRootEvent(Boolean rootEvent) {
        this.rootEvent = rootEvent;
    }

    public Boolean getRootEvent() {
        return rootEvent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
