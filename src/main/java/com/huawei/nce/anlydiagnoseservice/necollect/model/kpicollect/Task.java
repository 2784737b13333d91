/*
 * Carries one KPI collection task: an element id, a time window, an offset and the KPIs to fetch.
 * Lombok's chained setters return the object.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.kpicollect;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.util.Set;

/**
 * 类说明 ： 任务
 */
@Data
@Accessors(chain = true)
public class Task {
    private String neId;// 网元ID
    private long startTime;
    private long endTime;
    private int timeOffset;
    private Set<KPI> kpis;

    @Data
    @Accessors(chain = true)
    public static class KPI {
        private String chassisId;
        private String slotId;
        private String moduleId;
        private String objectId;
        private String indicatorId;
        /**
         * Equality ignores these last three fields, so the kpis set keeps one entry per id
         * combination whatever its mode or types.
         */
        @EqualsAndHashCode.Exclude
        private String recordMode;
        @EqualsAndHashCode.Exclude
        private String type;
        @EqualsAndHashCode.Exclude
        private String baseType;
    }
}
