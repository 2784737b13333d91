// Stand-in for the analytics engine's plugin port marker (com.huawei.cloudsop.odaehelper): the
// field through which the engine wires a stage's input or output.
package com.huawei.cloudsop.odaehelper.plugin.stage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Port {
    String name();
}
