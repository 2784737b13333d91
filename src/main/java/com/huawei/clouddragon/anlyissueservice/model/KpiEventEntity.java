package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * KPI异常事件: one KPI event as listed and exported (times in epoch milliseconds).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiEventEntity {
    private Long eventCsn;

    private Integer status;

    private Integer abnormalEventLevel;

    private String eventName;

    private String neName;

    private String monitorFamilyId;

    private String monitorItemId;

    private Long generationTime;

    private Long restorationTime;
}
