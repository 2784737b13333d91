/*
 * Maps one fault KPI row onto a bean: the class-level Entity annotation names the table, each
 * Property field stands for one column, and the id column comes from Measurable. Lombok generates
 * the getters and setters that fill and read these fields. AbnormalNum and FaultKpiData map the
 * same table.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Property;

import lombok.Getter;
import lombok.Setter;

/**
 * KPI异常事件: one row of the NE health fault KPI table (see AbnormalKpiRecordDto, which writes
 * it). count is filled only by count queries.
 */
@Getter
@Setter
@Entity(tableName = "tbl_data_res_nehealth_fault_kpi")
public class AbnormalKpi extends Measurable {
    @Property
    private String deviceId;

    @Property
    private String deviceName;

    @Property
    private String deviceIp;

    @Property
    private String faultObject;

    @Property
    private String kpiObjectName;

    @Property
    private String kpiObjectId;

    @Property
    private String chassis;

    @Property
    private String slot;

    @Property
    private String kpiId;

    @Property
    private String kpiName;

    @Property
    private String moduleId;

    @Property
    private String regionName1;

    @Property
    private String regionName2;

    @Property
    private String regionName3;

    @Property
    private String monitorFamily;

    @Property
    private String monitorItem;

    @Property
    private String fourthClasses;

    @Property
    private String status;

    /**
     * clearTime and occurTime are boxed Long values, so unlike the primitive count they can hold
     * null instead of 0.
     */
    @Property
    private Long clearTime;

    @Property
    private Long occurTime;

    @Property
    private String priority;

    @Property
    private String eventId;

    @Property
    private String detailInfo;

    /**
     * As a primitive int, count reads 0 whenever a query leaves it unset.
     */
    @Property
    private int count;
}
