/*
 * Runtime class annotation, inherited by subclasses, that marks a class as an entity. Every
 * attribute has a default, so a bare @Entity is valid.
 */
package com.huawei.nce.analyzer.common.model.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class description: 注解类，标记Entity类 
 * @param version
 *            对象所属模型版本号，版本大小比较时会根据此版本号进行比较
 * @param tableName
 *            映射为数据库表时的表名，如果不配置则以getObjectType为表名
 * @param isAggregateRoot
 *            表示此类是否是Aggregate的根
 * @param isCreateTable
 *            表示此类是否是需要在数据库中建表
 * @param types
 *            表示此类继承关系
 *  
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Entity
{
    
    boolean isAggregateRoot() default false;
    
    boolean isCreateTable() default true;
    
    /**
     * The default is a single string holding four comma-separated names, not an array.
     */
    String relationTables() default "LINK,CONFIG,METRIC,COMMAND";
    
    String tableName() default "";
    
    String version() default "1.0.0";
    
    boolean isReadParentField() default true;
    
    String[] types() default {};
    
}
