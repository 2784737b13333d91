package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.mapping;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;

/**
 * 读取配置文件
 */
public interface ClassNameMappingConfig {

    /**
     * 根据指定key获取property中的类名
     *
     * @param mappingKey property key
     * @return className
     * @throws DiagnoseException 异常
     */
    String getMappingClassName(String mappingKey) throws DiagnoseException;
}
