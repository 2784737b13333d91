package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类，标记Entity类包含的属性 
 *  @param isId
 *            表示被改注解的属性是否是Entity类的Id属性，在声明的Entity到CREATE Table时，id设置为主键 
 *            默认为false
 *  @param isKey
 *            表示被改注解的属性是否是Entity对象其他数据的key，用于索引和根据Id以外的查询条件 
 *            默认为false
 *  @param isName
 *            表示被改注解的属性是否是Entity类的name属性，在显示时优先显示此属性值 默认为false
 *  @param length
 *            属性的值为varchar类型的长度
 *  @param precision
 *            属性的值为数值类型的精度
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Property
{
    
    boolean isId() default false;
    
    /**
     * 表字段名称
     * @return 表字段名称
     */
    String columnName() default "";
    
    boolean isKey() default false;
    
    boolean isName() default false;
    
    /**
     * Defaults are -1 and 4, taken from MetadataConstants rather than ConfigDataConstants.
     */
    int length() default MetadataConstants.DEFAULT_LENGTH;
    
    int precision() default MetadataConstants.DEFAULT_PRECISION;
    
}
