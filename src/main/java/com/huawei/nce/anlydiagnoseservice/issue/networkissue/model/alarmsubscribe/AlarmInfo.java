/*
 * Holds one alarm as deserialized by Jackson, each field bound to a JSON key by @JsonProperty. All
 * numeric fields are wrapper types, so keys absent from the JSON leave them null instead of 0.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * ignoreUnknown makes Jackson drop JSON keys that have no matching field instead of failing the
 * whole read.
 */
@Getter
@ToString
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmInfo {

    @JsonProperty("alarmName")
    private String alarmName;

    @JsonProperty("alarmId")
    private String alarmId;

    @JsonProperty("alarmGroupId")
    private String alarmGroupId;

    @JsonProperty("severity")
    private Integer severity;

    @JsonProperty("productName")
    private String productName;

    @JsonProperty("regionId")
    private String regionId;

    @JsonProperty("region")
    private String region;

    @JsonProperty("csn")
    private Long csn;

    @JsonProperty("occurTime")
    private Long occurTime;

    @JsonProperty("arriveUtc")
    private Long arriveUtc;

    @JsonProperty("originSystemType")
    private String originSystemType;

    @JsonProperty("meName")
    private String meName;

    @JsonProperty("category")
    private Integer category;

    @JsonProperty("moi")
    private String moi;

    @JsonProperty("address")
    private String address;

    @JsonProperty("moDn")
    private String moDn;

    /**
     * The JSON key meDn is bound to a field named alarmMeDn, so the Lombok accessors are
     * getAlarmMeDn and setAlarmMeDn while the JSON name stays meDn.
     */
    @JsonProperty("meDn")
    private String alarmMeDn;

    @JsonProperty("occurUtc")
    private Long occurUtc;

    @JsonProperty("occurDst")
    private Integer occurDst;

    @JsonProperty("eventType")
    private Integer eventType;

    @JsonProperty("clearUtc")
    private Long clearUtc;

    @JsonProperty("reasonId")
    private Integer reasonId;

    @JsonProperty("additionalInformation")
    private String additionalInformation;

}
