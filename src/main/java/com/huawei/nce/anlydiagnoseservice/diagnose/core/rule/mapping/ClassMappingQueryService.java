package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseDataCollect;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;

import java.util.Optional;

import javax.annotation.Nonnull;

/**
 * Class mapping query service
 */
public interface ClassMappingQueryService {
    /**
     * Get diagnose handler class mapping
     *
     * @param handlerMappingKey mapping key
     * @return DiagnoseHandler interface
     */
    Optional<DiagnoseHandler> getDiagnoseHandlerClass(@Nonnull String handlerMappingKey);

    /**
     * Get diagnose rule execute class mapping
     *
     * @param ruleMappingKey mapping key
     * @return DiagnoseRuleExecute interface
     */
    Optional<DiagnoseRuleExecute> getDiagnoseRuleExecuteClass(@Nonnull String ruleMappingKey);

    /**
     * Get diagnose data collect class mapping
     *
     * @param dataMappingKey mapping key
     * @return DiagnoseDataCollect interface
     */
    Optional<DiagnoseDataCollect> getDiagnoseDataCollectClass(@Nonnull String dataMappingKey);

    /**
     * Get diagnose data collect config class mapping
     *
     * @param dataMappingKey mapping key
     * @return DiagnoseDataCollectConfig interface
     */
    Optional<DiagnoseDataCollectConfig> getDiagnoseDataCollectConfigClass(@Nonnull String dataMappingKey);

    /**
     * Whether a DiagnoseDataCollectConfig class is configured
     *
     * @param dependency String
     * @return false for nop class DiagnoseDataCollectConfig
     */
    Boolean hasDiagnoseDataCollectConfig(String dependency);

    /**
     * Whether a DiagnoseDataCollect class is configured
     *
     * @param dependency String
     * @return false for nop class for DiagnoseDataCollect
     */
    Boolean hasDiagnoseDataCollect(String dependency);
}
