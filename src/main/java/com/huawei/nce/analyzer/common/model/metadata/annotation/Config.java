/*
 * Runtime class annotation, inherited by subclasses, that gives a config class's model version and
 * its object types.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类 标记Config类特殊数据
 * @param version
 *            对象所属模型版本号，版本大小比较时会根据此版本号进行比较
 * @param objectTypes
 *            如果拥有多个objectType则以“,”分割开
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Config
{
    
    String version() default "1.0.0";

    /**
     * Has no default, so every use of Config must supply it.
     */
    String objectTypes();
    
}
