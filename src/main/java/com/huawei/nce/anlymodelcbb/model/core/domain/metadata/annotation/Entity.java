package com.huawei.nce.anlymodelcbb.model.core.domain.metadata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * <pre>
 * 功能描述
 *  标注实体类，实体是具有领域生命周期的对象
 * 使用示例
 *  没有属性和行为要求，只要是一个普通类即可以使用
 *
 * </pre>
 *
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface Entity{
}
