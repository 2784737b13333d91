/*
 * Runtime annotation allowed on both classes and fields. ValueObjectMetaInfo takes its version and
 * selfSave. @Inherited only has effect where the annotation marks a class, so annotated fields
 * gain nothing from it.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类，标记ValueObject类或属性 
 * @param version
 *            对象所属模型版本号，版本大小比较时会根据此版本号进行比较
 * @param selfSave
 *            值对象的信息相应发出者会保存 默认为否
 *  
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ValueObject
{
    
    String version() default "1.0.0";
    
    boolean selfSave() default false;
    
}
