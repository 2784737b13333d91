/*
 * Runtime field annotation for a one-to-one relation, which RelationMetaInfo maps to itself as its
 * own inverse. Unlike ManyToOne it has no isParent or idPropertyName, and unlike OneToMany it has
 * no addMethodName.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类，标识一对一的关系 
 *  
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface OneToOne
{
    
    Class<?> type();
    
    boolean crossAggregate() default false;
    
    boolean selfSave() default true;
    
}
