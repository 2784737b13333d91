package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation of handler
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlerType {
    // Handler name
    String name() default "";

    // Handler's inputs
    String[] inputs() default {};

    // Handler's outputs
    String[] outputs() default {};
}
