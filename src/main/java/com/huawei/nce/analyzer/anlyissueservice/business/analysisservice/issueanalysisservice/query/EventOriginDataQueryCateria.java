/*
 * Carries the filters for a query of raw event data: collection task, event type, event IDs, time
 * range, and a base station IP or name. Lombok generates getters and setters for every field. The
 * constructor is package-private, so code outside this package creates instances through
 * builder(), and any filter not set on the builder arrives as null.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query;

import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query.TimeRange;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 事件原始数据查询
 *
 */
@Getter
@Setter
public class EventOriginDataQueryCateria {
    /**
     * 数采任务标识
     */
    private String taskId;

    /**
     * 事件类型
     */
    private String eventType;

    /**
     * 事件标识集合
     */
    private List<String> eventIds;

    /**
     * 事件发生时间范围
     */
    private TimeRange eventTimeRange;

    /**
     * 基站IP或基站名
     */
    private String baseStationIpOrName;

    @Builder
    EventOriginDataQueryCateria(String taskId, String eventType, List<String> eventIds,
                                TimeRange eventTimeRange, String baseStationIpOrName) {
        this.taskId = taskId;
        this.eventType = eventType;
        this.eventIds = eventIds;
        this.eventTimeRange = eventTimeRange;
        this.baseStationIpOrName = baseStationIpOrName;
    }

    public static EventOriginDataQueryCateriaBuilder builder() {
        return new EventOriginDataQueryCateriaBuilder();
    }
}
