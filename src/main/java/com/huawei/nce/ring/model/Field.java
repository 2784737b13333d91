/*
 * Declares a field annotation kept at runtime, so reflection can read its value.
 */
package com.huawei.nce.ring.model;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段在接口里的属性名，当属性名与字段名不同时使用（例如 subnetId 对应 subnetID）。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Field {
    /**
     * No default is given, so every use must name the property.
     */
    String value();
}
