/*
 * Maps one event record from a data stream to a Lombok @Data bean; several JSON keys differ from
 * the field names, for example objectId is read into resourceId and data into eventData.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 数据流数据模型
 *
 **/
@Data
public class EventDto {
    @JsonProperty("eventId")
    private String eventId;

    @JsonProperty("eventTime")
    private long eventTime;

    @JsonProperty("objectType")
    private String resourceType;

    @JsonProperty("objectId")
    private String resourceId;

    @JsonProperty("solution")
    private String solution;

    @JsonProperty("period")
    private String period;

    @JsonProperty("data")
    private String eventData;

    @JsonProperty("type")
    private String eventType;

    /**
     * Defaults to false when the JSON omits isEnableDiagnose; the annotation fixes the key name
     * used in JSON.
     */
    @JsonProperty("isEnableDiagnose")
    private boolean isEnableDiagnose = false;

}
