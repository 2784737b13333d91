/*
 * Declares a runtime-kept annotation with one required string for classes and fields; Inherited
 * passes class-level uses to subclasses, not field ones.
 */
package com.huawei.nce.ring.model;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 4A定义实体属性在接口里的唯一标志，又叫资源有效字段（valueInfo参数，即指该字段的取值组合可以唯一
 * 标识一个设备）。定义位置： 在4A实体的字段或者Id生成器类注解里，和value结合使用。
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ID {
    String value();
}
