/*
 * Receives one grouped result row from NetworkIssueStatisticsMapper.querySubcategoryStatistic: a
 * category and subcategory with counts of fault issues, risk issues and all issues. The counts are
 * boxed Longs, so callers must handle null where a value was not set.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity;

/**
 * 网络问题子类统计信息
 *
 */
public class NetworkIssueSubcategoryStatisticInfo {
    private String category;

    private String subCategory;

    private Long issueOfFaultNum;

    private Long issueOfRiskNum;

    private Long issueNum;

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public Long getIssueOfFaultNum() {
        return issueOfFaultNum;
    }

    public Long getIssueOfRiskNum() {
        return issueOfRiskNum;
    }

    public Long getIssueNum() {
        return issueNum;
    }

    /**
     * Setters return this, so a row can be filled in one chained expression. No setter checks that
     * the fault and risk counts relate to issueNum.
     */
    public NetworkIssueSubcategoryStatisticInfo setCategory(String category) {
        this.category = category;
        return this;
    }

    public NetworkIssueSubcategoryStatisticInfo setSubCategory(String subCategory) {
        this.subCategory = subCategory;
        return this;
    }

    public NetworkIssueSubcategoryStatisticInfo setIssueOfFaultNum(Long issueOfFaultNum) {
        this.issueOfFaultNum = issueOfFaultNum;
        return this;
    }

    public NetworkIssueSubcategoryStatisticInfo setIssueOfRiskNum(Long issueOfRiskNum) {
        this.issueOfRiskNum = issueOfRiskNum;
        return this;
    }

    public NetworkIssueSubcategoryStatisticInfo setIssueNum(Long issueNum) {
        this.issueNum = issueNum;
        return this;
    }
}
