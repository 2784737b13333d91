package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollect;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseHandler;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseRuleExecute;

import java.util.Optional;

import javax.annotation.Nonnull;

/**
 * 类名映射URI接口
 */
public interface ClassMappingQueryService {

    /**
     * 根据通路点等输入查询，获取诊断执行类HANDLER名称
     *
     * @param handlerMappingKey 输入key
     * @return 类名
     */
    Optional<DiagnoseHandler> getDiagnoseHandlerClass(@Nonnull String handlerMappingKey);

    /**
     * 根据通路点等输入查询，获取诊断执行类
     *
     * @param ruleMappingKey 输入key
     * @return 类名
     */
    Optional<DiagnoseRuleExecute> getDiagnoseRuleExecuteClass(@Nonnull String ruleMappingKey);


    /**
     * 根据通路点等输入查询，获取数据收集类名称
     *
     * @param dataMappingKey 输入key
     * @return 类名
     */
    Optional<DiagnoseDataCollect> getDiagnoseDataCollectClass(@Nonnull String dataMappingKey);

    /**
     * 根据通路点等输入查询，获取数据收集配置类名称
     *
     * @param dataMappingKey 输入key
     * @return 类名
     */
    Optional<DiagnoseDataCollectConfig> getDiagnoseDataCollectConfigClass(@Nonnull String dataMappingKey);

    /**
     * 根据表达式 获取是否有数据收集配置
     *
     * @param dependency 配置key的值，收集配置格式："config","config-className,collector-className"
     * @return 是否存在格式
     */
    Boolean hasDiagnoseDataCollectConfig(String dependency);
}
