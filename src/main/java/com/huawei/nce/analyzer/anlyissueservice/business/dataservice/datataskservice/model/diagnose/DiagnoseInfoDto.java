/*
 * Holds one diagnosis result as a Jackson-mapped bean: the faulty object, where and how the fault
 * shows, its cause, advice, source and type, and its time span. Lombok's @Data supplies the
 * accessors, equals, hashCode and toString.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * 描述 诊断结果信息
 *
 **/
@Data
public class DiagnoseInfoDto {
    @JsonProperty("faultObjectId")
    private String faultObjectId;

    @JsonProperty("faultObjectName")
    private String faultObjectName;

    @JsonProperty("faultLocation")
    private FaultLocationInfoDto faultLocation;

    @JsonProperty("faultAppearance")
    private String faultAppearance;

    @JsonProperty("faultReason")
    private String faultReason;

    @JsonProperty("diagnoseAdvise")
    private String diagnoseAdvise;

    @JsonProperty("diagnoseSource")
    private String diagnoseSource;

    @JsonProperty("faultType")
    private String faultType;

    @JsonProperty("faultSubType")
    private String faultSubType;

    /**
     * These fields are primitive long, so JSON without startTime or endTime yields 0 rather than
     * null.
     */
    @JsonProperty("startTime")
    private long startTime;

    @JsonProperty("endTime")
    private long endTime;

}
