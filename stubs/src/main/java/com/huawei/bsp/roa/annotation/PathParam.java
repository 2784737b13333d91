/*
 * Stand-in for the service platform's REST annotation PathParam (ROA container). Read at run time by
 * com.huawei.bsp.roa.web.RestServer.
 */
package com.huawei.bsp.roa.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface PathParam {
    String value() default "";
}
