package com.huawei.clouddragon.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * KPI异常事件列表: one page of events and the total number.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiEventListInfoEntity {
    private List<KpiEventEntity> eventList;

    private Long totalNum;
}
