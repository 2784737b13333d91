/*
 * Holds one row of the mapping between a network issue, identified by issueCsn and hashKey, and a
 * service issue, with its code and affectedServiceNum. ServiceIssueRelationMapper inserts and
 * deletes lists of these rows and returns them by hashKey or by serviceIssueId. Setters chain by
 * returning this. Equality rests on issueCsn and serviceIssueId only.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 网络问题和业务问题映射表
 *
 */
public class ServiceIssueRelation implements Serializable {
    private static final long serialVersionUID = 948059285975461968L;

    private Long issueCsn;

    private String hashKey;

    private String serviceIssueId;

    private Integer affectedServiceNum;

    private String serviceIssueCode;


    @Override
    public int hashCode() {
        // Only issueCsn and serviceIssueId feed the hash, matching equals; hashKey,
        // affectedServiceNum and serviceIssueCode are ignored. So a relation with issueCsn 5 and
        // serviceIssueId "s1" equals another with the same pair even when their affectedServiceNum
        // values are 3 and 7.
        return Objects.hash(issueCsn, serviceIssueId);
    }

    @Override
    public boolean equals(Object currentObj) {
        if (currentObj == this) {
            return true;
        }
        if (null == currentObj) {
            return false;
        }
        if (!(currentObj instanceof ServiceIssueRelation)) {
            return false;
        }
        ServiceIssueRelation that = (ServiceIssueRelation) currentObj;
        // Objects.equals lets null fields compare equal, so two relations with unset issueCsn and
        // serviceIssueId are equal.
        return Objects.equals(this.issueCsn, that.issueCsn)
                && Objects.equals(this.serviceIssueId, that.serviceIssueId);
    }

    public Long getIssueCsn() {
        return issueCsn;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getServiceIssueId() {
        return serviceIssueId;
    }

    public Integer getAffectedServiceNum() {
        return affectedServiceNum;
    }

    public String getServiceIssueCode() {
        return serviceIssueCode;
    }

    public ServiceIssueRelation setIssueCsn(Long issueCsn) {
        this.issueCsn = issueCsn;
        return this;
    }

    public ServiceIssueRelation setHashKey(String hashKey) {
        this.hashKey = hashKey;
        return this;
    }

    public ServiceIssueRelation setServiceIssueId(String serviceIssueId) {
        this.serviceIssueId = serviceIssueId;
        return this;
    }

    public ServiceIssueRelation setAffectedServiceNum(Integer affectedServiceNum) {
        this.affectedServiceNum = affectedServiceNum;
        return this;
    }

    public ServiceIssueRelation setServiceIssueCode(String serviceIssueCode) {
        this.serviceIssueCode = serviceIssueCode;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, printing null for any unset field.
        return "ServiceIssueRelation(" +
                "issueCsn=" + getIssueCsn() +
                ", hashKey=" + getHashKey() +
                ", serviceIssueId=" + getServiceIssueId() +
                ", affectedServiceNum=" + getAffectedServiceNum() +
                ", serviceIssueCode=" + getServiceIssueCode() +
                ")";
    }
}
