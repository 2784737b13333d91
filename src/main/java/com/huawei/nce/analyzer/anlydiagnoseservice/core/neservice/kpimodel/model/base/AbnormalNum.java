/*
 * Reads only a row count from the fault KPI table that AbnormalKpi also maps, with the inherited
 * id as its only other field.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Entity;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Property;

import lombok.Getter;
import lombok.Setter;

/**
 * KPI异常数量: the number of fault KPI rows of a query.
 */
@Getter
@Setter
@Entity(tableName = "tbl_data_res_nehealth_fault_kpi")
public class AbnormalNum extends Measurable {
    /**
     * A primitive int, so it reads 0 when not set.
     */
    @Property
    private int count;
}
