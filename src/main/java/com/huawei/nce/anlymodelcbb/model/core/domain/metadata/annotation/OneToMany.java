/*
 * Runtime field annotation declaring a one-to-many link to type. It takes a required add-method
 * name, optional get and delete method names and id property name, and selfSave and crossAggregate
 * flags that default to true and false.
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
public @interface OneToMany
{
    /**
     * 类型
     * @return 类型
     */
    Class<?> type();
    boolean selfSave() default true;
    boolean crossAggregate() default false;

    // 自定义的方法都需要满足以下条件：
    /**
     * 在这个class中有addMethod方法，添加一个  Measurable
     * 在这个class中有getxxx方法，获取所有的  Measurable
     * 在这个class中有removexxx方法，删除一个  Measurable
     */

    String addMethodName();

    /**
     * 在这个class中有getxxx方法，获取所有的  Measurable
     * @return 方法名称
     */
    String getMethodName() default "";

    // Defaults to empty, so unlike addMethodName it may be left out.
    String delMethodName() default "";

    String idProperyName() default "";
}
