/*
 * Runtime field annotation for a one-to-many relation. RelationMetaInfo pairs it with ManyToOne as
 * its inverse.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类，标识一对多的关系 
 *  @param type
 *            一对多中的“多”对应的类class
 *  @param addMethodName
 *            一对多中的“多”对应的类向一个集合或者数组中添加元素的方法
 *  @param crossAggregate
 *            一对多中的“多”对应的类是否在其他Aggregate中定义的类
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface OneToMany
{
    
    Class<?> type();
    
    boolean crossAggregate() default false;
    
    /**
     * Has no default, so every one-to-many field must name its add method. RelationMetaInfo keeps
     * a matching addMethodName setting.
     */
    String addMethodName();
    
    boolean selfSave() default true;
    
}
