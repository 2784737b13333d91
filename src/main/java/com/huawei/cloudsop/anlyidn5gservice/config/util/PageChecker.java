/*
 * Validates paging input. A null page means no paging; otherwise the index starts at 1, the size
 * must be positive, and the offset (index - 1) * size must fit in an int.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.util;

import com.huawei.cloudsop.anlyidn5gservice.model.PageCondition;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

/**
 * Validates page conditions.
 */
public final class PageChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger(PageChecker.class);

    private PageChecker() {}

    public static void check(PageCondition page) throws AnlyServiceException {
        if (page == null) {
            return;
        }
        if (page.getIndex() < 1) {
            LOGGER.error("page's index should be at least 1: {}.", page.getIndex());
            throw new AnlyServiceException("page's index should be at least 1.");
        }
        if (page.getSize() < 1) {
            LOGGER.error("page's size should be positive: {}.", page.getSize());
            throw new AnlyServiceException("page's size should be positive.");
        }
        // (index - 1) * size must not overflow an int
        if (Integer.MAX_VALUE / page.getSize() < page.getIndex() - 1) {
            LOGGER.error("page's index is too big: {}.", page.getIndex());
            throw new AnlyServiceException("page's index is too big.");
        }
    }
}
