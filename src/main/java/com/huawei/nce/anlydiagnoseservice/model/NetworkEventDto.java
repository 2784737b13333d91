/*
 * Carries one network event as a JSON object, with each private field bound to the key in its
 * @JsonProperty because fields are detected at any visibility. The getters carry the same keys, so
 * they map to the same properties. Unknown incoming keys are skipped instead of failing the parse.
 * Every field starts as null, so a key left out of the input reads back as null. Only csn and
 * sourceCsn carry range rules.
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
public class NetworkEventDto   {

    @Min(1L)
    @Max(Long.MAX_VALUE)
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key was absent or sent
     * as null.
     */
    @Valid
    @JsonProperty("rootEvent")
    private Boolean rootEvent = null;

    @Valid
    @JsonProperty("name")
    private String name = null;

    @Valid
    @JsonProperty("eventType")
    private String eventType = null;

    @Valid
    @JsonProperty("severity")
    private String severity = null;

    /**
     * arriveTime, occurTime and recoverTime are plain Long values with no unit, range or ordering
     * rule in this class, and nothing here checks recoverTime against occurTime.
     */
    @Valid
    @JsonProperty("arriveTime")
    private Long arriveTime = null;

    @Valid
    @JsonProperty("occurTime")
    private Long occurTime = null;

    @Valid
    @JsonProperty("recoverTime")
    private Long recoverTime = null;

    /**
     * sourceObjType, sourceObjId and sourceObjName are independent strings; nothing here requires
     * them to be set together or to match each other.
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
    @JsonProperty("description")
    private String description = null;

    @Valid
    @JsonProperty("sourceSystem")
    private String sourceSystem = null;

    /**
     * Follows the same rule as csn: at least 1 when present, with null allowed. It is held apart
     * from csn, and nothing here links the two numbers.
     */
    @Min(1L)
    @Max(Long.MAX_VALUE)
    @Valid
    @JsonProperty("sourceCsn")
    private Long sourceCsn = null;

    @Valid
    @JsonProperty("status")
    private String status = null;

    /**
     * 事件记录唯一ID
     **/
    @JsonProperty("csn")
    public Long getCsn() {
        return csn;
    }
    public void setCsn(Long csn) {
        this.csn = csn;
    }

    /**
     * 是否为根因事件
     **/
    @JsonProperty("rootEvent")
    public Boolean getRootEvent() {
        return rootEvent;
    }
    public void setRootEvent(Boolean rootEvent) {
        this.rootEvent = rootEvent;
    }

    /**
     * 名称
     **/
    @JsonProperty("name")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 事件类型
     **/
    @JsonProperty("eventType")
    public String getEventType() {
        return eventType;
    }
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * 告警等级
     **/
    @JsonProperty("severity")
    public String getSeverity() {
        return severity;
    }
    public void setSeverity(String severity) {
        this.severity = severity;
    }

    /**
     * 接收时间
     **/
    @JsonProperty("arriveTime")
    public Long getArriveTime() {
        return arriveTime;
    }
    public void setArriveTime(Long arriveTime) {
        this.arriveTime = arriveTime;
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
     * 对象类型
     **/
    @JsonProperty("sourceObjType")
    public String getSourceObjType() {
        return sourceObjType;
    }
    public void setSourceObjType(String sourceObjType) {
        this.sourceObjType = sourceObjType;
    }

    /**
     * 源对象Id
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
     * 源系统
     **/
    @JsonProperty("sourceSystem")
    public String getSourceSystem() {
        return sourceSystem;
    }
    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    /**
     * 源系统告警id
     **/
    @JsonProperty("sourceCsn")
    public Long getSourceCsn() {
        return sourceCsn;
    }
    public void setSourceCsn(Long sourceCsn) {
        this.sourceCsn = sourceCsn;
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

}
