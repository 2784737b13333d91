package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.MetadataConstants;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 普通属性注解，标识需要进行持久化的属性<br>
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Property {
    /**
     * 字段长度，对应数据库列长度，在字段类型为String时使用
     */
    int length() default MetadataConstants.DEFAULT_LENGTH;

    /**
     * 字段精度，对应数据库列精度，在字段类型为Float与Double时使用
     */
    int precision() default MetadataConstants.DEFAULT_PRECISION;

    /**
     * 字段持久化名称，用于代码名称与持久化名称不一致时使用
     */
    String persistenceName() default MetadataConstants.EMPTY_PERSISTENCE_NAME;

}
