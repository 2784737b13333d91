/*
 * Carries one network issue as a JSON object: its identity and title, classification, source
 * object, timestamps, status, and diagnosis flags and scores. Jackson binds each private field to
 * its @JsonProperty key, because fields are detected at any visibility, and it drops unknown keys
 * while parsing. Each field starts as null, so a key left out of the input stays null and every
 * getter may return null. Only csn carries a range rule; every other field accepts any value of
 * its type.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkIssueDto   {

    @Min(1L)
    @Max(Long.MAX_VALUE)
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

    @Valid
    @JsonProperty("name")
    private String name = null;

    /**
     * Free text with no set of allowed values or ordering enforced here, so comparing priorities
     * depends on whatever strings the producer sends.
     */
    @Valid
    @JsonProperty("priority")
    private String priority = null;

    @Valid
    @JsonProperty("regionName")
    private String regionName = null;

    /**
     * category and subCategory are separate strings; nothing here checks that the subCategory
     * belongs to the category.
     */
    @Valid
    @JsonProperty("category")
    private String category = null;

    @Valid
    @JsonProperty("subCategory")
    private String subCategory = null;

    /**
     * Shares its key name with the fault-mode statistics item, but nothing in this class links the
     * two.
     */
    @Valid
    @JsonProperty("faultMode")
    private String faultMode = null;

    @Valid
    @JsonProperty("faultOrRisk")
    private String faultOrRisk = null;

    /**
     * A Double, so it can hold fractions or null. No range, such as 0 to 1, is enforced.
     */
    @Valid
    @JsonProperty("recommendDegree")
    private Double recommendDegree = null;

    /**
     * issueType and faultOrRisk are separate strings, so an object may carry any pairing of the
     * two.
     */
    @Valid
    @JsonProperty("issueType")
    private String issueType = null;

    /**
     * The four sourceObj fields are independent strings; any of them may be null while the others
     * are set.
     */
    @Valid
    @JsonProperty("sourceObjType")
    private String sourceObjType = null;

    @Valid
    @JsonProperty("sourceObjId")
    private String sourceObjId = null;

    @Valid
    @JsonProperty("sourceObjName")
    private String sourceObjName = null;

    @Valid
    @JsonProperty("sourceObjCategory")
    private String sourceObjCategory = null;

    @Valid
    @JsonProperty("description")
    private String description = null;

    /**
     * An Integer rather than a Long, so counts above Integer.MAX_VALUE cannot be held. Zero or
     * negative values are not rejected here.
     */
    @Valid
    @JsonProperty("repeatTimes")
    private Integer repeatTimes = null;

    /**
     * createTime, occurTime, clearTime and recoverTime are Long values with no unit in this class.
     * None of them is required, and no order between them is checked.
     */
    @Valid
    @JsonProperty("createTime")
    private Long createTime = null;

    @Valid
    @JsonProperty("occurTime")
    private Long occurTime = null;

    @Valid
    @JsonProperty("clearTime")
    private Long clearTime = null;

    @Valid
    @JsonProperty("recoverTime")
    private Long recoverTime = null;

    /**
     * Free text; the class attaches no sorting logic to it.
     */
    @Valid
    @JsonProperty("rankType")
    private String rankType = null;

    /**
     * status, diagnoseStatus and diagnoseResultType are separate strings, and changing one does
     * not update the others.
     */
    @Valid
    @JsonProperty("status")
    private String status = null;

    /**
     * confirmed, hasRootEvent and recommended are boxed Booleans with three states. Code that
     * writes if (getConfirmed()) gets a NullPointerException from unboxing when the value is null.
     */
    @Valid
    @JsonProperty("confirmed")
    private Boolean confirmed = null;

    /**
     * Stored exactly as received; this class neither computes nor verifies the hash.
     */
    @Valid
    @JsonProperty("hashKey")
    private String hashKey = null;

    /**
     * Nothing here compares this count with other counts or requires it to be non-negative.
     */
    @Valid
    @JsonProperty("affectedServiceNum")
    private Integer affectedServiceNum = null;

    @Valid
    @JsonProperty("diagnoseStatus")
    private String diagnoseStatus = null;

    @Valid
    @JsonProperty("diagnoseResultType")
    private String diagnoseResultType = null;

    /**
     * Set independently of rootCauseCoefficient; nothing here requires a score when this is true,
     * or the absence of one when it is false.
     */
    @Valid
    @JsonProperty("hasRootEvent")
    private Boolean hasRootEvent = null;

    /**
     * A Double score with no bounds check; it is null when no score was supplied or set.
     */
    @Valid
    @JsonProperty("rootCauseCoefficient")
    private Double rootCauseCoefficient = null;

    /**
     * Held apart from recommendDegree, so setting one does not change the other.
     */
    @Valid
    @JsonProperty("recommended")
    private Boolean recommended = null;

    /**
     * 网络问题记录唯一ID
     **/
    @JsonProperty("csn")
    public Long getCsn() {
        // Getters return the field as is, so callers must handle null for any property that was
        // not set.
        return csn;
    }
    /**
     * Setters assign without checks, so an object built in code can hold a csn below 1 until a
     * validator runs on it.
     */
    public void setCsn(Long csn) {
        this.csn = csn;
    }

    /**
     * 网络问题标题
     **/
    @JsonProperty("name")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 网络问题优先级
     **/
    @JsonProperty("priority")
    public String getPriority() {
        return priority;
    }
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * 地域名
     **/
    @JsonProperty("regionName")
    public String getRegionName() {
        return regionName;
    }
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * 一级分类名称
     **/
    @JsonProperty("category")
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 二级分类名称
     **/
    @JsonProperty("subCategory")
    public String getSubCategory() {
        return subCategory;
    }
    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * 故障模式
     **/
    @JsonProperty("faultMode")
    public String getFaultMode() {
        return faultMode;
    }
    public void setFaultMode(String faultMode) {
        this.faultMode = faultMode;
    }

    /**
     * 故障或风险
     **/
    @JsonProperty("faultOrRisk")
    public String getFaultOrRisk() {
        return faultOrRisk;
    }
    public void setFaultOrRisk(String faultOrRisk) {
        this.faultOrRisk = faultOrRisk;
    }

    /**
     * 推荐度
     **/
    @JsonProperty("recommendDegree")
    public Double getRecommendDegree() {
        return recommendDegree;
    }
    public void setRecommendDegree(Double recommendDegree) {
        this.recommendDegree = recommendDegree;
    }

    /**
     * 问题类型
     **/
    @JsonProperty("issueType")
    public String getIssueType() {
        return issueType;
    }
    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    /**
     * 源对象类型
     **/
    @JsonProperty("sourceObjType")
    public String getSourceObjType() {
        return sourceObjType;
    }
    public void setSourceObjType(String sourceObjType) {
        this.sourceObjType = sourceObjType;
    }

    /**
     * 源对象ID
     **/
    @JsonProperty("sourceObjId")
    public String getSourceObjId() {
        return sourceObjId;
    }
    public void setSourceObjId(String sourceObjId) {
        this.sourceObjId = sourceObjId;
    }

    /**
     * 源对象名称
     **/
    @JsonProperty("sourceObjName")
    public String getSourceObjName() {
        return sourceObjName;
    }
    public void setSourceObjName(String sourceObjName) {
        this.sourceObjName = sourceObjName;
    }

    /**
     * 源对象类别
     **/
    @JsonProperty("sourceObjCategory")
    public String getSourceObjCategory() {
        return sourceObjCategory;
    }
    public void setSourceObjCategory(String sourceObjCategory) {
        this.sourceObjCategory = sourceObjCategory;
    }

    /**
     * 描述
     **/
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 重复次数
     **/
    @JsonProperty("repeatTimes")
    public Integer getRepeatTimes() {
        return repeatTimes;
    }
    public void setRepeatTimes(Integer repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    /**
     * 创建时间
     **/
    @JsonProperty("createTime")
    public Long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * 发生时间
     **/
    @JsonProperty("occurTime")
    public Long getOccurTime() {
        return occurTime;
    }
    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }

    /**
     * 消除时间
     **/
    @JsonProperty("clearTime")
    public Long getClearTime() {
        return clearTime;
    }
    public void setClearTime(Long clearTime) {
        this.clearTime = clearTime;
    }

    /**
     * 恢复时间
     **/
    @JsonProperty("recoverTime")
    public Long getRecoverTime() {
        return recoverTime;
    }
    public void setRecoverTime(Long recoverTime) {
        this.recoverTime = recoverTime;
    }

    /**
     * 排名类型
     **/
    @JsonProperty("rankType")
    public String getRankType() {
        return rankType;
    }
    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    /**
     * 状态
     **/
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 确认状态
     **/
    @JsonProperty("confirmed")
    public Boolean getConfirmed() {
        return confirmed;
    }
    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * 去重hashKey
     **/
    @JsonProperty("hashKey")
    public String getHashKey() {
        return hashKey;
    }
    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    /**
     * 受影响业务数
     **/
    @JsonProperty("affectedServiceNum")
    public Integer getAffectedServiceNum() {
        return affectedServiceNum;
    }
    public void setAffectedServiceNum(Integer affectedServiceNum) {
        this.affectedServiceNum = affectedServiceNum;
    }

    /**
     * 诊断状态
     **/
    @JsonProperty("diagnoseStatus")
    public String getDiagnoseStatus() {
        return diagnoseStatus;
    }
    public void setDiagnoseStatus(String diagnoseStatus) {
        this.diagnoseStatus = diagnoseStatus;
    }

    /**
     * 诊断结果类型
     **/
    @JsonProperty("diagnoseResultType")
    public String getDiagnoseResultType() {
        return diagnoseResultType;
    }
    public void setDiagnoseResultType(String diagnoseResultType) {
        this.diagnoseResultType = diagnoseResultType;
    }

    /**
     * 是否自带根因事件(true、false)
     **/
    @JsonProperty("hasRootEvent")
    public Boolean getHasRootEvent() {
        return hasRootEvent;
    }
    public void setHasRootEvent(Boolean hasRootEvent) {
        this.hasRootEvent = hasRootEvent;
    }

    /**
     * 根因事件打分
     **/
    @JsonProperty("rootCauseCoefficient")
    public Double getRootCauseCoefficient() {
        return rootCauseCoefficient;
    }
    public void setRootCauseCoefficient(Double rootCauseCoefficient) {
        this.rootCauseCoefficient = rootCauseCoefficient;
    }

    /**
     * 是否推荐
     **/
    @JsonProperty("recommended")
    public Boolean getRecommended() {
        return recommended;
    }
    public void setRecommended(Boolean recommended) {
        this.recommended = recommended;
    }

}
