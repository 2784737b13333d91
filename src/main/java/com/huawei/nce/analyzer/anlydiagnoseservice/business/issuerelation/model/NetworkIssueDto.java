/*
 * Holds one network issue record as a mutable bean whose boxed fields are filled through setters
 * or by Jackson from JSON, and read back through matching getters. No constructor or default
 * values are given, so every field can be null and callers must check before unboxing numbers such
 * as repeatTimes or the time fields. Its toString joins every field through the getters, so a log
 * line carries the full description and the affected service list.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Unknown JSON properties are skipped during Jackson binding rather than failing the whole read,
 * so a payload with extra keys still maps onto the fields that match.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NetworkIssueDto {
    /**
     * Kept as a boxed Long so that an absent value stays null instead of becoming zero.
     */
    private Long csn;
    private String name;
    private String priority;
    private String regionName;
    private String category;
    private String subCategory;
    private String faultMode;
    private String issueType;
    private String sourceObjType;
    private String sourceObjId;
    private String sourceObjName;
    private String sourceObjCategory;
    private String description;
    /**
     * Boxed, so auto-unboxing a missing count, as in repeatTimes + 1, throws a
     * NullPointerException.
     */
    private Integer repeatTimes;
    /**
     * The four time fields are independent values: nothing here orders them or checks that
     * clearTime or recoverTime come after occurTime.
     */
    private Long createTime;
    private Long occurTime;
    private Long clearTime;
    private Long recoverTime;
    private String rankType;
    private String status;
    private String hashKey;
    /**
     * May be null or empty, and this class treats the two cases no differently.
     */
    private List<String> affectedServiceIds;
    private String diagnoseStatus;
    private String diagnoseResultType;
    /**
     * Boxed Double, so a missing coefficient is null rather than 0.0 or NaN.
     */
    private Double rootCauseCoefficient;
    private String rootEventName;

    public Long getCsn() {
        return csn;
    }

    public String getName() {
        return name;
    }

    public String getPriority() {
        return priority;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getFaultMode() {
        return faultMode;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getSourceObjType() {
        return sourceObjType;
    }

    public String getSourceObjId() {
        return sourceObjId;
    }

    public String getSourceObjName() {
        return sourceObjName;
    }

    public String getSourceObjCategory() {
        return sourceObjCategory;
    }

    public String getDescription() {
        return description;
    }

    public Integer getRepeatTimes() {
        return repeatTimes;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getOccurTime() {
        return occurTime;
    }

    public Long getClearTime() {
        return clearTime;
    }

    public Long getRecoverTime() {
        return recoverTime;
    }

    public String getRankType() {
        return rankType;
    }

    public String getStatus() {
        return status;
    }

    public String getHashKey() {
        return hashKey;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<String> getAffectedServiceIds() {
        return affectedServiceIds;
    }

    public String getDiagnoseStatus() {
        return diagnoseStatus;
    }

    public String getDiagnoseResultType() {
        return diagnoseResultType;
    }

    public Double getRootCauseCoefficient() {
        return rootCauseCoefficient;
    }

    public String getRootEventName() {
        return rootEventName;
    }

    public void setCsn(Long csn) {
        this.csn = csn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setFaultMode(String faultMode) {
        this.faultMode = faultMode;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setSourceObjType(String sourceObjType) {
        this.sourceObjType = sourceObjType;
    }

    public void setSourceObjId(String sourceObjId) {
        this.sourceObjId = sourceObjId;
    }

    public void setSourceObjName(String sourceObjName) {
        this.sourceObjName = sourceObjName;
    }

    public void setSourceObjCategory(String sourceObjCategory) {
        this.sourceObjCategory = sourceObjCategory;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRepeatTimes(Integer repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    public void setClearTime(Long clearTime) {
        this.clearTime = clearTime;
    }

    public void setRecoverTime(Long recoverTime) {
        this.recoverTime = recoverTime;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list by the caller show up here
     * and in toString.
     */
    public void setAffectedServiceIds(List<String> affectedServiceIds) {
        this.affectedServiceIds = affectedServiceIds;
    }

    public void setDiagnoseStatus(String diagnoseStatus) {
        this.diagnoseStatus = diagnoseStatus;
    }

    public void setDiagnoseResultType(String diagnoseResultType) {
        this.diagnoseResultType = diagnoseResultType;
    }

    public void setRootCauseCoefficient(Double rootCauseCoefficient) {
        this.rootCauseCoefficient = rootCauseCoefficient;
    }

    public void setRootEventName(String rootEventName) {
        this.rootEventName = rootEventName;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and the list prints through its own toString, for
        // example [a, b].
        return "NetworkIssueDto(csn=" + this.getCsn() + ", name=" + this.getName() + ", priority=" + this.getPriority() + ", regionName=" + this.getRegionName() + ", category=" + this.getCategory() + ", subCategory=" + this.getSubCategory() + ", faultMode=" + this.getFaultMode() + ", issueType=" + this.getIssueType() + ", sourceObjType=" + this.getSourceObjType() + ", sourceObjId=" + this.getSourceObjId() + ", sourceObjName=" + this.getSourceObjName() + ", sourceObjCategory=" + this.getSourceObjCategory() + ", description=" + this.getDescription() + ", repeatTimes=" + this.getRepeatTimes() + ", createTime=" + this.getCreateTime() + ", occurTime=" + this.getOccurTime() + ", clearTime=" + this.getClearTime() + ", recoverTime=" + this.getRecoverTime() + ", rankType=" + this.getRankType() + ", status=" + this.getStatus() + ", hashKey=" + this.getHashKey() + ", affectedServiceIds=" + this.getAffectedServiceIds() + ", diagnoseStatus=" + this.getDiagnoseStatus() + ", diagnoseResultType=" + this.getDiagnoseResultType() + ", rootCauseCoefficient=" + this.getRootCauseCoefficient() + ", rootEventName=" + this.getRootEventName() + ")";
    }
}
