/*
 * Hands out sequential filter ids from one counter, starting at 100: "100_filter", then
 * "101_filter", and so on.
 */
package com.huawei.nce.analyzer.inventory.query.perf.druid;

/**
 * Druid<C>表达式</C>Id生成器
 *
 */
class DruidQueryExpressionIdGenerator {

    private static final int START_ID = 100;

    private int currentId;

    DruidQueryExpressionIdGenerator() {
        currentId = START_ID;
    }

    String next() {
        return currentId++ + "_filter";
    }
}
