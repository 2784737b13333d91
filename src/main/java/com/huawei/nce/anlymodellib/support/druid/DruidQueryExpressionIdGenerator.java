/*
 * Hands out filter ids in sequence, starting at 100 and counting separately in each instance.
 */
package com.huawei.nce.anlymodellib.support.druid;

/**
 * QueryExpressionTranslator使用的id生成器
 *
 */
public class DruidQueryExpressionIdGenerator {

    /**
     * 起始id
     */
    private static final int START_ID = 100;

    /**
     * 当前id
     */
    private int currentId = START_ID;

    /**
     * 获取下一个id ，每次均返回不同的id
     * @return 下一个id
     */
    public String next() {
        // Post-increment returns the current value before adding one, so the first call gives
        // "100_filter" and the next gives "101_filter".
        return String.valueOf(this.currentId++) + "_filter";
    }
}
