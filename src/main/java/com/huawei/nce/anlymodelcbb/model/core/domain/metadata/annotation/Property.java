/*
 * Runtime field annotation marking a field as managed, with flags for id, name and key roles, a
 * length limit and a decimal precision. Every member has a default, so a bare @Property is valid,
 * as the fields of Interface show.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能描述
 *  属性标注，标注一个字段为被管理属性
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Property {
    boolean isId() default false;

    boolean isName() default false;

    int length() default -1; // -1：不限制长度

    boolean isKey() default false;

    // 特殊数据库存储：Double D = 1.123456789; 则默认precision=4，最多保存小数点后4位, Double D= 20*1024*1024； 则precision=0 存储成20971520
    int precision() default 4;
}
