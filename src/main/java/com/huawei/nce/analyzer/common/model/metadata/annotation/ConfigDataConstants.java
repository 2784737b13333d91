/*
 * Default values used by ConfigProperty for length, precision and isRequired, plus further length
 * defaults. The private constructor blocks instantiation.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

/**
 * 数据模型字段注解配置值
 */
public final class ConfigDataConstants
{
    
    private ConfigDataConstants()
    {
        
    }
    
    public static final int DEFAULT_LENGTH = -1;
    
    public static final int STRING_DEFAULT_LENGTH = 255;
    
    public static final int DOUBLEFLOAT_DEFAULT_LENGTH = 38;
    
    public static final int DEFAULT_PRECISION = 4;
    
    public static final boolean IS_REQUIRED = false;
}
