/*
 * Chainable Lombok data for one NE's task: a start and end time, a time offset, and the set of
 * KPIs to compute.
 */
package com.huawei.nce.analyzer.kpi.stat;

import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Task.
 */
@Data
@Accessors(chain = true)
public class Task {
    private String neId;
    private long startTime;
    private long endTime;
    private int timeOffset;
    private Set<KPI> kpis;

    /**
     * KPI.
     */
    @Data
    @ToString
    @EqualsAndHashCode(exclude = {"recordMode", "baseType", "type"})
    @Accessors(chain = true)
    public static class KPI {
        private String chassisId;
        private String slotId;
        private String moduleId;
        private String objectId;
        private String indicatorId;
        // recordMode, baseType and type are left out of equals and hashCode, so two KPIs with the
        // same chassis, slot, module, object and indicator count as one entry in the kpis set.
        private String recordMode;
        private String baseType;
        private String type;
    }
}
