/*
 * Links a mapped event's csn to a related service issue id and a text field holding that issue's
 * details. All three values are unconstrained and default to null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 关联的故障单信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RelatedServiceIssueDto  {

    /**
     * 映射事件的csn
     **/
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

    /**
     * 关联的故障单id
     **/
    @Valid
    @JsonProperty("relatedServiceIssueId")
    private String relatedServiceIssueId = null;

    /**
     * 关联的故障单信息（从故障单服务侧查询）
     **/
    @Valid
    @JsonProperty("relatedServiceIssueInfo")
    private String relatedServiceIssueInfo = null;


    @JsonProperty("csn")
    public Long getCsn ()
    {
        return csn;
    }

    public void setCsn(Long csn ) {
        this.csn = csn; }

    /**
     * The id and the info are independent strings, so one can be set without the other.
     */
    @JsonProperty("relatedServiceIssueId")
    public String getRelatedServiceIssueId ()
    {
        return relatedServiceIssueId;
    }

    public void setRelatedServiceIssueId(String relatedServiceIssueId ) {
        this.relatedServiceIssueId = relatedServiceIssueId; }

    /**
     * relatedServiceIssueInfo is typed as a plain String, so any structured content travels as one
     * unparsed text value that Jackson does not inspect or validate.
     */
    @JsonProperty("relatedServiceIssueInfo")
    public String getRelatedServiceIssueInfo ()
    {
        return relatedServiceIssueInfo;
    }

    public void setRelatedServiceIssueInfo(String relatedServiceIssueInfo ) {
        this.relatedServiceIssueInfo = relatedServiceIssueInfo; }


    
}
