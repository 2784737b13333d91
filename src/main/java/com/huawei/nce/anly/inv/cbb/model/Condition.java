package com.huawei.nce.anly.inv.cbb.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 请求RSS的查询条件：一个逻辑表达式
 */
@Getter
@Setter
@EqualsAndHashCode
public class Condition {
    /**
     * 过滤表达式
     */
    private AttributeLogicalExpress filter;
}
