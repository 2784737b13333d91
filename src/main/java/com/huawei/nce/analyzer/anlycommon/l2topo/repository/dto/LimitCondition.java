/*
 * Converts a 1-based page index and a page size into an offset and count: the nested builder
 * computes both in its constructor, and build copies them into an immutable LimitCondition.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto;

import java.util.Optional;

public final class LimitCondition {
    private final int start;
    private final int count;

    /**
     * Private, so instances come only from PageConditionBuilder.build, whose values are already
     * computed.
     */
    private LimitCondition(PageConditionBuilder builder) {
        this.start = builder.start;
        this.count = builder.count;
    }

    public int getStart() {
        return this.start;
    }

    public int getCount() {
        return this.count;
    }

    public String toString() {
        return "LimitCondition(start=" + this.getStart() + ", count=" + this.getCount() + ")";
    }

    public static class PageConditionBuilder {
        private static final int DEFAULT_PAGE_INDEX = 1;
        private static final int DEFAULT_PAGE_SIZE = 10;
        private final int start;
        private final int count;

        /**
         * A null argument falls back to page 1 or size 10. Example: page 3 and size 20 give start
         * (3 - 1) * 20 = 40 and count 20; both nulls give start 0 and count 10.
         */
        public PageConditionBuilder(Integer pageIndexObj, Integer pageSizeObj) {
            int pageIndex = Optional.ofNullable(pageIndexObj).orElse(DEFAULT_PAGE_INDEX);
            int pageSize = Optional.ofNullable(pageSizeObj).orElse(DEFAULT_PAGE_SIZE);
            this.start = (pageIndex - 1) * pageSize;
            this.count = pageSize;
        }

        /**
         * Each call returns a new LimitCondition with the same start and count, so one builder can
         * yield several equal instances.
         */
        public LimitCondition build() {
            return new LimitCondition(this);
        }

        public int getStart() {
            return this.start;
        }

        public int getCount() {
            return this.count;
        }

        public String toString() {
            return "LimitCondition.PageConditionBuilder(start=" + this.getStart() + ", count=" + this.getCount() + ")";
        }
    }
}
