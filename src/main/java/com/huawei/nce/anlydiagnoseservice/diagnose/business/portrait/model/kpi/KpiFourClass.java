/*
 * Binds the JSON key "KpiFourClass" to a map of KpiDetail entries plus a separate count, and
 * Lombok generates the accessors.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.kpi;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.Map;

/**
 * 指标四级分类.
 *
 */
@Data
public class KpiFourClass {
    @JsonProperty("KpiFourClass")
    private Map<String, KpiDetail> kpiFourClasses;
    private int count;

}
