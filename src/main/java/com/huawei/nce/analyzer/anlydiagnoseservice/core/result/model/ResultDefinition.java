/*
 * Holds one fault's definition from the result file. Lombok generates the accessors, both
 * constructors and the builder. The loader uses the builder for the scalar fields and then the
 * setters for the two text sets.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.result.model;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@ToString
public class ResultDefinition {

    /**
     * 告警名称
     */
    private String faultAppearance;

    /**
     * 告警故障类型
     */
    private String faultType;

    /**
     * 故障子类型
     */
    private String faultSubType;

    /**
     * 告警定义的诊断结果
     */
    private Set<String> diagnoseResult;

    /**
     * 告警定义的诊断建议
     */
    private Set<String> diagnoseAdvise;

    /**
     * 告警诊断来源
     */
    private String diagnoseSource;
}
