/*
 * Jackson-mapped record of an ID and a name; unknown JSON properties are skipped instead of
 * failing deserialization.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 指标分类树的叶子：一个指标及其名称
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiRecord {
    private String kpiId;

    private String kpiName;
}
