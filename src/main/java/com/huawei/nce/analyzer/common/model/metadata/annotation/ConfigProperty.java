/*
 * Runtime field annotation for config properties. Its length, precision and isRequired defaults
 * come from ConfigDataConstants.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类，标记Entity类包含的属性 
 *  @param length
 *            属性的值为varchar类型的长度
 *  @param precision
 *            属性的值为数值类型的精度
 *  @param isRequired
 *            类属性是否是必须不能为空
 *  @param version
 *            拥有此属性的类所属模型版本
 *  
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ConfigProperty
{
        
    /**
     * Annotation defaults must be compile-time constants, so a changed value in
     * ConfigDataConstants reaches this default only once this annotation is recompiled.
     */
    int length() default ConfigDataConstants.DEFAULT_LENGTH;
    
    int precision() default ConfigDataConstants.DEFAULT_PRECISION;
    
    boolean isRequired() default ConfigDataConstants.IS_REQUIRED;
    
    String version() default "1.0.0";

}
