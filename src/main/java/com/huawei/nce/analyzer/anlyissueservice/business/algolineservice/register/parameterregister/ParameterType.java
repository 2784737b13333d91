package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation of parameter
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterType {
    // Class type of parameter
    Class<?> classType() default Class.class;
}
