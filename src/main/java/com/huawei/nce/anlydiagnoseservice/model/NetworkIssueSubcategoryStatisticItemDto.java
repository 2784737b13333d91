/*
 * Counts the network issues in one subcategory, split into fault-type and risk-type totals held as
 * nullable Longs.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 一个子类的网络问题统计
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkIssueSubcategoryStatisticItemDto {
    /**
     * 子类
     */
    @Valid
    @JsonProperty("subCategory")
    private String subCategory = null;

    /**
     * 故障类问题数
     */
    @Valid
    @JsonProperty("issueOfFaultNum")
    private Long issueOfFaultNum = null;

    /**
     * 风险类问题数
     */
    @Valid
    @JsonProperty("issueOfRiskNum")
    private Long issueOfRiskNum = null;

    @JsonProperty("subCategory")
    public String getSubCategory() {
        // subCategory is a free string, and nothing here checks it against a fixed set.
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    @JsonProperty("issueOfFaultNum")
    public Long getIssueOfFaultNum() {
        // The two counts are kept apart, and summing them gives the subcategory total: 3 fault
        // issues and 5 risk issues give 8. Check both for null before adding, because unboxing
        // null throws.
        return issueOfFaultNum;
    }

    public void setIssueOfFaultNum(Long issueOfFaultNum) {
        this.issueOfFaultNum = issueOfFaultNum;
    }

    @JsonProperty("issueOfRiskNum")
    public Long getIssueOfRiskNum() {
        // Null when absent rather than zero, so a missing count can be told apart from none.
        return issueOfRiskNum;
    }

    public void setIssueOfRiskNum(Long issueOfRiskNum) {
        this.issueOfRiskNum = issueOfRiskNum;
    }
}
