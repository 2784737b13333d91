/*
 * Holds the default length and precision used by Property, plus further length, id-length and
 * version constants. It cannot be instantiated.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

/**
 * 数据模型字段注解配置值
 */
public final class MetadataConstants
{
    
    private MetadataConstants()
    {
        
    }
    
    /**
     * Property.length() defaults to this value, and Property.precision() defaults to
     * DEFAULT_PRECISION.
     */
    public static final int DEFAULT_LENGTH = -1;
    
    public static final int STRING_DEFAULT_LENGTH = 255;
    
    public static final int DOUBLEFLOAT_DEFAULT_LENGTH = 38;
    
    public static final int DEFAULT_PRECISION = 4;
    
    /**
     * 编码常量，ID长度
     */
    public static final int ID_LENGTH = 36;
    
    /**
     * 初始版本号
     */
    public static final String INIT_VERSION = "1.0.0";
}
