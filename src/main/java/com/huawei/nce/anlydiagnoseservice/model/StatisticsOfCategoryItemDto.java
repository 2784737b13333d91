/*
 * Aggregates fault and risk statistics for one category: two counts plus three breakdown lists by
 * subcategory, device, and fault mode. The counts and lists are set independently, and no code
 * here derives one from another, so the totals need not match the list contents. The three lists
 * start out empty, so a missing key gives an empty list, while an explicit JSON null leaves the
 * field null. Jackson reads the fields directly and ignores unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 按类型风险和故障统计结果
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class StatisticsOfCategoryItemDto  {

    /**
     * 故障和风险类型（无线网，核心网）
     **/
    @Valid
    @JsonProperty("category")
    private String category = null;

    /**
     * 故障事件数
     **/
    @Valid
    @JsonProperty("issueOfFaultNum")
    private Long issueOfFaultNum = null;

    /**
     * 风险事件数
     **/
    @Valid
    @JsonProperty("issueOfRiskNum")
    private Long issueOfRiskNum = null;

    /**
     * 子类型统计信息
     **/
    @Valid
    @JsonProperty("subCategoryStatistics")
    private List<NetworkIssueSubcategoryStatisticItemDto> subCategoryStatistics = new ArrayList<NetworkIssueSubcategoryStatisticItemDto>();

    /**
     * 故障关联设备统计
     **/
    @Valid
    @JsonProperty("faultDeviceStatistics")
    private List<NetworkIssueFaultDeviceStatisticItemDto> faultDeviceStatistics = new ArrayList<NetworkIssueFaultDeviceStatisticItemDto>();

    /**
     * 故障关联故障类型统计
     **/
    @Valid
    @JsonProperty("faultModeStatistics")
    private List<NetworkIssueFaultModeStatisticsItemDto> faultModeStatistics = new ArrayList<NetworkIssueFaultModeStatisticsItemDto>();


    /**
     * category is a free string with no enumeration check, so any value is stored as given.
     */
    @JsonProperty("category")
    public String getCategory ()
    {
        return category;
    }

    public void setCategory(String category ) {
        this.category = category; }

    /**
     * issueOfFaultNum is a boxed Long that defaults to null, not 0, so callers summing counts must
     * guard against null.
     */
    @JsonProperty("issueOfFaultNum")
    public Long getIssueOfFaultNum ()
    {
        return issueOfFaultNum;
    }

    public void setIssueOfFaultNum(Long issueOfFaultNum ) {
        this.issueOfFaultNum = issueOfFaultNum; }

    /**
     * issueOfRiskNum is likewise null until set, and it is independent of issueOfFaultNum.
     */
    @JsonProperty("issueOfRiskNum")
    public Long getIssueOfRiskNum ()
    {
        return issueOfRiskNum;
    }

    public void setIssueOfRiskNum(Long issueOfRiskNum ) {
        this.issueOfRiskNum = issueOfRiskNum; }

    @JsonProperty("subCategoryStatistics")
    public List<NetworkIssueSubcategoryStatisticItemDto> getSubCategoryStatistics ()
    {
        return subCategoryStatistics;
    }

    /**
     * The setters store the reference without copying it, so a later change to the caller's list
     * shows through this object.
     */
    public void setSubCategoryStatistics(List<NetworkIssueSubcategoryStatisticItemDto> subCategoryStatistics ) {
        this.subCategoryStatistics = subCategoryStatistics; }

    @JsonProperty("faultDeviceStatistics")
    public List<NetworkIssueFaultDeviceStatisticItemDto> getFaultDeviceStatistics ()
    {
        return faultDeviceStatistics;
    }

    /**
     * Passing null here replaces the empty default list, so getFaultDeviceStatistics can then
     * return null.
     */
    public void setFaultDeviceStatistics(List<NetworkIssueFaultDeviceStatisticItemDto> faultDeviceStatistics ) {
        this.faultDeviceStatistics = faultDeviceStatistics; }

    @JsonProperty("faultModeStatistics")
    public List<NetworkIssueFaultModeStatisticsItemDto> getFaultModeStatistics ()
    {
        // The fault mode breakdown is kept separate from the device breakdown, and no check
        // relates their sizes.
        return faultModeStatistics;
    }

    public void setFaultModeStatistics(List<NetworkIssueFaultModeStatisticsItemDto> faultModeStatistics ) {
        this.faultModeStatistics = faultModeStatistics; }


    
}
