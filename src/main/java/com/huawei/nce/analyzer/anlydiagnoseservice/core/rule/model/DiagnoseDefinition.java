/*
 * Plain Lombok data holder that ties an issue and its handler key to a description and a list of
 * rule definitions.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model;

import lombok.Data;

import java.util.List;

/**
 * 诊断定义
 */
@Data
public class DiagnoseDefinition {
    private String issue;

    private String handler;

    private String description;

    private List<DiagnoseRuleDefinition> ruleDefinitions;
}
