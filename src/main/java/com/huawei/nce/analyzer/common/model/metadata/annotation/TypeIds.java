/*
 * Runtime class annotation that holds a list of type ids. It lacks @Inherited, so a subclass does
 * not receive it through getAnnotation.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类  
 * 用于存放 @Entity 注解中types所指定的具体类所对应的对象类型id
 * 当多个对象类型对应一个java类时需要使用此注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeIds
{
    
	/**
	 * Because the attribute is named value, uses can omit the attribute name.
	 */
	String []value();
}
