package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query;

/**
 * 查询公式: a property that is selected as a formula instead of its column, e.g. name "eventId"
 * with formula "count(*) as count".
 */
public class QueryFormula {
    private final String name;
    private final String formula;

    public QueryFormula(String name, String formula) {
        this.name = name;
        this.formula = formula;
    }

    public String getName() {
        return name;
    }

    public String getFormula() {
        return formula;
    }
}
