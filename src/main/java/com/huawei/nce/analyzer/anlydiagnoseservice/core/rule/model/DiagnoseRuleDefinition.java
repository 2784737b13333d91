package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model;

import lombok.Data;

/**
 * 诊断规则定义: one rule element of a diagnose rule file - its name, the data key it waits for
 * (empty when it runs at once), its actuator (e.g. "DROOLS"), description and timeout.
 */
@Data
public class DiagnoseRuleDefinition {
    private String ruleName;

    private String dependency;

    private String actuator;

    private String description;

    private int timeout;
}
