/*
 * Models a whole incident exchanged as JSON, with fields under hyphenated names and enums written
 * as lowercase hyphenated strings. It nests the other incident models: lists of SourceObject,
 * RootCause, Affect, LinkListObject, ExtendInfo and IncidentEventInfo, plus AssociatedIncident.
 * Unknown incoming properties are ignored and null fields are omitted on write. Most list fields
 * start as empty ArrayLists, so they serialize as [] unless a setter puts null in. Setters store
 * the caller's list reference itself, so later changes to that list show through the getter.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import lombok.ToString;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@ToString
public class IncidentObject {

    /**优先级类型*/
    public enum PriorityEnum {
        @JsonProperty("critical")CRITICAL,
        @JsonProperty("high")HIGH,
        @JsonProperty("medium")MEDIUM,
        @JsonProperty("low")LOW
    }

    public enum ImpactEnum {
        /**
         * Impact levels map the same way; for example, MODERATE travels as "moderate".
         */
        @JsonProperty("extensive")EXTENSIVE,
        @JsonProperty("significant")SIGNIFICANT,
        @JsonProperty("moderate")MODERATE,
        @JsonProperty("minor")MINOR
    }

    public enum StatusEnum {
        /**
         * One value combines acknowledgement and clearing; for example, ACKNOWLEDGED_AND_UNCLEARED
         * travels as "acknowledged-and-uncleared".
         */
        @JsonProperty("unacknowledged-and-uncleared")UNACKNOWLEDGED_AND_UNCLEARED,
        @JsonProperty("unacknowledged-and-cleared")UNACKNOWLEDGED_AND_CLEARED,
        @JsonProperty("acknowledged-and-uncleared")ACKNOWLEDGED_AND_UNCLEARED,
        @JsonProperty("acknowledged-and-cleared")ACKNOWLEDGED_AND_CLEARED
    }

    /**
     * The incident csn is a Long, while IncidentEventInfo and AssociatedIncident hold csn as a
     * String. A JSON number or a numeric string such as "42" fills this field, but non-numeric
     * text cannot.
     */
    @Valid
    @JsonProperty("csn")
    private Long csn;

    @Valid
    @JsonProperty("name")
    private String name;

    @Valid
    @JsonProperty("domain")
    private String domain;

    @JsonProperty("priority")
    private PriorityEnum priority;

    /**
     * Unlike the other lists, this one starts null, so associated-incidents is left out of the
     * JSON until a list is set.
     */
    @JsonProperty("associated-incidents")
    private List<AssociatedIncident> associatedIncidents;

    /**
     * Being a primitive int, this value is never null, so NON_NULL never drops it; an incident
     * whose number was never set still writes priority-num as 0.
     */
    @JsonProperty("priority-num")
    private int priorityNum;

    @JsonProperty("impact")
    private ImpactEnum impact;

    /**
     * Urgency is free text, unlike the priority and impact enums, so any string is accepted and
     * written back unchanged.
     */
    @Valid
    @JsonProperty("urgency")
    private String urgency;

    /**
     * The timestamps are plain strings passed through without parsing, so their format is whatever
     * the producer wrote.
     */
    @Valid
    @JsonProperty("occur-time")
    private String occurTime;

    @Valid
    @JsonProperty("clear-time")
    private String clearTime;

    @Valid
    @JsonProperty("ack-time")
    private String ackTime;

    @Valid
    @JsonProperty("update-time")
    private String updateTime;

    @JsonProperty("status")
    private StatusEnum status;

    @Valid
    @JsonProperty("category")
    private String category;

    @Valid
    @JsonProperty("sub-category")
    private String subCategory;

    @Valid
    @JsonProperty("tenant")
    private String tenant;

    /**
     * Starts empty so that a fresh incident writes source-objects as [] and callers can add to the
     * getter's list without a null check.
     */
    @Valid
    @JsonProperty("source-objects")
    private List<SourceObject> sourceObjects = new ArrayList<SourceObject>();

    @Valid
    @JsonProperty("root-causes")
    private List<RootCause> rootCauses = new ArrayList<RootCause>();

    @Valid
    @JsonProperty("affects")
    private List<Affect> affects = new ArrayList<Affect>();

    @Valid
    @JsonProperty("detail")
    private String detail;

    @Valid
    @JsonProperty("repair-advice")
    private String repairAdvice;

    @Valid
    @JsonProperty("link-list")
    private List<LinkListObject> linkList = new ArrayList<LinkListObject>();

    @Valid
    @JsonProperty("message-type")
    private String messageType;

    @Valid
    @JsonProperty("additional-infos")
    private List<ExtendInfo> additionalInfos = new ArrayList<ExtendInfo>();

    /**
     * Each entry is a full IncidentEventInfo object, written under root-event-csns in the same
     * shape as an entry of events.
     */
    @Valid
    @JsonProperty("root-event-csns")
    private List<IncidentEventInfo> rootEventCsns = new ArrayList<IncidentEventInfo>();

    @Valid
    @JsonProperty("events")
    private List<IncidentEventInfo> events = new ArrayList<IncidentEventInfo>();

    public List<AssociatedIncident> getAssociatedIncidents() {
        return associatedIncidents;
    }

    public void setAssociatedIncidents(List<AssociatedIncident> associatedIncidents) {
        this.associatedIncidents = associatedIncidents;
    }

    public int getPriorityNum() {
        return priorityNum;
    }

    public void setPriorityNum(int priorityNum) {
        this.priorityNum = priorityNum;
    }

    @JsonProperty("csn")
    public Long getCsn() {
        return csn;
    }

    public void setCsn(Long csn) {
        this.csn = csn;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("domain")
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @JsonProperty("priority")
    public PriorityEnum getPriority() {
        return priority;
    }

    /**
     * A null priority is omitted from the JSON rather than written as null.
     */
    public void setPriority(PriorityEnum priority) {
        this.priority = priority;
    }

    @JsonProperty("impact")
    public ImpactEnum getImpact() {
        return impact;
    }

    public void setImpact(ImpactEnum impact) {
        this.impact = impact;
    }

    @JsonProperty("urgency")
    public String getUrgency() {
        return urgency;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }

    @JsonProperty("occur-time")
    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    @JsonProperty("clear-time")
    public String getClearTime() {
        return clearTime;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }

    @JsonProperty("ack-time")
    public String getAckTime() {
        return ackTime;
    }

    public void setAckTime(String ackTime) {
        this.ackTime = ackTime;
    }

    @JsonProperty("update-time")
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @JsonProperty("status")
    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }

    @JsonProperty("category")
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @JsonProperty("sub-category")
    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    @JsonProperty("tenant")
    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    @JsonProperty("source-objects")
    public List<SourceObject> getSourceObjects() {
        return sourceObjects;
    }

    /**
     * Stores the given list itself; passing null replaces the empty default, and NON_NULL then
     * drops source-objects from the output.
     */
    public void setSourceObjects(List<SourceObject> sourceObjects) {
        this.sourceObjects = sourceObjects;
    }

    @JsonProperty("root-causes")
    public List<RootCause> getRootCauses() {
        return rootCauses;
    }

    public void setRootCauses(List<RootCause> rootCauses) {
        this.rootCauses = rootCauses;
    }

    @JsonProperty("affects")
    public List<Affect> getAffects() {
        return affects;
    }

    public void setAffects(List<Affect> affects) {
        this.affects = affects;
    }

    @JsonProperty("detail")
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @JsonProperty("repair-advice")
    public String getRepairAdvice() {
        return repairAdvice;
    }

    public void setRepairAdvice(String repairAdvice) {
        this.repairAdvice = repairAdvice;
    }

    @JsonProperty("link-list")
    public List<LinkListObject> getLinkList() {
        return linkList;
    }

    /**
     * The same reference rule applies here: the stored list is the caller's own, and a null
     * removes link-list from the written JSON.
     */
    public void setLinkList(List<LinkListObject> linkList) {
        this.linkList = linkList;
    }

    @JsonProperty("message-type")
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @JsonProperty("additional-infos")
    public List<ExtendInfo> getAdditionalInfos() {
        return additionalInfos;
    }

    public void setAdditionalInfos(List<ExtendInfo> additionalInfos) {
        this.additionalInfos = additionalInfos;
    }

    @JsonProperty("root-event-csns")
    public List<IncidentEventInfo> getRootEventCsns() {
        return rootEventCsns;
    }

    public void setRootEventCsns(List<IncidentEventInfo> rootEventCsns) {
        this.rootEventCsns = rootEventCsns;
    }

    @JsonProperty("events")
    public List<IncidentEventInfo> getEvents() {
        return events;
    }

    /**
     * Replacing events does not touch rootEventCsns; the two lists are set and read independently.
     */
    public void setEvents(List<IncidentEventInfo> events) {
        this.events = events;
    }

}
