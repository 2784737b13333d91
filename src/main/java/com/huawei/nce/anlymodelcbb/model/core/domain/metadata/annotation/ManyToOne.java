/*
 * Runtime field annotation declaring a many-to-one link to type, with an optional id property
 * name, a parent flag, and selfSave and crossAggregate flags that default to true and false.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ManyToOne {
    Class<?> type();
    // default的ID属性名: obj1.id
    String idPropertyName() default "";
    // 是否父子关系
    boolean isParent() default false;
    boolean selfSave() default true;
    boolean crossAggregate() default false;

}
