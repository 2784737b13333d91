package com.huawei.nce.analyzer.inventory.sync.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 产品
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Product {
    /**
     * 获取产品或网元名称
     *
     * @return 产品或网元名称
     */
    String name();
}
