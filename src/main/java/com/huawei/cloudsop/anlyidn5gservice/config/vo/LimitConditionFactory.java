/*
 * Turns a page request into a LimitCondition, or gives a default window of offset 0 and count 10.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.cloudsop.anlyidn5gservice.model.PageCondition;

public final class LimitConditionFactory {
    private static final int DEFAULT_LIMIT_START_INDEX = 0;
    private static final int DEFAULT_LIMIT_COUNT = 10;

    /**
     * 构造器私有化
     */
    private LimitConditionFactory() {
    }

    /**
     * 构建对象
     *
     * @param pageCondition 分页对象
     * @return 构造后的分页对象
     */
    public static LimitCondition build(PageCondition pageCondition) {
        // The page index is one-based: index 3 with size 20 gives startIndex (3 - 1) * 20 = 40 and
        // count 20, and index 1 starts at offset 0.
        return LimitCondition.builder()
            .startIndex((pageCondition.getIndex() - 1) * pageCondition.getSize())
            .count(pageCondition.getSize())
            .build();
    }

    /**
     * 查询最新前十条
     *
     * @return LimitCondition
     */
    public static LimitCondition defaultLimitCondition() {
        // Gives startIndex 0 and count 10, taken from the constants above.
        return limitFirst10();
    }

    /**
     * 查询最新前十条
     *
     * @return LimitCondition
     */
    private static LimitCondition limitFirst10() {
        return LimitCondition.builder()
            .startIndex(DEFAULT_LIMIT_START_INDEX)
            .count(DEFAULT_LIMIT_COUNT)
            .build();
    }
}
