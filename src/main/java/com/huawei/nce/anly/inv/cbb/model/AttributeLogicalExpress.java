/*
 * Nests simple AttributeExpress terms and further AttributeLogicalExpress groups under one
 * operator, forming a recursive condition tree.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 复杂查询逻辑表达式
 *
 */
@Getter
@Setter
@EqualsAndHashCode
public class AttributeLogicalExpress {

    /**
     * Defaults to "or" until a setter replaces it.
     */
    private String logOp = "or";

    /**
     * 简单表达式列表
     */
    private List<AttributeExpress> simple;

    /**
     * 复杂表达式列表
     */
    private List<AttributeLogicalExpress> complex;
}
