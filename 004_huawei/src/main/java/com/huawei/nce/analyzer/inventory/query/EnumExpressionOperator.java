package com.huawei.nce.analyzer.inventory.query;

/**
 * SKELETON
 */
public enum EnumExpressionOperator {
}
