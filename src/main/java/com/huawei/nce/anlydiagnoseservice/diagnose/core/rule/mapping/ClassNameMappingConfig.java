package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.mapping;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;

/**
 * Class name mapping config
 */
public interface ClassNameMappingConfig {
    /**
     * Get mapping class name
     *
     * @param mappingKey mapping key
     * @return mapping className
     * @throws DiagnoseException exception
     */
    String getMappingClassName(String mappingKey) throws DiagnoseException;
}
