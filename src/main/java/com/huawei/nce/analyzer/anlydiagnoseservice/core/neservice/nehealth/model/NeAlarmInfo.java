/*
 * Holds one alarm record that is read from or written as JSON. Jackson maps each JSON key to a
 * typed field, and Lombok supplies the accessors. Every number is a boxed type, so a key absent
 * from the input leaves its field null rather than zero; callers must check for null before
 * unboxing, for example before comparing severity or adding count.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.nehealth.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, plus a
 * no-argument constructor since no field is final, which Jackson uses to create the object.
 * Unknown JSON keys are skipped rather than failing the read, so extra properties in the input do
 * not break parsing.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeAlarmInfo {
    @JsonProperty("csn")
    private Long csn;

    @JsonProperty("category")
    private Integer category;

    @JsonProperty("version")
    private Integer version;

    @JsonProperty("count")
    private Integer count;

    @JsonProperty("mergeGroupId")
    private Integer mergeGroupId;

    @JsonProperty("cleared")
    private Integer cleared;

    @JsonProperty("clearTime")
    private Long clearTime;

    @JsonProperty("clearUser")
    private String clearUser;

    @JsonProperty("clearCategory")
    private Integer clearCategory;

    @JsonProperty("clearUtc")
    private Long clearUtc;

    @JsonProperty("acked")
    private Integer acked;

    @JsonProperty("ackUser")
    private String ackUser;

    @JsonProperty("occurUtc")
    private Long occurUtc;

    @JsonProperty("occurTime")
    private Long occurTime;

    @JsonProperty("occurDst")
    private Integer occurDst;

    @JsonProperty("matchKey")
    private String matchKey;

    @JsonProperty("nativeMeDn")
    private String nativeMeDn;

    @JsonProperty("nativeMoDn")
    private String nativeMoDn;

    @JsonProperty("nativeMoName")
    private String nativeMoName;

    @JsonProperty("meDn")
    private String meDn;

    @JsonProperty("meName")
    private String meName;

    @JsonProperty("moc")
    private String moc;

    @JsonProperty("alarmGroupId")
    private String alarmGroupId;

    @JsonProperty("originSystemType")
    private String originSystemType;

    @JsonProperty("originSystemId")
    private String originSystemId;

    @JsonProperty("originSystem")
    private String originSystem;

    @JsonProperty("originSystemName")
    private String originSystemName;

    @JsonProperty("region")
    private String region;

    @JsonProperty("address")
    private String address;

    @JsonProperty("moi")
    private String moi;

    @JsonProperty("identifier")
    private Integer identifier;

    @JsonProperty("subCsn")
    private Long subCsn;

    @JsonProperty("eventType")
    private Integer eventType;

    @JsonProperty("alarmId")
    private String alarmId;

    @JsonProperty("alarmName")
    private String alarmName;

    @JsonProperty("severity")
    private Integer severity;

    @JsonProperty("reasonId")
    private Long reasonId;

    @JsonProperty("serviceAffectedType")
    private Integer serviceAffectedType;

    /**
     * rootCsn and subRootCsn are Strings while csn and subCsn are Longs, so matching one alarm's
     * csn against another's root needs a conversion first; equals between a Long and a String is
     * always false.
     */
    @JsonProperty("rootCsn")
    private String rootCsn;

    @JsonProperty("subRootCsn")
    private String subRootCsn;

    @JsonProperty("additionalInformation")
    private String additionalInformation;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("specialAlarmStatus")
    private Integer specialAlarmStatus;

    @JsonProperty("corrGroupId")
    private String corrGroupId;

    @JsonProperty("deviceTypeId")
    private String deviceTypeId;

    @JsonProperty("clearType")
    private Integer clearType;

    @JsonProperty("backedupOnSource")
    private Integer backedupOnSource;

    @JsonProperty("ckSource")
    private Integer ckSource;

    @JsonProperty("locParseFlag")
    private Integer locParseFlag;

    @JsonProperty("clearMatchStrategy")
    private Integer clearMatchStrategy;

    @JsonProperty("moDn")
    private String moDn;

    @JsonProperty("fibername")
    private String fibername;

    /**
     * From here several JSON keys start with a capital letter. Jackson matches names
     * case-sensitively by default, so each annotation must keep the input's exact spelling. The
     * same names are used when writing, so output keeps keys such as TrailName while the Lombok
     * getter is getTrailName.
     */
    @JsonProperty("TrailName")
    private String trailName;

    @JsonProperty("AsonObjName")
    private String asonObjName;

    @JsonProperty("TrailDomain")
    private String trailDomain;

    /**
     * These field names are all lowercase like their keys, so Lombok's accessors are getLinkuuid
     * and getLinktype, not camel-cased forms.
     */
    @JsonProperty("linkuuid")
    private String linkuuid;

    @JsonProperty("linktype")
    private String linktype;

    @JsonProperty("Direction")
    private String direction;

    @JsonProperty("ObjectType")
    private String objectType;

    @JsonProperty("SyncNumber")
    private String syncNumber;

    @JsonProperty("AlarmPlane")
    private String alarmPlane;

    @JsonProperty("Location")
    private String location;

    @JsonProperty("productName")
    private String productName;
}
