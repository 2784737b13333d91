/*
 * One threshold within a Group: a condition range string, an alarm level given as a severity value
 * string, and an optional formula. The Jackson annotation leaves formula out of the JSON when it
 * is null, and AlarmThreshold2ODAE never sets it.
 */
package com.huawei.nce.analyzer.alarmmgmt.plugin;

import com.fasterxml.jackson.annotation.JsonInclude;

public class Threshold {
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String formula;
    private String condition;
    // 对应告警等级 level
    private String level;

    public String getFormula() {
        return formula;
    }

    public String getCondition() {
        return condition;
    }

    public String getLevel() {
        return level;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
