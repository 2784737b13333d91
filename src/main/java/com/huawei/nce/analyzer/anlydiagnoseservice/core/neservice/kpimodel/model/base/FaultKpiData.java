package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Entity;

/**
 * 故障KPI数据: a row of the NE health fault KPI table, read by id only.
 */
@Entity(tableName = "tbl_data_res_nehealth_fault_kpi")
public class FaultKpiData extends Measurable {
}
