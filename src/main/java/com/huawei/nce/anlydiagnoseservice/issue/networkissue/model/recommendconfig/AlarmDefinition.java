/*
 * Holds one alarm definition returned by the northbound alarm service, as Jackson fills it from
 * JSON. Unknown JSON keys are skipped because of the class-level ignoreUnknown setting, so extra
 * fields in the response do not fail deserialization. Every field is a nullable reference type,
 * and a key missing from the JSON leaves its field null. The class has no logic beyond plain
 * getters, setters and a toString that reads each value back through its getter.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 调用告警北向服务，查询绑定告警定义的信息类对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmDefinition {
    /**
     * 告警定义ID
     */
    @JsonIgnoreProperties("alarmId")
    private String alarmId;

    /**
     * 告警分组ID
     */
    @JsonIgnoreProperties("alarmGroupId")
    private String alarmGroupId;

    /**
     * 告警源系统类型
     */
    @JsonIgnoreProperties("originSystemType")
    private String originSystemType;

    /**
     * 告警类别
     */
    @JsonIgnoreProperties("category")
    private Integer category;

    /**
     * 告警类型
     */
    @JsonIgnoreProperties("eventType")
    private Integer eventType;

    /**
     * 告警组名称
     */
    @JsonIgnoreProperties("alarmGroupName")
    private String alarmGroupName;

    /**
     * 告警名称
     */
    @JsonIgnoreProperties("alarmName")
    private String alarmName;

    /**
     * 告警描述
     */
    @JsonIgnoreProperties("description")
    private String description;

    /**
     * 严重等级
     */
    @JsonIgnoreProperties("severity")
    private Integer severity;

    /**
     * 告警清除类别
     */
    @JsonIgnoreProperties("clearCategory")
    private Integer clearCategory;

    /**
     * Each getter returns the stored field as is, so a caller gets null for any key that the JSON
     * response lacked.
     */
    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmGroupId() {
        return alarmGroupId;
    }

    public String getOriginSystemType() {
        return originSystemType;
    }

    /**
     * The numeric codes are boxed Integer values, so an absent value stays null rather than 0; a
     * caller that unboxes one into an int throws NullPointerException when it is missing.
     */
    public Integer getCategory() {
        return category;
    }

    public Integer getEventType() {
        return eventType;
    }

    public String getAlarmGroupName() {
        return alarmGroupName;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getDescription() {
        return description;
    }

    public Integer getSeverity() {
        return severity;
    }

    public Integer getClearCategory() {
        return clearCategory;
    }

    /**
     * Setters accept null and do no checking, so Jackson or other code may set or clear any field
     * in any order.
     */
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmGroupId(String alarmGroupId) {
        this.alarmGroupId = alarmGroupId;
    }

    public void setOriginSystemType(String originSystemType) {
        this.originSystemType = originSystemType;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public void setAlarmGroupName(String alarmGroupName) {
        this.alarmGroupName = alarmGroupName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSeverity(Integer severity) {
        this.severity = severity;
    }

    public void setClearCategory(Integer clearCategory) {
        this.clearCategory = clearCategory;
    }

    @Override
    public String toString() {
        // The output lists every field through its getter, in declaration order, and prints unset
        // fields as the text null, for example AlarmDefinition(alarmId=null, ...).
        return "AlarmDefinition(alarmId=" + this.getAlarmId() + ", alarmGroupId=" + this.getAlarmGroupId() + ", originSystemType=" + this.getOriginSystemType() + ", category=" + this.getCategory() + ", eventType=" + this.getEventType() + ", alarmGroupName=" + this.getAlarmGroupName() + ", alarmName=" + this.getAlarmName() + ", description=" + this.getDescription() + ", severity=" + this.getSeverity() + ", clearCategory=" + this.getClearCategory() + ")";
    }
}
