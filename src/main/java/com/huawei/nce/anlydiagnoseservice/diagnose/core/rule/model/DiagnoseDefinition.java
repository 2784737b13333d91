package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;

import java.util.List;

import lombok.Data;

/**
 * 单个诊断Rule的模型
 **/
@Data
public class DiagnoseDefinition {
    // 故障类型
    private String issue;

    // 诊断处理类
    private String handler;

    // 故障描述
    private String description;

    // 单个故障诊断Rule的配置内容
    private List<DiagnoseRuleDefinition> ruleDefinitions;
}
