/*
 * Immutable statistic: a formula to compute and the name of the field that holds its result.
 */
package com.huawei.nce.anlymodellib.support.druid.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * druid查询的统计对象
 *
 */
@JsonIgnoreProperties
public class DruidQueryStat {

    /**
     * 计算结果存放的字段名称
     */
    private final String name;
    /**
     * 统计公式
     */
    private final String formula;

    public String getName() {
        return name;
    }

    public String getFormula() {
        return formula;
    }

    /**
     * Both values are stored as given, with no validation.
     */
    public DruidQueryStat(String name, String formula) {
        this.name = name;
        this.formula = formula;
    }
}
