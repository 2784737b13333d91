package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation.Property;

import lombok.Getter;
import lombok.Setter;

/**
 * 可度量对象: the base of the KPI model entities read from the analysis data store; every one
 * has an id.
 */
@Getter
@Setter
public abstract class Measurable {
    @Property
    private String id;
}
