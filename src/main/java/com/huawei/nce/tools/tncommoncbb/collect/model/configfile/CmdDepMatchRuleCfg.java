/*
 * Holds the four parts of one match condition as mutable strings that are filled through setters
 * and read back through getters. Nothing here validates, trims or defaults a value, so each getter
 * returns null until its setter has run.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One condition of a dependency match rule: field, operator, value and the logic operator (| or &)
 * to the next condition.
 */
public class CmdDepMatchRuleCfg {
    private String matchFieldName;

    private String conditionOperator;

    private String matchFieldValue;

    /**
     * Kept as raw text. This class does not check that it is one of the two operators named above,
     * and a last condition may leave it unset.
     */
    private String nextLogicOperator;

    public String getMatchFieldName() {
        return matchFieldName;
    }

    public String getConditionOperator() {
        return conditionOperator;
    }

    public String getMatchFieldValue() {
        return matchFieldValue;
    }

    public String getNextLogicOperator() {
        return nextLogicOperator;
    }

    public void setMatchFieldName(String matchFieldName) {
        this.matchFieldName = matchFieldName;
    }

    public void setConditionOperator(String conditionOperator) {
        this.conditionOperator = conditionOperator;
    }

    public void setMatchFieldValue(String matchFieldValue) {
        this.matchFieldValue = matchFieldValue;
    }

    public void setNextLogicOperator(String nextLogicOperator) {
        this.nextLogicOperator = nextLogicOperator;
    }
}
