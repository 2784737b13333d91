package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseDefinition;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;

/**
 * DiagnoseRuleQueryService
 * 故障诊断规则查询
 *
 */
public interface DiagnoseRuleQueryService {
    /**
     * 根据故障类型获取诊断定义
     *
     * @param issueType 故障类型
     * @param domain    工单领域
     * @return DiagnoseDefinition
     */
    Optional<DiagnoseDefinition> getDiagnoseDefinitionByIssueTypeAndDomainType(@Nonnull String issueType, @Nonnull String domain);

    /**
     * 获取Drools名称集合
     *
     * @return KieSession名称列表
     */
    List<String> getAllKieSessionsName();

    /**
     * 获取所有DiagnoseDefinition
     *
     * @return 所有DiagnoseDefinition
     */
    List<DiagnoseDefinition> getAllDiagnoseDefinitions();

    /**
     * 根据故障类型获取处理器
     *
     * @param issueType 故障类型
     * @return 处理器
     */
    Optional<String> getHandlerByIssueType(@Nonnull String issueType);
}
