/*
 * Runtime class annotation, inherited by subclasses, with the same two attributes as Config: a
 * version that defaults to 1.0.0 and objectTypes, which every use must supply.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ConfigMember
{
    
    String version() default "1.0.0";

    String objectTypes();
    
}
