/*
 * Runtime field annotation declaring a one-to-one link to type, with an optional id property name
 * and selfSave and crossAggregate flags that default to true and false.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface OneToOne
{
    Class<?> type();

    // default的ID属性名: obj1.id
    String idPropertyName() default "";

    boolean selfSave() default true;
    boolean crossAggregate() default false;
}
