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
 * 值对象标注
 * 使用示例
 * @ValueObject
 * public class Scene{
 *   private java.awt.Image image
 * }
 * </pre>
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ValueObject {

}
