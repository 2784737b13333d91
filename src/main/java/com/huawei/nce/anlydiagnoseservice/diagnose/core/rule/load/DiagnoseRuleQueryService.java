package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model.DiagnoseDefinition;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;

/**
 * DiagnoseRuleQueryService
 *
 */
public interface DiagnoseRuleQueryService {
    /**
     * 根据定位类型和定位目种类型获取定位类型
     *
     * @param issue issue
     * @param domain domain
     * @return Optional<DiagnoseDefinition>
     */
    Optional<DiagnoseDefinition> getDiagnoseDefinitionByIssueTypeAndDomainType(@Nonnull String issue,
        @Nonnull String domain);

    /**
     * 查询所有定位信息
     *
     * @return List<DiagnoseDefinition>
     */
    List<DiagnoseDefinition> getAllDiagnoseDefinitions();

    /**
     * 根据定位类型获取定位执行器
     *
     * @param issue issue
     * @return Optional<String>
     */
    Optional<String> getHandlerByIssueType(@Nonnull String issue);
}
