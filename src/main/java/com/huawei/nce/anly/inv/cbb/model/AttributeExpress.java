package com.huawei.nce.anly.inv.cbb.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 简单查询表达式：属性名、操作符和值（in 时是集合）
 */
@Getter
@Setter
@EqualsAndHashCode
public class AttributeExpress {
    /**
     * 属性名
     */
    private String name;

    /**
     * 操作符
     */
    private String operator;

    /**
     * 值
     */
    private Object value;
}
